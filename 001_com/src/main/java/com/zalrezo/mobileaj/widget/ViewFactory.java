/*
 * Builds status overlays for a content area: a loading message, a load-failed message and an
 * empty-result message, all from one shared layout. Each public method inflates that layout and
 * sets its text. The failure and empty variants also hide the progress bar and take a click
 * listener. Every overlay starts hidden (GONE) and is attached through addView to the content
 * view's parent, so the caller only changes its visibility to show it. The content view's parent
 * must be a RelativeLayout or LinearLayout, or there must be no parent at all.
 */
package com.zalrezo.mobileaj.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalrezo.mobileanjian.R;

/**
 * View 工厂类，根据业务逻辑构建不同的View
 */
public class ViewFactory {

    /**
     * Attaches view to contentView's parent, stretched to fill it and centered. When contentView
     * has no parent, nothing is attached and the returned view stays detached. Any other parent
     * type throws IllegalArgumentException.
     */
    private static void addView(View view, View contentView) {
        View parentView = (View) contentView.getParent();
        if (parentView != null) {
            if (parentView instanceof RelativeLayout) {
                RelativeLayout parent = (RelativeLayout) parentView;
                // Adding first gives the view default layout params from the parent, since it was
                // inflated without a root; the copy constructor below needs those params to be
                // non-null.
                parent.addView(view);
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(view.getLayoutParams());
                // Appended last, so a RelativeLayout draws it above the content view.
                l.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                l.width = LayoutParams.MATCH_PARENT;
                l.height = LayoutParams.MATCH_PARENT;
                view.setLayoutParams(l);
            } else if (parentView instanceof LinearLayout) {
                LinearLayout parent = (LinearLayout) parentView;
                parent.addView(view);
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(view.getLayoutParams());
                l.width = LayoutParams.MATCH_PARENT;
                l.height = LayoutParams.MATCH_PARENT;
                // LinearLayout has no centering rule, so layout gravity is used instead; here the
                // view is placed after the existing children rather than over them.
                l.gravity = Gravity.CENTER;
                view.setLayoutParams(l);
            } else
                throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
        }
    }

    /**
     * 获取加载View 通常用于网络刚开始加载时的默认显示状态
     */
    public static View getLoadingView(Context context, View contentView) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.course_viewfactory_info_view, null);
        WarningInfoTextView tv = (WarningInfoTextView) view.findViewById(R.id.viewfactory_info_textview);
        // Unlike the other two variants, this one leaves the progress bar in the layout visible.
        tv.startProcess(context.getString(R.string.common_message_load));
        view.setVisibility(View.GONE);
        addView(view, contentView);
        return view;
    }

    /**
     * 获取加载失败的View 通常用于网络错误时默认显示的View
     */
    public static View getLoadingFailed(Context context, View contentView, View.OnClickListener ocl) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.course_viewfactory_info_view, null);
        ProgressBar imv = (ProgressBar) view.findViewById(R.id.viewfactory_info_img);
        imv.setVisibility(View.GONE);
        WarningInfoTextView tv = (WarningInfoTextView) view.findViewById(R.id.viewfactory_info_textview);
        tv.setText(context.getString(R.string.common_view_tip_load_failed));
        // The listener is set on the whole overlay, so a tap anywhere on it reaches ocl.
        view.setOnClickListener(ocl);
        view.setVisibility(View.GONE);
        addView(view, contentView);
        return view;
    }

    /**
     * 获取加载无结果的View，用于加载成功，但没有想要的结果的View
     */
    public static View getLoadEmpty(Context context, View contentView, View.OnClickListener ocl) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.course_viewfactory_info_view, null);
        ProgressBar imv = (ProgressBar) view.findViewById(R.id.viewfactory_info_img);
        imv.setVisibility(View.GONE);
        WarningInfoTextView tv = (WarningInfoTextView) view.findViewById(R.id.viewfactory_info_textview);
        // Apart from its message, this matches getLoadingFailed.
        tv.setText(context.getString(R.string.common_message_load_empty));
        view.setOnClickListener(ocl);
        view.setVisibility(View.GONE);
        addView(view, contentView);
        return view;
    }
}
