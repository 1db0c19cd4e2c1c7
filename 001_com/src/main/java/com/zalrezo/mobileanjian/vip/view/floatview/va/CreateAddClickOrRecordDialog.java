/*
 * Dialog fragment offering two ways to create a script, adding clicks or recording, plus a close
 * icon, with one shown copy tracked through the shared instance field. Each option logs an
 * analytics event. A logged-out user is sent to login with the option's type (1 for click, 2 for
 * record) and the dialog closes. A logged-in user without root gets a toast and the dialog stays
 * open; otherwise the application picker opens with that type and the dialog closes.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.view.CircleBgLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;
import com.umeng.analytics.MobclickAgent;

import app.util2.RootChecker;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;

public class CreateAddClickOrRecordDialog extends DialogInstanceBaseFragment implements View.OnClickListener {
    public ImageView closeIcon;
    public CircleBgLayout recordCircleLayout;
    public CircleBgLayout clickCircleLayout;

    /**
     * 统一dismiss方法
     */
    public void dismissCurrent() {
        // Closes through the shared instance, so it has an effect only while instance still points
        // at the shown dialog.
        if (instance != null) {
            instance.dismiss();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here and filled in initViews, so createView has to run first.
        View view = inflater.inflate(R.layout.dialog_add_click_or_record, container, false);

        clickCircleLayout = (CircleBgLayout) view.findViewById(R.id.view_click_circle_bg);
        recordCircleLayout = (CircleBgLayout) view.findViewById(R.id.view_record_circle_bg);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        return view;
    }

    @Override
    public void initViews() {
        // Each CircleBgLayout exposes a head text, a content text and an icon, which are set here
        // for the click and record options.
        clickCircleLayout.headText.setText(R.string.menu_click);
        clickCircleLayout.contentText.setText(R.string.click_and_click);
        clickCircleLayout.iconView.setImageResource(R.drawable.icon_add_click);
        recordCircleLayout.iconView.setImageResource(R.drawable.icon_add_record);
        recordCircleLayout.headText.setText(R.string.menu_record);
        recordCircleLayout.contentText.setText(R.string.record_and_record);
    }

    @Override
    public void initListeners() {
        closeIcon.setOnClickListener(this);
        recordCircleLayout.setOnClickListener(this);
        clickCircleLayout.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing instance in both dismiss and onDismiss lets showIfAbsent open a new dialog
        // whichever way this one closed.
        instance = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissCurrent();
                break;
            case R.id.view_record_circle_bg:
                // 添加录制
                MobclickAgent.onEvent(getActivity(), "Record_two");
                // Logged-out users go to login first, carrying type 2 for recording, and the
                // dialog closes.
                if (!UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startLoginToSelectAppActivity(getActivity(), 2, false);
                    dismissCurrent();
                } else {
                    // The root check is reached only for logged-in users; without root the toast
                    // shows and the dialog stays open.
                    if (!RootChecker.isRooted()) {
                        ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.root_no_premission));
                        return;
                    }
                    SelectApplicationListActivity.startWithType(getActivity(), 2, false);
                    dismissCurrent();
                }
                break;
            case R.id.view_click_circle_bg:
                // 添加点击
                MobclickAgent.onEvent(getActivity(), "Touch_one");
                if (!UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startLoginToSelectAppActivity(getActivity(), 1, false);
                    dismissCurrent();
                    return;
                }
                // Same order of checks as the record branch, but written with early returns and
                // using type 1.
                if (!RootChecker.isRooted()) {
                    ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.root_no_premission));
                    return;
                }
                SelectApplicationListActivity.startWithType(getActivity(), 1, false);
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
        // Does nothing while an instance exists, so repeated calls cannot stack dialogs.
        if (instance == null) {
            instance = new CreateAddClickOrRecordDialog();
            instance.show(fragmentManager, "CreateAddClickOrRecordDialog");
        }
    }


}
