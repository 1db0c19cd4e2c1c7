package dev.control.item;

import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

/**
 * 动作
 */
public class DevControlItem {
    public boolean isEmpty;
    public LorriVikInfo data;


    /**
     * An item built without info is a placeholder: isEmpty stays true and data stays null.
     */
    public DevControlItem() {
        isEmpty = true;
    }

    @Override
    public String toString() {
        return "DevControlItem{" +
                "isEmpty=" + isEmpty +
                ", data=" + data +
                '}';
    }

    public DevControlItem(LorriVikInfo info) {
        data = info;
        isEmpty = false;
    }



}
