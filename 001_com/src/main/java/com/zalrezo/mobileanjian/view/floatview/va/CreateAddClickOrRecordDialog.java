/*
 * A dialog fragment offering two choices, adding clicks or recording, each shown as a
 * CircleBgLayout. createView inflates the layout and finds the views, initViews fills in each
 * circle's head text, content text and icon, and initListeners sends both circles and the close
 * icon to onClick. Picking a choice logs an analytics event. It then opens app selection when both
 * SyteRexManager and UserInfoManager report a login, or login selection otherwise, passing 1 for
 * click and 2 for record, and always closes the dialog. The static instance field stops showDialog
 * from adding a second copy until dismiss or onDismiss clears it.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.view.CircleBgLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加点击或者录制操作
 */
public class CreateAddClickOrRecordDialog extends DialogInstanceBaseFragment implements View.OnClickListener {
    private CircleBgLayout mRecordCircleBg, mClickCircleBg;
    private ImageView mImgClose;

    /**
     * This only inflates the layout and finds the views; the fields assigned here must be set
     * before initViews and initListeners use them.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_click_or_record, container, false);
        mClickCircleBg = (CircleBgLayout) view.findViewById(R.id.view_click_circle_bg);
        mRecordCircleBg = (CircleBgLayout) view.findViewById(R.id.view_record_circle_bg);
        mImgClose = (ImageView) view.findViewById(R.id.iv_close);
        return view;
    }

    @Override
    public void initViews() {
        // Both circles use the same layout class and differ only in the strings and icons set
        // here.
        mClickCircleBg.headText.setText(R.string.menu_click);
        mClickCircleBg.contentText.setText(R.string.click_and_click);
        mClickCircleBg.iconView.setImageResource(R.drawable.icon_add_click);
        mRecordCircleBg.iconView.setImageResource(R.drawable.icon_add_record);
        mRecordCircleBg.headText.setText(R.string.menu_record);
        mRecordCircleBg.contentText.setText(R.string.record_and_record);
    }

    @Override
    public void initListeners() {
        mImgClose.setOnClickListener(this);
        mRecordCircleBg.setOnClickListener(this);
        mClickCircleBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissClickOrRecordDialog();
                break;
            case R.id.view_click_circle_bg:
                MobclickAgent.onEvent(getActivity(), "Touch_one");
                // Both logins must hold to skip the login screen; if either is false, the user
                // goes to login selection with the same mode number, 1.
                if (SyteRexManager.getInstance().isLogin() && UserInfoManager.getInstance().isLogin()) {
                    IntentUtil.toSelectInstallAppActivity(getActivity(), 1, false);
                    dismissClickOrRecordDialog();
                } else {
                    IntentUtil.toLoginSelectAppActivity(getActivity(), 1, false);
                    dismissClickOrRecordDialog();
                }
                break;
            case R.id.view_record_circle_bg:
                MobclickAgent.onEvent(getActivity(), "Record_two");
                // Same check as for clicks, with mode number 2 for recording.
                if (SyteRexManager.getInstance().isLogin() && UserInfoManager.getInstance().isLogin()) {
                    IntentUtil.toSelectInstallAppActivity(getActivity(), 2, false);
                    dismissClickOrRecordDialog();
                } else {
                    IntentUtil.toLoginSelectAppActivity(getActivity(), 2, false);
                    dismissClickOrRecordDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The fragment is added only when no instance is tracked, under the class name as its tag.
     */
    public static void showDialog(FragmentManager manager) {
        if (instance == null) {
            instance = new CreateAddClickOrRecordDialog();
            instance.show(manager, "CreateAddClickOrRecordDialog");
        }
    }

    /**
     * This acts on the static instance rather than on this object, so it closes whichever dialog
     * is being tracked.
     */
    public void dismissClickOrRecordDialog() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    /**
     * A dialog fragment closed by the back key or an outside touch gets onDismiss without
     * dismiss(), so instance is also cleared here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        instance = null;
    }
}
