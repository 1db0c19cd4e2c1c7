package com.zalrezo.mobileanjian.vip.view.floatview.adapter;

import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

/**
 * List item that is either an empty placeholder (isEmpty true, data null) or wraps one
 * LorriVikInfo.
 */
public class DevControlItem {

    public boolean isEmpty;

    public LorriVikInfo data;

    public DevControlItem(){
        isEmpty = true;
    }

    public DevControlItem(LorriVikInfo data){
        this.data = data;
        isEmpty = false;
    }

    @Override
    public String toString() {
        return "DevControlItem{" +
                "isEmpty=" + isEmpty +
                ", data=" + data +
                '}';
    }
}
