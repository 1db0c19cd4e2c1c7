/*
 * Layout version of the HTTP load-state base, mirroring the activity one with its context field in
 * place of the activity. setMode creates one VolleyRequester on first use, with this view as
 * callback and parser, and then calls the subclass's loadData with state 1. Loading, empty and
 * failed views come from LoadstatueViewFactory over contentView, and all three return null until
 * contentView exists. The empty and failed views call reload when tapped.
 */
package com.zalrezo.mobileanjian.vip.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.core.content.loadstate.LoadstateHttpRelativityLayout;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import com.zalrezo.mobileanjian.vip.ddy.widget.LoadstatueViewFactory;

public abstract class BaseLoadStateRelativityLayout extends LoadstateHttpRelativityLayout implements ResponseCallback, DataParser {

    public BaseLoadStateRelativityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadStateRelativityLayout(Context context) {
        super(context);
    }
    public VolleyRequester stateHelper;

    @Override
    public void setMode(int resultCode) {
        // Only the first setMode creates the requester. resultCode is ignored, and each call
        // passes state 1 to loadData.
        if (stateHelper == null)
            stateHelper = new VolleyRequester(this, this);
        loadData(1);
    }

    /**
     * The subclass sends its request for the given load state through stateHelper.
     */
    public abstract void loadData(int state);


    @Override
    public View getEmptyView() {
        // Without contentView there is nothing to overlay, so null is returned.
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadEmpty(context, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the empty view or the error view reloads through reload.
                    reload();
                }
            });
            return view;
        }
        return null;
    }

    @Override
    public View getLoadFailedView() {
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadFailed(context, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            return view;
        }

        return null;
    }

    @Override
    public View getLoadingView() {
        // The loading view has no click handler, unlike the empty and failed views.
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadingView(context, contentView);
            return view;
        }
        return null;
    }
}
