/*
 * Lets the user choose which of two logged-in devices to sign out, or cancel the login. initData
 * reads two device entries from the login result and stores their session ids. Tapping an entry
 * calls kickAccount, which sends the sign-out request through MyFWConfig with the user id, that
 * session id and the auto-login token. Success and failure both post EventBus events and dismiss;
 * failure, like cancel, also clears the stored user info. On detach the pending request is stopped
 * and the EventBus registration removed, and a screen change rebuilds the dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.fw;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.util.ScreenUtil;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FwVipKickAccountDialog extends Dialog implements View.OnClickListener{
    private Window window = null;
    private TextView mTvCancel;
    private TextView mTvLoginDevice1;
    private TextView mTvLoginDevice2;
    private TextView mTvLoginTime1;
    private TextView mTvLoginTime2;
    private LinearLayout mLLLoginMsg1;
    private LinearLayout mLLLoginMsg2;
    private String sessionId1,sessionId2,loginToken;
    private LoginResultV1Info loginResultV1Info;
    private boolean isFloat;
    private IBaseModel iBaseModel;

    public FwVipKickAccountDialog(Context context, LoginResultV1Info loginResultV1Info,boolean isFloat) {
        super(context, R.style.Dialog);
        this.isFloat = isFloat;
        // Only a floating dialog gets a system window type: TYPE_TOAST from KITKAT up to before N,
        // and TYPE_PHONE otherwise.
        if(isFloat) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
        this.loginResultV1Info = loginResultV1Info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // On the first showing, onCreate runs inside super.show, after show has set bottom
        // gravity. The centered gravity and real-screen width set here are therefore what that
        // showing uses.
        params.width = ScreenUtil.getRealScreenWidth(getContext());
        getWindow().setAttributes(params);
    }

    protected void setView() {
        setContentView(R.layout.dialog_vip_account_login);
        // Not cancelable, so back press and outside touch cannot close it. It ends only through
        // cancel, a kick result or a screen change.
        setCancelable(false);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvLoginDevice1 = (TextView) findViewById(R.id.tv_login_device1);
        mTvLoginDevice2 = (TextView) findViewById(R.id.tv_login_device2);
        mTvLoginTime1 = (TextView) findViewById(R.id.tv_login_time1);
        mTvLoginTime2 = (TextView) findViewById(R.id.tv_login_time2);

        mLLLoginMsg1 = (LinearLayout) findViewById(R.id.ll_login_msg1);
        mLLLoginMsg2 = (LinearLayout) findViewById(R.id.ll_login_msg2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLLoginMsg2.getLayoutParams();
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            // In landscape the second entry's width is 90% of the resolution's y value, and in
            // portrait 90% of x; for a resolution of 1080 by 1920 this gives 1728 and 972.
            layoutParams.width = ((int) (AppUtil.getResolution(getContext()).y * 0.9F));
        } else {
            layoutParams.width = ((int) (AppUtil.getResolution(getContext()).x * 0.9F));
        }
        mLLLoginMsg2.setLayoutParams(layoutParams);
    }

    private void initData() {
        // Requires DeviceList to hold at least two entries, since get(0) and get(1) are read
        // directly. Only the first two are shown.
        List<LoginResultV1Info.DeviceListEntity> deviceList = loginResultV1Info.DeviceList;
        loginToken = loginResultV1Info.AutoLoginToken;
        LoginResultV1Info.DeviceListEntity device1 = deviceList.get(0);
        mTvLoginDevice1.setText(getContext().getString(R.string.login_offline_device, device1.DeviceModel));
        mTvLoginTime1.setText(getContext().getString(R.string.login_account_time_last, device1.LoginTime));
        sessionId1 = device1.SessionId;

        LoginResultV1Info.DeviceListEntity device2 = deviceList.get(1);
        mTvLoginDevice2.setText(getContext().getString(R.string.login_offline_device, device2.DeviceModel));
        mTvLoginTime2.setText(getContext().getString(R.string.login_account_time_last, device2.LoginTime));
        sessionId2 = device2.SessionId;
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mLLLoginMsg1.setOnClickListener(this);
        mLLLoginMsg2.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                // Cancel posts ExitOrLoginAccountEvent(false) and VipLoginOperaEvent(0) and clears
                // the stored user info; the failure path of kickAccount does the same.
                EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(false));
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(0));
                UserInfoManager.getInstance().clearShareUserInfo();
                dismiss();
                break;
            case R.id.ll_login_msg1://第一条设备信息
                kickAccount(sessionId1);
                break;
            case R.id.ll_login_msg2://第二条设备信息
                kickAccount(sessionId2);
                break;
        }
    }

    public void kickAccount(String sessionId) {
        // The returned model is kept so that onDetachedFromWindow can stop a request that is still
        // running when the dialog goes away.
        iBaseModel = MyFWConfig.get().requestOutUserEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object result) {
                // Success posts VipLoginOperaEvent(2) and keeps the stored user info.
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(2));
                dismiss();
            }

            @Override
            public void onFaulure(int i) {
                //下线失败直接按主动取消处理
                EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(false));
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(0));
                UserInfoManager.getInstance().clearShareUserInfo();
                dismiss();
            }
        },loginResultV1Info.UserId, sessionId, loginToken);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the pending sign-out request, if any, and removes the EventBus registration made
        // in initListener.
        if (null != iBaseModel) {
            iBaseModel.stopRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.ScreenChangeEvent obj) {
        dismiss();
        // The replacement is built with the same login result and float flag, so it re-reads both
        // device entries and sizes them for the new orientation.
        new FwVipKickAccountDialog(getContext(),loginResultV1Info,isFloat).show();
    }

    @Override
    public void show() {
        // Bottom gravity and the window animation are set before super.show, which creates the
        // dialog on its first showing.
        window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
    }
}
