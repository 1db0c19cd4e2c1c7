/*
 * Shows a view supplied by the caller in a title-less, non-cancelable dialog sized as a fraction
 * of the screen. A newInstance overload stores the view and any valid ratios. onAttach keeps the
 * host activity, onCreateView hands back the stored view on a transparent window background, and
 * onStart, once the window exists, sets the width, the height and optional dimming from the screen
 * metrics. The view is held only in a field, so a fragment rebuilt by the system has none and
 * dismisses itself in onCreate.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalrezo.mobileanjian.vip.R;

public class MyDialogFragment extends DialogFragment {
    /**
     * Ratios count only when they lie in the range (MIN_RATIO, MAX_RATIO]. A value of zero or
     * less, or above one, leaves the default in place.
     */
    public static final float MIN_RATIO = 0.0f;
    public static final float MAX_RATIO = 1.0f;
    public static final float DEFAULT_WIDTH_RATIO = 0.75f;
    /**
     * A height ratio of zero means the window keeps its own height from its attributes instead of
     * a share of the screen height.
     */
    public static final float DEFAULT_HEIGHT_RATIO = 0.0f;

    public float widthRatio = DEFAULT_WIDTH_RATIO;
    public float heightRatio = DEFAULT_HEIGHT_RATIO;
    /**
     * Set only by newInstance and never saved to the fragment's arguments, so it is null after the
     * system recreates the fragment.
     */
    public View contentView;
    public boolean dimBehind;
    public FragmentActivity activity;

    public MyDialogFragment() {}

    public static MyDialogFragment newInstance(@NonNull View view) {
        return newInstance(view, DEFAULT_WIDTH_RATIO);
    }

    public void setDimBehind(boolean isDim) {
        this.dimBehind = isDim;
    }

    public static MyDialogFragment newInstance(@NonNull View view, float widthRatio) {
        return newInstance(view, widthRatio, DEFAULT_HEIGHT_RATIO);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a FragmentActivity, and onStart
        // needs this field to size the window.
        activity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        if (contentView == null) {
            // Restored after the activity was recreated: the caller's view is not kept, so the
            // fragment is removed instead of staying as an empty dialog.
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is truncated to whole pixels: 0.75 on a 1080 px wide display gives 810.
            int width = (int) (widthRatio * dm.widthPixels);
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    if (dimBehind) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // FLAG_DIM_BEHIND is set with the dim amount taken from the dialog's theme.
                        TypedValue dimValue = new TypedValue();
                        dialog.getContext().getTheme().resolveAttribute(
                                android.R.attr.backgroundDimAmount, dimValue, true);
                        // Without an explicit dimAmount, setting the flag alone would use whatever
                        // amount the attributes already held.
                        lp.dimAmount = dimValue.getFloat();
                        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        window.setAttributes(lp);
                    }
                    // For example, heightRatio 0.5 on a 1920 px tall display gives 960. With the
                    // default 0, the height already in the window attributes is passed back
                    // unchanged.
                    if (heightRatio > 0) {
                        window.setLayout(width, (int) (heightRatio * dm.heightPixels));
                    } else {
                        window.setLayout(width, window.getAttributes().height);
                    }
                }
            }
        }
    }

    /**
     * Example: widthRatio 1.5 and heightRatio 0 are both out of range, so the dialog keeps 0.75 of
     * the screen width and its own height.
     */
    public static MyDialogFragment newInstance(@NonNull View view, float widthRatio, float heightRatio) {
        MyDialogFragment instance = new MyDialogFragment();
        instance.setCancelable(false);
        instance.setCanceledOnTouchOutside(false);
        instance.contentView = view;
        if (widthRatio > MIN_RATIO && widthRatio <= MAX_RATIO) {
            instance.widthRatio = widthRatio;
        }
        if (heightRatio > MIN_RATIO && heightRatio <= MAX_RATIO) {
            instance.heightRatio = heightRatio;
        }
        return instance;
    }

    public void showInActivity(FragmentActivity context) {
        if (context != null) {
            // The activity's local class name is used as the fragment tag. A null activity shows
            // nothing.
            show(context.getFragmentManager(), context.getLocalClassName());
        }
    }

    /**
     * This works only once the dialog exists. Before onCreate builds it, getDialog() returns null
     * and the call does nothing.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }
}
