/*
 * Subclass of ViewpagerAndSmallTabView that changes only getLastView, which returns a view
 * inflated from the item_ad_six layout.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;

public class ViewpagerWriteScriptTabView extends ViewpagerAndSmallTabView {

    public ViewpagerWriteScriptTabView(Context context) {
        super(context);
    }

    public ViewpagerWriteScriptTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getLastView() {
        // Passing a null parent means the layout's root layout_* attributes are not applied, and
        // each call inflates a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ad_six, null);
        return view;
    }
}
