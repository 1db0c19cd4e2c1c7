/*
 * Builds state views for loading, errors, empty data and similar cases, and places each one beside
 * a given content view by adding it to that view's parent at full size. All factories except
 * createLoadErrorView start the view hidden and attach it on creation. Callers keep the returned
 * view and switch visibility between it and the content themselves.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindErrorView;

public class ViewStateHelper {

    // adds targetView to the parent of parentView, filling that parent
    public static void attatch2Parent(View targetView, View parentView) {
        // When parentView has no parent yet, nothing is attached and the call returns quietly; the
        // factories still return the view, but it sits outside any layout.
        View view = (View) parentView.getParent();
        if (view != null) {
            if (view instanceof RelativeLayout) {
                ((RelativeLayout) view).addView(targetView);
                // addView has already given the view default layout params from the parent, so
                // this copy receives a non-null source; a view inflated with a null root would
                // otherwise have none. In a RelativeLayout the later child draws over earlier
                // siblings.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetView.getLayoutParams());
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                targetView.setLayoutParams(layoutParams);
            } else if (view instanceof LinearLayout) {
                ((LinearLayout) view).addView(targetView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(targetView.getLayoutParams());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                targetView.setLayoutParams(layoutParams);
            } else {
                // Any other parent type fails here before addView runs, so nothing is left
                // half-attached.
                throw new IllegalArgumentException("ParentView must be a RelativeLayout or LinearLayout!!!");
            }
        }
    }

    public static View createLoadingView(Context context, View parentView) {
        View view = LayoutInflater.from(context).inflate(R.layout.load_loading_view, null);
        // Hidden on creation so that attaching it does not cover the content until the caller
        // shows it.
        view.setVisibility(View.GONE);
        attatch2Parent(view, parentView);
        return view;
    }

    public static View createNoToolboxView(Context context, View parentView) {
        FindErrorView findErrorView = new FindErrorView(context);
        findErrorView.setErrorImg(R.drawable.bg_none_script);
        findErrorView.setErrorTips(R.string.notoolbox_text);
        // The action button is hidden, so this view offers no retry; createNoDataView does the
        // same with its own image and tip.
        findErrorView.findViewById(R.id.vel_error_btn).setVisibility(View.GONE);
        findErrorView.setVisibility(View.GONE);
        attatch2Parent(findErrorView, parentView);
        return findErrorView;
    }

    public static View createRetryView(Context context, View parentView, View.OnClickListener onClickListener) {
        FindErrorView findErrorView = new FindErrorView(context);
        // Unlike the other error views, this one keeps the default image and tip and only wires
        // the button.
        TextView tvRetry =(TextView)findErrorView.findViewById(R.id.vel_error_btn);
        tvRetry.setOnClickListener(onClickListener);
        findErrorView.setVisibility(View.GONE);
        attatch2Parent(findErrorView, parentView);
        return findErrorView;
    }

    public static View createNetErrorView(Context context, View parentView, View.OnClickListener onClickListener) {
        FindErrorView findErrorView = new FindErrorView(context);
        findErrorView.setErrorImg(R.drawable.icon_net_instability);
        findErrorView.setErrorTips(R.string.load_data_error);
        TextView tvRetry =(TextView)findErrorView.findViewById(R.id.vel_error_btn);
        tvRetry.setOnClickListener(onClickListener);
        findErrorView.setVisibility(View.GONE);
        attatch2Parent(findErrorView, parentView);
        return findErrorView;
    }
    public static View createBlankView(Context context, View parentView, View.OnClickListener onClickListener) {
        FindErrorView findErrorView = new FindErrorView(context);
        findErrorView.setVisibility(View.GONE);
        attatch2Parent(findErrorView, parentView);
        return findErrorView;
    }
    public static View createEmptyDataView(Context context, View parentView, View.OnClickListener onClickListener) {
        FindErrorView findErrorView = new FindErrorView(context);
        findErrorView.setErrorImg(R.drawable.icon_null);
        findErrorView.setErrorTips(R.string.load_data_empty);
        TextView tvRetry =(TextView)findErrorView.findViewById(R.id.vel_error_btn);
        tvRetry.setOnClickListener(onClickListener);
        findErrorView.setVisibility(View.GONE);
        attatch2Parent(findErrorView, parentView);
        return findErrorView;
    }
    public static View createNoDataView(Context context, View parentView) {
        FindErrorView view = new FindErrorView(context);
        view.setErrorImg(R.drawable.ic_manage_space_no_data);
        view.setErrorTips(R.string.load_application_no_data);
        view.findViewById(R.id.vel_error_btn).setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        attatch2Parent(view, parentView);
        return view;
    }

    public static View createLoadErrorView(Context context) {
        // Inflated with a null root and neither hidden nor attached, so the caller must add it,
        // and it starts visible.
        return LayoutInflater.from(context).inflate(R.layout.load_error_view, null);
    }
}
