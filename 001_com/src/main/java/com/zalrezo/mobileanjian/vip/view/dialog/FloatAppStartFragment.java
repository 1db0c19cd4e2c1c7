/*
 * Dialog fragment that inflates dialog_float_app_start into a title-less dialog. It then runs
 * initView, initData and initWindow in that order before returning the view.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 悬浮窗启动app
 * 
 */
public class FloatAppStartFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must be requested before the view is inflated into the dialog window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_float_app_start, container, false);
        initView(view);

        initData();

        initWindow();

        return view;
    }

    private void initWindow() {

    }

    private void initView(View view) {

    }

    private void initData() {

    }
}
