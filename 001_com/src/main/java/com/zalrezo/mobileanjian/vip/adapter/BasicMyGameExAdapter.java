/*
 * Subclass of BasicMyGameAdapter that adds nothing and passes its context and data straight
 * through.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;

import java.util.List;

public class BasicMyGameExAdapter<T> extends BasicMyGameAdapter<T> {

    public BasicMyGameExAdapter(Context context, List<T> data) {
        super(context, data);
    }

}
