/*
 * Dialog fragment for choosing where scripts run: automatic, accessibility no-root, or root. The
 * current choice is read from shared preferences when the views are set up, and defaults to the
 * no-root string. Picking a row updates the check icons, saves the row's string, posts it as a
 * TextEvent on EventBus and closes the dialog 100 ms later. The root row is accepted only on a
 * rooted device, and the automatic row is hidden. One shown copy is tracked through the instance
 * field.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;

import app.event.ActionEvents;
import app.util2.RootChecker;
import app.util2.PrefsUtil;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

/**
 * 运行环境选择弹窗
 */
public class RunEnvironmentSelectDialog extends DialogInstanceBaseFragment implements View.OnClickListener {
    /**
     * Delay between recording a choice and closing, which leaves the new check icon on screen
     * briefly.
     */
    public static final int DISMISS_DELAY_MS = 100;
    /**
     * Runs the delayed close; dismiss removes its pending callbacks and drops it.
     */
    public Handler handler = new Handler();
    // 自动模式
    public RelativeLayout automaticLayout;
    public TextView automaticNameText;
    public CheckBox automaticCheckBox;
    // 免root
    public RelativeLayout noRootLayout;
    public TextView noRootNameText;
    public CheckBox noRootCheckBox;
    // root
    public RelativeLayout rootLayout;
    public TextView rootNameText;
    public CheckBox rootCheckBox;
    // 取消
    public TextView cancelText;


    /**
     * Order: icons, stored preference, event, then the delayed close. The stored value is the
     * localized row string, so the string comparison in updateCheckBoxes matches it when the
     * dialog opens again.
     */
    private void selectEnvironment(String environment) {
        updateCheckBoxes(environment);
        PrefsUtil.putString(getContext(), "share_file_name", "script_run_environment", environment);
        EventBus.getDefault().post(new ActionEvents.TextEvent(environment));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissCurrent();
            }
        }, DISMISS_DELAY_MS);
    }

    private void updateCheckBoxes(String environment) {
        // Compares against the same resource strings that selectEnvironment stores; a value that
        // matches none of them leaves all three icons unchanged.
        if (environment.equals(getString(R.string.user_center_script_run_automatic))) {
            automaticCheckBox.setBackgroundResource(R.drawable.icon_select);
            rootCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            noRootCheckBox.setBackgroundResource(R.drawable.icon_none_select);
        } else if (environment.equals(getString(R.string.user_center_script_run_no_root))) {
            automaticCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            rootCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            noRootCheckBox.setBackgroundResource(R.drawable.icon_select);
        } else if (environment.equals(getString(R.string.user_center_script_run_root))) {
            automaticCheckBox.setBackgroundResource(R.drawable.icon_none_select);
            rootCheckBox.setBackgroundResource(R.drawable.icon_select);
            noRootCheckBox.setBackgroundResource(R.drawable.icon_none_select);
        }
    }

    /**
     * 统一dismiss方法
     */
    public void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three rows include the same layout, so the same ids are looked up inside each row's
        // own view.
        View view = inflater.inflate(R.layout.dialog_run_environment_select, container, false);

        automaticLayout = view.findViewById(R.id.include_res_automatic);
        automaticNameText = automaticLayout.findViewById(R.id.res_tv_name);
        automaticCheckBox = automaticLayout.findViewById(R.id.res_automatic_cb);
        noRootLayout = view.findViewById(R.id.include_res_no_root);
        noRootNameText = noRootLayout.findViewById(R.id.res_tv_name);
        noRootCheckBox = noRootLayout.findViewById(R.id.res_automatic_cb);
        rootLayout = view.findViewById(R.id.include_res_root);
        rootNameText = rootLayout.findViewById(R.id.res_tv_name);
        rootCheckBox = rootLayout.findViewById(R.id.res_automatic_cb);
        cancelText = view.findViewById(R.id.res_tv_cancel);
        rootNameText.setText(R.string.user_center_script_run_root);
        // The no-root label is literal text, not the resource string that is stored and compared
        // on selection.
        noRootNameText.setText("无障碍免Root");
        automaticNameText.setText(R.string.user_center_script_run_automatic);
        return view;
    }

    @Override
    public void initViews() {
        // With the automatic row hidden, its case in onClick cannot be reached while the row stays
        // gone.
        automaticLayout.setVisibility(View.GONE);
        // When nothing is stored yet, no-root is shown as selected.
        String runEnvironment = PrefsUtil.getString(getContext(), "share_file_name",
                "script_run_environment",
                getString(R.string.user_center_script_run_no_root));
        updateCheckBoxes(runEnvironment);
    }

    @Override
    public void initListeners() {
        cancelText.setOnClickListener(this);
        automaticLayout.setOnClickListener(this);
        noRootLayout.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            // Removing pending callbacks drops a delayed dismissCurrent that has not run yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clearing instance here and in onDismiss lets showIfAbsent open a new dialog.
        instance = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_res_automatic:
                selectEnvironment(getString(R.string.user_center_script_run_automatic));
                break;
            case R.id.include_res_no_root:
                selectEnvironment(getString(R.string.user_center_script_run_no_root));
                break;
            case R.id.include_res_root:
                // On a device without root nothing is stored or posted: the dialog closes at once
                // and a toast is shown.
                if (RootChecker.isRooted()) {
                    selectEnvironment(getString(R.string.user_center_script_run_root));
                } else {
                    dismiss();
                    ToastUtils2.show(BaseApplication.getInstance(), "当前设备未root，请先将设备root后重试");
                }
                break;
            case R.id.res_tv_cancel:
                dismissCurrent();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        instance = null;
    }


    public static void showIfAbsent(FragmentManager fragmentManager) {
        // Does nothing while an instance exists, so only one copy is shown at a time.
        if (instance == null) {
            instance = new RunEnvironmentSelectDialog();
            instance.show(fragmentManager, "RunEnvironmentSelectDialog");
        }
    }
}
