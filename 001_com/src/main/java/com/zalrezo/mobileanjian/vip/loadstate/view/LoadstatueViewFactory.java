/*
 * Builds the loading, error, empty and no-network state views placed next to a content view. Each
 * public method creates or inflates its view and wires the retry button where it keeps one. It
 * sets the view to GONE so the caller decides when to show it, then hands it to addView. addView
 * inserts the view into the container holding parentView and sizes it to fill that container. Only
 * RelativeLayout and LinearLayout containers are accepted; any other type throws.
 */
package com.zalrezo.mobileanjian.vip.loadstate.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindErrorView;

public class LoadstatueViewFactory {

    private static View getView(Context context) {
        // Inflating with a null root leaves the view without layout params until a container adds
        // it.
        return LayoutInflater.from(context).inflate(R.layout.load_error_view, null);
    }

    public static View getLoadNetInstability(Context context, View parentView, OnClickListener clickListener) {
        // No image or tips are set here, so the view keeps whatever FindErrorView sets up itself;
        // only the retry click is wired.
        FindErrorView errorView = new FindErrorView(context);
        errorView.findViewById(R.id.vel_error_btn).setOnClickListener(clickListener);
        // Starting as GONE keeps the state view from covering content until the caller shows it.
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getLoadingView(Context context, View parentView) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.load_loading_view, null);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, parentView);
        return loadingView;
    }

    public static View getLoadFailed(Context context, View parentView, OnClickListener clickListener) {
        FindErrorView errorView = new FindErrorView(context);
        errorView.setErrorImg(R.drawable.icon_net_instability);
        errorView.setErrorTips(R.string.load_data_error);
        TextView tv_error_btn = (TextView) errorView.findViewById(R.id.vel_error_btn);
        tv_error_btn.setOnClickListener(clickListener);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getLoadNotNetwork(Context context, View parentView, OnClickListener clickListener) {
        FindErrorView errorView = new FindErrorView(context);
        TextView tv_error_btn = (TextView) errorView.findViewById(R.id.vel_error_btn);
        tv_error_btn.setOnClickListener(clickListener);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getLoadEmpty(Context context, View parentView, OnClickListener clickListener) {
        FindErrorView errorView = new FindErrorView(context);
        errorView.setErrorImg(R.drawable.icon_null);
        errorView.setErrorTips(R.string.load_data_empty);
        TextView tv_error_btn = (TextView) errorView.findViewById(R.id.vel_error_btn);
        tv_error_btn.setOnClickListener(clickListener);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getScriptListEmpty(Context context, View parentView) {
        FindErrorView errorView = new FindErrorView(context);
        errorView.setErrorImg(R.drawable.bg_none_script);
        errorView.setErrorTips(R.string.notoolbox_text);
        TextView tv_error_btn = (TextView) errorView.findViewById(R.id.vel_error_btn);
        // The script-list empty state hides its button, so this method takes no click listener.
        tv_error_btn.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getFindSearchLoadEmpty(Context context, View parentView, OnClickListener clickListener) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.view_find_search_empty, null);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }

    public static View getFindToolBoxLoadEmpty(Context context, View parentView, OnClickListener clickListener) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.view_find_toolbox_empty, null);
        // The toolbox-empty layout must contain a vel_error_btn TextView, or this lookup returns
        // null and the listener call fails.
        TextView tv_error_btn = (TextView) errorView.findViewById(R.id.vel_error_btn);
        tv_error_btn.setOnClickListener(clickListener);
        errorView.setVisibility(View.GONE);
        addView(errorView, parentView);
        return errorView;
    }


    private static void addView(View loadingView, View parentView) {
        // The state view becomes a sibling of parentView, added after it inside parentView's own
        // container.
        View parentViewTemp = (View) parentView.getParent();
        // If parentView is not attached to a parent yet, nothing is added and the view is returned
        // detached.
        if (parentViewTemp != null) {
            if (parentViewTemp instanceof RelativeLayout) {
                RelativeLayout view = (RelativeLayout) parentViewTemp;
                // Adding first lets the container assign default layout params, which the copy
                // constructor below needs; before adding, getLayoutParams would be null.
                view.addView(loadingView);
                RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                        loadingView.getLayoutParams());
                // -1 is RelativeLayout.TRUE, so the view is centred, and its size is then forced
                // to MATCH_PARENT in both directions.
                parentParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                parentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                loadingView.setLayoutParams(parentParams);
            } else if (parentViewTemp instanceof LinearLayout) {
                LinearLayout view = (LinearLayout) parentViewTemp;
                view.addView(loadingView);
                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(loadingView.getLayoutParams());
                parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                parentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                parentParams.gravity = Gravity.CENTER;
                loadingView.setLayoutParams(parentParams);
            } else {
                // The view has already been built but is never attached when this exception is
                // thrown.
                throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
            }
        }
    }
}
