/*
 * Dialog that lists the first two entries of a login result's device list, showing each device's
 * model and last login time. The user can kick one of them out or cancel. Picking an entry asks
 * the SDK to log out that session, using the user id and the auto-login token. Success posts
 * VipLoginOperaEvent(2); failure or cancel posts an exit event and VipLoginOperaEvent(0) and
 * clears the stored user info; each path then dismisses. When isFloat is true, the window gets a
 * system type so it can appear over other apps. The dialog listens on the default EventBus from
 * setView until detach and rebuilds itself when the screen changes.
 */
package com.zalrezo.mobileanjian.view.floatview.fw;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.util.ScreenUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Vip帐号被挤登录
 */

public class FwVipKickAccountDialog extends Dialog implements View.OnClickListener {

    private TextView mTvCancel;
    private TextView mTvLoginDevice1;
    private TextView mTvLoginDevice2;
    private TextView mTvLoginTime1;
    private TextView mTvLoginTime2;
    private LinearLayout mLLLoginMsg1;
    private LinearLayout mLLLoginMsg2;
    /**
     * Cached by show before it sets gravity and animation.
     */
    private Window window = null;

    /**
     * Chooses the system window type in the constructor and is passed on unchanged when the dialog
     * is rebuilt.
     */
    private boolean isFloat;
    private LoginResultV1Info loginResultV1Info;
    private String sessionId1;
    private String sessionId2;
    private IBaseModel iBaseModel;
    /**
     * Read from the login result in initData and sent with every kick request.
     */
    private String loginToken;

    public FwVipKickAccountDialog(Context context, LoginResultV1Info loginResultV1Info, boolean isFloat) {
        super(context, R.style.Dialog);
        this.isFloat = isFloat;
        // Without isFloat, the dialog keeps its default window type and depends on the given
        // context.
        if (this.isFloat) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 适配 android 4.4 ~ 7.0 设置 window type
                getWindow().setType((WindowManager.LayoutParams.TYPE_TOAST));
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
        // onCreate runs inside the first super.show(), so the CENTER gravity set here replaces the
        // BOTTOM gravity that show() set just before.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.width = ScreenUtil.getRealScreenWidth(getContext());
        getWindow().setAttributes(lp);
    }

    protected void setView() {
        this.setContentView(R.layout.dialog_vip_account_login);
        // The back key cannot dismiss the dialog, so it closes only by kicking a device or
        // cancelling.
        this.setCancelable(false);
        // initView must run before initListener and initData, which use the view fields.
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

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mLLLoginMsg2
                .getLayoutParams();
        // Only the second row is resized: landscape uses 0.9 of the y value and portrait 0.9 of
        // the x value; for example, x=1080 gives 972.
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).y * 0.9f);
        } else {
            linearLayoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
        }

        mLLLoginMsg2.setLayoutParams(linearLayoutParams);
    }

    private void initData() {
        // Needs at least two entries: get(0) and get(1) throw with fewer, and entries after the
        // second are ignored.
        List<LoginResultV1Info.DeviceListEntity> deviceList = loginResultV1Info.DeviceList;

        //获取AutoLoginToken
        loginToken = loginResultV1Info.AutoLoginToken;

        LoginResultV1Info.DeviceListEntity deviceListEntity1 = deviceList.get(0);
        mTvLoginDevice1.setText(getContext().getString(R.string.login_offline_device, deviceListEntity1.DeviceModel));
        mTvLoginTime1.setText(getContext().getString(R.string.login_account_time_last, deviceListEntity1.LoginTime));
        // The session ids are kept so onClick can match each row to its session.
        sessionId1 = deviceListEntity1.SessionId;

        LoginResultV1Info.DeviceListEntity deviceListEntity2 = deviceList.get(1);
        mTvLoginDevice2.setText(getContext().getString(R.string.login_offline_device, deviceListEntity2.DeviceModel));
        mTvLoginTime2.setText(getContext().getString(R.string.login_account_time_last, deviceListEntity2.LoginTime));
        sessionId2 = deviceListEntity2.SessionId;
    }

    private void initListener() {
        mTvCancel.setOnClickListener(this);
        mLLLoginMsg1.setOnClickListener(this);
        mLLLoginMsg2.setOnClickListener(this);
        // 注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_msg1:
                kickAccount(sessionId1);
                break;
            case R.id.ll_login_msg2:
                //踢掉帐号
                kickAccount(sessionId2);
                break;
            case R.id.tv_cancel:
                //取消
                EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(false));
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(0));
                UserInfoManager.getInstance().clearShareUserInfo();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void kickAccount(String sessionId) {
        // The handle is kept so onDetachedFromWindow can stop a request that is still pending.
        iBaseModel = SyteRexManager.getInstance().requestOutUserEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                // Code 2 marks a successful kick; the cancel and failure paths post code 0.
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(2));
                dismiss();
            }

            @Override
            public void onFaulure(int i) {
                EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(false));
                EventBus.getDefault().post(new Event.VipLoginOperaEvent(0));
                UserInfoManager.getInstance().clearShareUserInfo();
                dismiss();
            }
        }, loginResultV1Info.UserId, sessionId, loginToken);
    }

    @Override
    public void onDetachedFromWindow() {
        // iBaseModel stays null until a kick has been requested.
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
        //反注册 EventBus 事件广播
        EventBus.getDefault().unregister(this);
    }

    /**
     * 屏幕改变回调
     *
     * @param event 事件通知类
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        // The new dialog gets the same login data and isFloat, reads the device list again and
        // registers on the EventBus again.
        dismiss();
        FwVipKickAccountDialog fwVipAccountLogin = new FwVipKickAccountDialog(getContext(), loginResultV1Info, isFloat);
        fwVipAccountLogin.show();
    }

    @Override
    public void show() {
        window =
                getWindow();
        // Gravity and animation are set before super.show, so they apply to this show.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
    }
}
