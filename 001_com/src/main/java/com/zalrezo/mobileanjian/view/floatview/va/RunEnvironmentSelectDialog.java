/*
 * A fragment dialog for choosing how scripts run: automatic, no-root or root. The current choice
 * is read from SharedPreferences (file share_file_name, key script_run_environment) and marked
 * with a selected icon. A row tap re-marks the icons, stores the choice, posts a
 * ScriptRunEnvironmentSelectEvent, and closes the dialog 100 ms later. A shared instance field
 * keeps at most one dialog open through show(FragmentManager) and is cleared on every dismiss
 * path.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;

import de.greenrobot.event.EventBus;

/**
 * 脚本运行环境选择dialog
 */

public class RunEnvironmentSelectDialog extends DialogInstanceBaseFragment implements View.OnClickListener {

    /**
     * The three rows reuse one included layout, so each has the same child ids. Lookups are
     * therefore scoped to each row.
     */
    private RelativeLayout mRlAuto, mRlNoRoot, mRlRoot;
    private TextView mTvAutoName, mTvNoRootName, mTvRootName;
    private CheckBox mCbAuto, mCbNoRoot, mCbRoot;
    private TextView mTvCancel;
    /**
     * Delay in milliseconds between a tap and the dismiss, so the new selected icon is visible
     * briefly.
     */
    private static final int CHECK_BOX_DISPLAY_TIME = 100;//选中后再页面展示的时间。
    /**
     * Bound to the thread that creates the fragment. dismiss() clears its pending callbacks and
     * drops it.
     */
    private Handler mHandler = new Handler();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_run_environment_select, container, false);

        mRlAuto = (RelativeLayout) view.findViewById(R.id.include_res_automatic);
        mTvAutoName = (TextView) mRlAuto.findViewById(R.id.res_tv_name);
        mCbAuto = (CheckBox) mRlAuto.findViewById(R.id.res_automatic_cb);

        mRlNoRoot = (RelativeLayout) view.findViewById(R.id.include_res_no_root);
        mTvNoRootName = (TextView) mRlNoRoot.findViewById(R.id.res_tv_name);
        mCbNoRoot = (CheckBox) mRlNoRoot.findViewById(R.id.res_automatic_cb);

        mRlRoot = (RelativeLayout) view.findViewById(R.id.include_res_root);
        mTvRootName = (TextView) mRlRoot.findViewById(R.id.res_tv_name);
        mCbRoot = (CheckBox) mRlRoot.findViewById(R.id.res_automatic_cb);

        mTvCancel = (TextView) view.findViewById(R.id.res_tv_cancel);
        // Row labels are the same strings that are stored as values and compared in
        // updateCheckBox.
        mTvRootName.setText(R.string.user_center_script_run_root);
        mTvNoRootName.setText(R.string.user_center_script_run_no_root);
        mTvAutoName.setText(R.string.user_center_script_run_automatic);

        return view;
    }

    @Override
    public void initViews() {
        // The automatic row is hidden, so only no-root and root can be tapped, although onClick
        // still has a case for it.
        mRlAuto.setVisibility(View.GONE);
        // Stored values are the localized label strings. When nothing is stored, the no-root label
        // is the default, so a fresh install shows no-root selected.
        String currentValue = SharepreferenceUtil.getSharePreString(getContext(), "share_file_name", "script_run_environment", getString(R.string.user_center_script_run_no_root));
        updateCheckBox(currentValue);
    }

    public void dismissRunEnvironmentDialog() {
        // Dismisses through the shared instance, so nothing happens when it is already cleared.
        if (instance != null) {
            instance.dismiss();
        }
    }

    /**
     * Selection is shown through background drawables, not the CheckBox checked state. A value
     * matching none of the three labels leaves the icons as they were.
     */
    private void updateCheckBox(String currentValue) {
        if (currentValue.equals(getString(R.string.user_center_script_run_automatic))) {
            mCbAuto.setBackgroundResource(R.drawable.icon_select);
            mCbRoot.setBackgroundResource(R.drawable.icon_none_select);
            mCbNoRoot.setBackgroundResource(R.drawable.icon_none_select);
        } else if (currentValue.equals(getString(R.string.user_center_script_run_no_root))) {
            mCbAuto.setBackgroundResource(R.drawable.icon_none_select);
            mCbRoot.setBackgroundResource(R.drawable.icon_none_select);
            mCbNoRoot.setBackgroundResource(R.drawable.icon_select);
        } else if (currentValue.equals(getString(R.string.user_center_script_run_root))) {
            mCbAuto.setBackgroundResource(R.drawable.icon_none_select);
            mCbRoot.setBackgroundResource(R.drawable.icon_select);
            mCbNoRoot.setBackgroundResource(R.drawable.icon_none_select);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the instance here lets a later show() create a new dialog.
        instance = null;
    }


    @Override
    public void initListeners() {
        mTvCancel.setOnClickListener(this);
        mRlAuto.setOnClickListener(this);
        mRlNoRoot.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
    }

    public static void show(FragmentManager fm) {
        // While a dialog is up, further calls do nothing; for example, a double tap opens only one
        // dialog.
        if (instance == null) {
            instance = new RunEnvironmentSelectDialog();
            instance.show(fm, "RunEnvironmentSelectDialog");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_res_automatic:
                clickItem(getString(R.string.user_center_script_run_automatic));
                break;
            case R.id.include_res_no_root:
                clickItem(getString(R.string.user_center_script_run_no_root));
                break;
            case R.id.include_res_root:
                clickItem(getString(R.string.user_center_script_run_root));
                break;
            case R.id.res_tv_cancel:
                dismissRunEnvironmentDialog();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops a pending delayed dismiss so it does not run after the dialog has closed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        instance = null;
    }


    private void clickItem(String type) {
        // Icons are updated first, the choice is then stored and announced, and the dismiss is
        // delayed by CHECK_BOX_DISPLAY_TIME so the new mark stays on screen for 100 ms.
        updateCheckBox(type);
        SharepreferenceUtil.putSharePreStr(getContext(), "share_file_name", "script_run_environment", type);
        EventBus.getDefault().post(new Event.ScriptRunEnvironmentSelectEvent(type));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissRunEnvironmentDialog();
            }
        }, CHECK_BOX_DISPLAY_TIME);
    }


}
