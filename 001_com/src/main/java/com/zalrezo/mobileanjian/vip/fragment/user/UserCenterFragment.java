/*
 * Drives a user-center settings screen: it binds many rows and switches from one layout, shows
 * login, VIP, update and remote-debugging state, and sends taps to other screens or dialogs. Setup
 * runs through bindViews (from initViews), setupListeners and finishViewSetup, which restores
 * switch states from SettingsPrefs, counts script run records and starts an update check.
 * initTitle registers the fragment with EventBus and onDestroy unregisters it, and in between the
 * onEventMainThread handlers update counts, the update hint, the run-environment text and the
 * remote-debugging buttons. Switch changes are written to the default SharedPreferences in
 * onCheckedChanged. One weakly held Handler both hides the remote-debugging off button after five
 * seconds and delays stopping the remote service.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.user.AutoRunScriptActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.UpdateManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.entity.response.DebugCodeData;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.zalrezo.mobileanjian.vip.view.dialog.DialogInstanceBaseFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;
import com.zalrezo.mobileanjian.vip.view.floatview.va.RunEnvironmentSelectDialog;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.remotedebugging.event.UpdateLocalDebuggingPasswordEvent;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;
import com.kyleduo.switchbutton.SwitchButton;

import app.config2.AppConfig;
import app.core.remote.ClientDataUtil;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;
import app.find.callback.UpdateListener;
import app.find.callback.PlayerStateListener;
import app.find.ad.presenter.UpdateCheckPresenter;
import app.find.ad.presenter.FavoriteCountPresenter;
import app.find.holder.IntHolders;
import app.find.holder.EmptyHolders;
import app.event.ActionEvents;
import app.event.StubEvents;
import app.library.download.LibraryDownloader;
import app.library.download.LibraryManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import app.util2.FeatureGate;
import app.util2.PrefsUtil;
import app.ui.dialog2.LoadingDialog;
import app.floatview.dialog.AppOpsDialog;
import app.script.helper.SettingsPrefs;
import app.remotedebug.callback.DebugCodeCallback;
import app.remotedebug.upload.RemoteDebuggingManager;
import remote.debugging.callback.DebugCodeRequest;
import app.debug.remote.PcStatusReporter;
import remote.debugging.ui.PasswordDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Implements the click, checked-change and two callback interfaces itself, so `this` is the
 * listener handed to every row, every switch and both presenters.
 */
public class UserCenterFragment extends BasicBackNetFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PlayerStateListener, UpdateListener {

    /**
     * When the hosting activity's intent carries this extra with FROM_LOGIN, bindViews clears the
     * stored user info and onResume resets the views to the logged-out state. onResume then writes
     * 0 back into the extra so the reset happens only once per intent.
     */
    public static final String EXTRA_FROM = "from";
    public static final int FROM_LOGIN = 1;

    public static final String TAG = UserCenterFragment.class.getSimpleName();

    public RoundImageView avatar_image;
    public TextView nickName;
    public TextView aboutContent;
    public TextView debugCodeTitle;
    public TextView agreementTitle;
    public TextView privacyPolicyTitle;
    public ImageView vipCrownIcon;
    public TextView permissionSettingTitle;
    public RelativeLayout installGameLayout;
    public TextView installGameTitle;
    public TextView scriptRunEnvTitle;
    public TextView scriptRunEnvContent;
    public TextView expireTime;
    public ImageView anjianVipIcon;
    public TextView openVipText;
    public RelativeLayout autoRunLayout;
    public ImageView vipPrivilegeIcon;
    public TextView scriptUseCount;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout permissionSettingLayout;
    public SwitchButton wordRecognitionSwitch;
    public SwitchButton ocrExSwitch;
    public FavoriteCountPresenter userCenterTask;
    public RelativeLayout headLayout;
    public TextView exitAccountText;
    public TextView downloadToolsCount;
    public RelativeLayout userAgreementLayout;
    public LinearLayout myScriptLayout;
    public TextView aboutTitle;
    public TextView feedbackTitle;
    public RelativeLayout scriptRunEnvLayout;
    public RelativeLayout checkUpdateLayout;
    public TextView checkUpdateContent;
    public RelativeLayout aboutLayout;
    public ImageView checkUpdateRedPoint;
    public TextView checkUpdateTitle;
    public SwitchButton remoteDebuggingSwitch;
    public SwitchButton floatingWindowSwitch;
    public SwitchButton vibrateSwitch;
    public SwitchButton callerStopSwitch;
    public SwitchButton hotkeySwitch;
    public RelativeLayout remoteDebuggingCodeLayout;
    public LinearLayout downloadToolsLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout debugBoxLayout;
    public ProgressBar debugProgressBar;
    public RelativeLayout uncheckModelLayout;

    /**
     * Set just before a login screen is started from this fragment and cleared by logoutUser;
     * onEventMainThread(UserEvent) reads it to decide whether to rewrite the script count after a
     * login.
     */
    public boolean isLoginClicked = false;
    public TextView debugProgressText;
    public UpdateManager updateManager;
    /**
     * Stays null until an update result arrives through onUpdateResult or a matching
     * UpdateResultEvent; while it is null, tapping the check-update row does nothing.
     */
    public UpdateResult.Data updateResultData;
    public TextView collectCount;
    public LinearLayout myCollectLayout;
    /**
     * Added to scriptCount before display and passed to the script record screen; being 0 it
     * leaves the count unchanged, so a count of 5 shows as 5.
     */
    public final int DEFAULT_STATE = 0;
    public final int REMOTE_DEBUG_NONE = 0;
    public TextView accessibilityStatusText;
    public ImageView debugOffButton;
    public ImageView debugOnButton;
    public LinearLayout accessibilitySwitchLayout;
    /**
     * Shown after the package name in the about row and sent with the package to
     * UpdateCheckPresenter.checkUpdate in the TagEvent handler.
     */
    public static final String appCode = String.valueOf(3424L);
    /**
     * Total script runs, first summed from three record tables in finishViewSetup and then
     * replaced by onScriptCountLoaded or a SizeEvent; a PositionEvent only adds to the displayed
     * number without storing the sum here.
     */
    public int scriptCount = 0;
    /**
     * The only message code the handler acts on; showRemoteDebuggingButton(true) schedules it and
     * showRemoteDebuggingButton(false) runs when it fires.
     */
    public static final int MSG_HIDE_DEBUG_BUTTON = 100;
    /**
     * Handles the timed button hide and the delayed stopRemoteService runnable;
     * handleRemoteDebuggingStatus(2) clears every pending message and runnable on it at once.
     */
    public final FragmentHandler handler = new FragmentHandler(this);

    /**
     * Holds the fragment through a WeakReference so a message still waiting in the queue does not
     * keep a destroyed fragment reachable.
     */
    public static class FragmentHandler extends Handler {
        public final WeakReference<UserCenterFragment>
                fragmentRef;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The reference is null once the fragment has been collected, and then the message is
            // dropped without touching any view.
            UserCenterFragment frag = fragmentRef.get();
            if (frag != null) {
                if (msg.what == MSG_HIDE_DEBUG_BUTTON) {
                    frag.showRemoteDebuggingButton(false);
                }

            }
        }

        public FragmentHandler(UserCenterFragment fragment) {
            fragmentRef = new WeakReference<UserCenterFragment>(fragment);
        }
    }

    /**
     * Read from AppConfig.VERSION_CODE and shown in brackets after appCode in the about row.
     */
    public static final String appSubCode = String.valueOf(AppConfig.VERSION_CODE);


    /**
     * Gate for the debug-code request: it is false while a request is in flight, so a second
     * switch-on in that window returns before starting another request, and both request callbacks
     * set it back to true.
     */
    public boolean allowRemoteDebugSwitch = true;
    /**
     * Raised by the password-change handler and read by the PC-closed branch of the ProgressEvent
     * handler, which posts EmptyAlphaEvent once and lowers it again.
     */
    public boolean needImInit = false;

    @Override
    public void initTitle() {
        // Pairs with the unregister in onDestroy; every onEventMainThread method below receives
        // events only between the two calls.
        EventBus.getDefault().register(this);
        this.setResultCode(R.string.usercenter);

    }

    @Override
    public void setupListeners() {
        // The word-recognition and ocrEx switches are not wired here; refreshWordRecognitionState
        // and refreshOcrExState attach this listener to them only while their library is missing.
        userAgreementLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        permissionSettingLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        myCollectLayout.setOnClickListener(this);
        downloadToolsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        nickName.setOnClickListener(this);
        avatar_image.setOnClickListener(this);
        exitAccountText.setOnClickListener(this);
        myScriptLayout.setOnClickListener(this);
        openVipText.setOnClickListener(this);
        vipPrivilegeIcon.setOnClickListener(this);
        accessibilitySwitchLayout.setOnClickListener(this);

        remoteDebuggingSwitch.setOnCheckedChangeListener(this);
        floatingWindowSwitch.setOnCheckedChangeListener(this);
        callerStopSwitch.setOnCheckedChangeListener(this);
        hotkeySwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        scriptRunEnvLayout.setOnClickListener(this);
        installGameLayout.setOnClickListener(this);

        debugOffButton.setOnClickListener(this);
        debugOnButton.setOnClickListener(this);
        autoRunLayout.setOnClickListener(this);
        uncheckModelLayout.setOnClickListener(this);

        remoteDebuggingCodeLayout.setOnClickListener(this);
    }

    @Override
    public void onCollectCountLoaded(int count) {
        // Formats the count with the str_count resource, passing it as a string argument.
        collectCount.setText(String.format(getString(R.string.str_count), "" + count));
    }

    @Override
    public void onScriptCountLoaded(int count) {
        scriptCount = count;
        // Stores the count first, so later UserEvent and PositionEvent handling build on this
        // value rather than on the one from finishViewSetup.
        scriptUseCount.setText(String.format(getString(R.string.str_count), "" + (DEFAULT_STATE + scriptCount)));
    }

    @Override
    public void onDownloadToolCountLoaded(int count) {
        downloadToolsCount.setText(String.format(getString(R.string.str_count), "" + count));
    }


    @Override
    public Object getData(String key) {
        return null;
    }

    @Override
    public void uiDataSuccess(Object result) {
    }

    @Override
    public void uiDataError(VolleyError error) {
    }

    @Override
    public void initViews(View v) {
        // Inflates the content layout before bindViews looks up every view inside the given root.
        addContentLayout(R.layout.fragment_user_center);
        bindViews(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One editor collects the write for whichever switch fired, and the single commit at the
        // end saves it synchronously.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        final SharedPreferences.Editor editor = sp.edit();
        if (remoteDebuggingSwitch == buttonView) {
            handleRemoteDebuggingChanged(editor, isChecked);
        } else if (floatingWindowSwitch == buttonView) {
            // Keeps at least one of floating window and hotkey on: turning the floating window off
            // while the hotkey is disabled stores true and sets the switch back on. The hotkey
            // branch below mirrors this with the roles swapped.
            if (!isChecked && !SettingsPrefs.isHotkeyEnabled(getActivity())) {
                editor.putBoolean(getString(R.string.preference_floating_window), true);
                floatingWindowSwitch.setChecked(true);
            } else {
                editor.putBoolean(getString(R.string.preference_floating_window), isChecked);
            }
        } else if (vibrateSwitch == buttonView) {
            editor.putBoolean(getString(R.string.preference_vibrate), isChecked);
        } else if (hotkeySwitch == buttonView) {
            if (!isChecked && !SettingsPrefs.isFloatingWindowEnabled(getActivity())) {
                editor.putBoolean(getString(R.string.preference_hotkey), true);
                hotkeySwitch.setChecked(true);
            } else {
                editor.putBoolean(getString(R.string.preference_hotkey), isChecked);
            }
        } else if (callerStopSwitch == buttonView) {
            editor.putBoolean(getString(R.string.preference_caller_stop), isChecked);
        } else if (wordRecognitionSwitch == buttonView) {
            // The flag follows the switch: an unconfigured download unchecks it at once (a
            // setChecked inside this listener calls no listener), a failed one later, and that
            // call stores false.
            if (isChecked) {
                downloadOcrTextLibrary();
            }
            editor.putBoolean(getString(R.string.preference_word_recognition_library), wordRecognitionSwitch.isChecked());
        } else if (ocrExSwitch == buttonView) {
            if (isChecked) {
                downloadOcrExLibrary();
            }
            editor.putBoolean(getString(R.string.preference_ocr_ex_library), ocrExSwitch.isChecked());
        }


        // commit writes synchronously, so the value is already stored when code elsewhere reads
        // the same preference right after this change.
        editor.commit();
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the tapped view with one bound field; rows that need an account
        // start the login screen and set isLoginClicked instead when nobody is logged in.
        if (view == userAgreementLayout) {//用户协议
            WebViewActivity.startWithTitleAndUrl(getActivity(), "用户协议", "http://m.vendor.example/HandPage/UserDeal.shtml");
        } else if (view == privacyPolicyLayout) {//隐私政策
            WebViewActivity.startWithTitleAndUrl(getActivity(), "隐私政策", "http://m.vendor.example/HandPage/Privilege.shtml");
        } else if (view == permissionSettingLayout) {//权限配置
            ActivityNavigator.startLoadOtherFragmentActivity(getActivity(), PermissionSettingFragment.class.getName());
        } else if (view == autoRunLayout) {//定时启动
            // Logged-out users go to login and logged-in users to the auto-run screen, and each
            // path records its own analytics event id.
            if (!UserInfoManager.getInstance().isLogin()) {
                isLoginClicked = true;
                ActivityNavigator.startLoginActivityNewTask(getActivity());
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "脚本自启动");
            } else {
                AutoRunScriptActivity.start(getActivity());
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1072, "有VIP", "");
            }
        } else if (view == uncheckModelLayout) {//防检测
            if (!UserInfoManager.getInstance().isLogin()) {
                isLoginClicked = true;
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            } else {
                AppBuriedClickAgent.get().onEvent(getContext(), 1051, " 防检测弹窗点击【去看看】", "");
                EvroTiaManager.getInstance().showEvroTiaDownloadDialog(getActivity());

            }
        } else if (view == checkUpdateLayout) {//检测更新
            // Shows the update dialog only when an update result is already stored and the network
            // is available; otherwise a toast asks for a connection.
            if (updateResultData != null) {
                if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                    showUpdateDialog();
                } else {
                    ToastUtil.showToast(getActivity(), "请连接网络");
                }

            }
        } else if (view == aboutLayout) {//关于
            ActivityNavigator.startLoadOtherFragmentActivity(getActivity(), AboutFragment.class.getName());
        } else if (view == feedbackLayout) {//意见反馈
        } else if (view == nickName) {//登录注册
            if (!UserInfoManager.getInstance().isLogin()) {
                isLoginClicked = true;
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            }
        } else if (view == avatar_image) {
            if (!UserInfoManager.getInstance().isLogin()) {
                isLoginClicked = true;
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            }
        } else if (view == exitAccountText) {//退出账号

            logoutUser();
        } else if (view == myCollectLayout) {//我的收藏

            if (UserInfoManager.getInstance().isLogin()) {
                ActivityNavigator.startFindMyColectActivity(getActivity());
            } else {
                isLoginClicked = true;
                ActivityNavigator.startLoginToColectActivity(getActivity());
            }
        } else if (view == downloadToolsLayout) {//下载工具
            if (UserInfoManager.getInstance().isLogin()) {
                ActivityNavigator.startFindToolBoxDownloadActivity(getActivity());
            } else {
                isLoginClicked = true;
                ActivityNavigator.startLoginToDownloadToolActivity(getActivity());
            }
        } else if (view == myScriptLayout) {
            if (UserInfoManager.getInstance().isLogin()) {
                ActivityNavigator.startScriptRunRecordActivity(getActivity(), DEFAULT_STATE);
            } else {
                ActivityNavigator.startLoginToScriptRecordActivity(getActivity());
            }
        } else if (view == openVipText) {
            // A stored old-version flag sends the tap to the login screen even when a user is
            // logged in; without the flag, a logged-in user only has the is_display_fwui
            // preference set to false.
            boolean saveoldvipState = PrefsUtil.getBoolean(getActivity(), "share_file_name", "is_old_version_update", false);
            FeatureGate.onTaskStart("mTvOpenOrRenewVip 2 isoldVerson===" + saveoldvipState);
            if (saveoldvipState) {
                isLoginClicked = true;
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            } else {
                if (UserInfoManager.getInstance().isLogin()) {
                    PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "is_display_fwui", false);
                } else {
                    isLoginClicked = true;
                    AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
                    ActivityNavigator.startLoginActivityNewTask(getActivity());
                }

            }
        } else if (view == scriptRunEnvLayout) {
            // Checks the shared dialog flag first so a second tap cannot stack another dialog over
            // one already showing.
            if (!DialogInstanceBaseFragment.isShowing()) {
                RunEnvironmentSelectDialog.showIfAbsent(getFragmentManager());
            }
        } else if (view == installGameLayout) {
            ActivityNavigator.startVAInstallGameActivity(getActivity());
        } else if (view == debugOnButton) {
            showRemoteDebuggingButton(true);
        } else if (view == debugOffButton) {
            stopRemoteDebugging();
        } else if (view == remoteDebuggingCodeLayout) {
            showRemoteDebuggingCode();
        } else if (view == vipPrivilegeIcon) {
            openVipPrivilege();
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "会员特权");
        } else if (view == accessibilitySwitchLayout) {
            // The accessibility settings screen opens only after the overlay permission check
            // passes; without it a toast and the permission dialog are shown and the method
            // returns.
            if (!AlertWindowUtil.canShowAlertWindow(getActivity())) {
                ToastUtil.showToast(getActivity(), "没有开启浮窗权限，请开启!");
                AppOpsDialog dialog = new AppOpsDialog(getActivity(), R.style.Dialog);
                dialog.show();
                return;
            }
            RcAccessibilityManager.INSTANCE.toAccessibilityActivity(getActivity().getClass());
        }
    }

    /**
     * Resets every login-dependent view to its logged-out look, clears the stored user info and
     * posts LoginStateEvent(false) for other listeners.
     */
    private void logoutUser() {
        nickName.setEnabled(true);
        isLoginClicked = false;
        exitAccountText.setVisibility(View.GONE);
        if (expireTime.getVisibility() == View.VISIBLE) {
            expireTime.setVisibility(View.GONE);
        }
        UserInfoManager.getInstance().clearShareUserInfo();
        // Loads an empty URI with the options built from the click-to-login drawable, replacing
        // the previous user's avatar.
        ImageLoader.getInstance().displayImage("", avatar_image, ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));
        nickName.setText(R.string.click);
        openVipText.setText(getString(R.string.vip_open));
        vipCrownIcon.setVisibility(View.GONE);
        anjianVipIcon.setVisibility(View.GONE);
        avatar_image.setBorder("#77B4E8");
        collectCount.setText("0个");
        scriptUseCount.setText("0个");
        EventBus.getDefault().post(new ActionEvents.LoginStateEvent(false));
        // Stores remote debugging as off in the same default preferences that onCheckedChanged
        // writes, whatever state the switch is in.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
                .putBoolean(BaseApplication.getInstance().getString(R.string.preference_remote_debugging), false).commit();
        // Stops debugging and the remote service only when the switch is still checked; with the
        // switch already off this call does nothing.
        closeRemoteDebugging();
    }

    /**
     * Hides both debugging buttons through status 2, then sets the exit action, marks the PC type
     * as 2 (disconnected, per handleRemoteDebuggingStatus) and reports the disconnect before
     * setting the connection and runner states.
     */
    private void stopRemoteDebugging() {
        // 隐藏投屏开关
        handleRemoteDebuggingStatus(2);

        ConnectPCParamManager.getInstance().setAction(Proto.Message.ActionType.EXIT);


        RemoteDebuggingManager.getInstance().setPcType(2);
        PcStatusReporter.getInstance().reportPcDisconnect();
        ConnectedPC.getInstance().setConnectType(241);
        MqRunner.getInstance().setState(12);
    }

    /**
     * Turns the switch off last, after debugging and the remote service have been stopped.
     */
    private void closeRemoteDebugging() {
        if (remoteDebuggingSwitch.isChecked()) {
            stopRemoteDebugging();
            stopRemoteService();
            remoteDebuggingSwitch.setChecked(false);
        }
    }

    /**
     * Shows a loading dialog before reading the download URL from preferences, so every path below
     * dismisses it: the empty-URL return, success and failure.
     */
    private void downloadOcrExLibrary() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        String url = PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "paddle_orc_download_url", "");

        // With no configured URL, the switch is unchecked and left clickable so the user can try
        // again later.
        if (TextUtils.isEmpty(url)) {
            loadingDialog.dismiss();
            ToastUtil.showToast(getContext(), "未配置ocrEx组件库");
            ocrExSwitch.setClickable(true);
            ocrExSwitch.setChecked(false);
            return;
        }


        // On success the switch stays checked and becomes unclickable, matching what
        // refreshOcrExState does once the library is present; on failure it is unchecked and
        // clickable again.
        LibraryDownloader.getInstance().setContext(getActivity()).download(new LibraryDownloader.DownloadListener2() {
            @Override
            public void onDownloadSuccess() {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "ocrEx组件库下载成功！");
                ocrExSwitch.setClickable(false);
            }

            @Override
            public void onDownloadFailed(String error) {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "ocrEx组件库下载失败！" + error);
                ocrExSwitch.setClickable(true);
                ocrExSwitch.setChecked(false);
            }
        }, url);
    }

    /**
     * Same flow as downloadOcrExLibrary, but it reads a different URL key and goes through
     * LibraryManager, whose callback adds an already-exists case.
     */
    private void downloadOcrTextLibrary() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        String url = PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "script_orc_download_url", "");

        if (TextUtils.isEmpty(url)) {
            loadingDialog.dismiss();
            ToastUtil.showToast(getContext(), "未配置ocrText组件库");
            wordRecognitionSwitch.setClickable(true);
            wordRecognitionSwitch.setChecked(false);
            return;
        }

        // On install the switch stays checked and is locked; on failure it is unchecked and
        // unlocked again.
        LibraryManager.getInstance().setContext(getActivity()).downloadTextLibrary(new LibraryManager.InstallCallback() {
            @Override
            public void onInstalled() {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "ocrText组件库下载成功！");
                wordRecognitionSwitch.setClickable(false);
            }

            @Override
            public void alreadyExist() {
                // Only dismisses and toasts, so the switch stays checked and clickable until the
                // next refreshWordRecognitionState locks it.
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "ocrText组件库已下载！");
            }

            @Override
            public void onDownloadFailed(String error) {
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), "ocrText组件库下载失败！" + error);
                wordRecognitionSwitch.setClickable(true);
                wordRecognitionSwitch.setChecked(false);
            }
        }, url);
    }

    /**
     * Unregisters from EventBus and releases the count presenter; the field is nulled afterwards,
     * so a later use of userCenterTask would fail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userCenterTask != null) {
            userCenterTask.release();
            userCenterTask = null;
        }
        if (remoteDebuggingPresenter != null) {
            remoteDebuggingPresenter.cancel();
        }
    }

    /**
     * Fills the header from the now-stored user info and reloads both counts through
     * userCenterTask.
     */
    public void onEventMainThread(ActionEvents.UserEvent event) {
        nickName.setEnabled(false);
        nickName.setText(UserInfoManager.getInstance().getUserInfo().UserName);
        exitAccountText.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, avatar_image, ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));

        // userCenterTask is created in finishViewSetup, which must run before any UserEvent arrives.
        userCenterTask.loadCollectCount();
        userCenterTask.loadDownloadToolsCount();
        // Only a login started from this screen rewrites the script count, using the value already
        // held in scriptCount.
        if (isLoginClicked) {
            scriptUseCount.setText(String.format(getString(R.string.str_count), "" + (scriptCount)));
        }
        refreshUserViews();

    }

    /**
     * Handles the FROM_LOGIN reset, clears a stored pay-success flag, and refreshes the two
     * library switches and the accessibility text, all of which can change while the screen is not
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Writing 0 back into the intent keeps later resumes from logging the views out again.
        if (getActivity().getIntent().getIntExtra(EXTRA_FROM, 0) == FROM_LOGIN) {
            getActivity().getIntent().putExtra(EXTRA_FROM, 0);
            resetLoginState();
        }

        // Only resets the flag to false; nothing else on this screen reacts to it.
        if (PrefsUtil.getBoolean(getActivity(), "share_file_name", "pay_success", false)) {
            PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "pay_success", false);
        }

        refreshWordRecognitionState();
        refreshOcrExState();
        refreshAccessibilityStatus();
    }

    /**
     * Restores the switches from SettingsPrefs, sets default texts, creates the count presenter,
     * computes the script total, fills the header when logged in, starts the update check and
     * restores the remote-debugging buttons.
     */
    @Override
    public void finishViewSetup() {
        remoteDebuggingSwitch.setChecked(SettingsPrefs.isRemoteDebuggingEnabled(getActivity()));
        floatingWindowSwitch.setChecked(SettingsPrefs.isFloatingWindowEnabled(getActivity()));
        hotkeySwitch.setChecked(SettingsPrefs.isHotkeyEnabled(getActivity()));
        vibrateSwitch.setChecked(SettingsPrefs.isVibrateEnabled(getActivity()));
        callerStopSwitch.setChecked(SettingsPrefs.isCallerStopEnabled(getActivity()));

        refreshWordRecognitionState();
        refreshOcrExState();

        collectCount.setText("0个");
        scriptUseCount.setText("0个");

        checkUpdateTitle.setText(getResources().getString(R.string.check_update));
        feedbackTitle.setText(getResources().getString(R.string.feedback));
        aboutTitle.setText(getResources().getString(R.string.about));
        checkUpdateContent.setText(getResources().getString(R.string.newest_version));

        refreshAccessibilityStatus();

        userCenterTask = new FavoriteCountPresenter(getActivity(), this);
        // Sums the row counts of the three record tables, for example 3 + 2 + 1 = 6; the total is
        // shown only when a user is logged in, otherwise the text stays 0个.
        scriptCount = new FwScriptRunRecordDao(getActivity()).queryAll().size() + new ClickAndRecordRunDao(getActivity()).queryAll().size() + new SweepCodeDao(getActivity()).queryAll().size();

        // Mirrors onEventMainThread(UserEvent) for a user who was already logged in, and also
        // loads the collect count and applies the VIP state.
        if (UserInfoManager.getInstance().isLogin()) {
            nickName.setEnabled(false);
            nickName.setText(UserInfoManager.getInstance().getUserInfo().UserName);
            exitAccountText.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, avatar_image, ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));
            userCenterTask.loadCollectCount();

            refreshUserViews();
            refreshVipState();
            scriptUseCount.setText(String.format(getString(R.string.str_count), "" + (scriptCount)));
        }

        // The canonical class name given here is the source that
        // onEventMainThread(UpdateResultEvent) compares against, so only results for this screen
        // are accepted.
        updateManager = new UpdateManager(UserCenterFragment.class.getCanonicalName());
        updateManager.checkUpdate(getActivity());

        userCenterTask.loadDownloadToolsCount();

        // Reapplies the PC state kept in RemoteDebuggingManager: type 1 shows the off button with
        // its five-second timer, type 2 hides both buttons.
        handleRemoteDebuggingStatus(RemoteDebuggingManager.getInstance().getPcType());

        if (UserInfoManager.getInstance().isOpenAppVIP()) {
            vipPrivilegeIcon.setVisibility(View.VISIBLE);
        } else {
            vipPrivilegeIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Turning on needs a login and a debug code; turning off marks the PC as disconnected and
     * stops the remote service after a delay. Exceptions are caught and printed, after which the
     * preference still records isChecked.
     */
    private void handleRemoteDebuggingChanged(SharedPreferences.Editor editor, boolean isChecked) {
        String log = "switchRemoteDebuggingChanged --> isChecked=" + isChecked;
        try {
            if (isChecked) {
                boolean isLogin = UserInfoManager.getInstance().isLogin();
                // Sends the user to login and unchecks the switch; the early return also skips the
                // preference write at the end of this method.
                if (!isLogin) {
                    AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
                    ActivityNavigator.startLoginActivityNewTask(getActivity());
                    remoteDebuggingSwitch.setChecked(false);
                    return;
                }
                String debugCode = RemoteDebuggingManager.getInstance().getDebugCode(getActivity());
                // With no stored debug code one is requested first; with a stored code
                // EmptyAlphaEvent is posted at once.
                if (TextUtils.isEmpty(debugCode)) {
                    if (!allowRemoteDebugSwitch) {
                        return;
                    }

                    // Disables the switch while the request runs; both callbacks enable it again
                    // and reset the gate flag.
                    allowRemoteDebugSwitch = false;
                    this.remoteDebuggingSwitch.setEnabled(false);
                    DebugCodeCallback getDebugCodeCallback = new DebugCodeCallback() {
                        @Override
                        public void onSuccess(SLBaseResult<DebugCodeData> result) {
                            allowRemoteDebugSwitch = true;
                            UserCenterFragment.this.remoteDebuggingSwitch.setEnabled(true);
                            String debugCode;
                            debugCode = result.getData().getDebugCode();
                            String log = "switchRemoteDebuggingChanged --> getDebugCodeSuccess debugCode=" + debugCode;
                            // Stores the new code before posting EmptyAlphaEvent, the same event
                            // the stored-code path posts directly.
                            RemoteDebuggingManager.getInstance().setDebugCode(getActivity(), debugCode);
                            EventBus.getDefault().post(new StubEvents.EmptyAlphaEvent());
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            String log = "switchRemoteDebuggingChanged --> getDebugCodeFailure code=" + code + ", message=" + message;
                            allowRemoteDebugSwitch = true;
                            UserCenterFragment.this.remoteDebuggingSwitch.setEnabled(true);
                            // Unchecks the switch, since the preference was already written as
                            // true when the request started.
                            UserCenterFragment.this.remoteDebuggingSwitch.setChecked(false);
                        }
                    };
                    DebugCodeRequest getDebugCodeRequest = new DebugCodeRequest(getDebugCodeCallback);
                    getDebugCodeRequest.requestDebugCode(getActivity());

                } else {
                    EventBus.getDefault().post(new StubEvents.EmptyAlphaEvent());
                }
            } else {

                // Sets the PC type to 2 and hides the buttons before stopRemoteDebugging repeats
                // the same status change.
                RemoteDebuggingManager.getInstance().setPcType(2);
                this.handleRemoteDebuggingStatus(2);
                stopRemoteDebugging();

                // Delays the stop by 1000 ms; a later handleRemoteDebuggingStatus(2) within that
                // second clears the handler and removes this pending runnable too.
                handler.postDelayed(() -> stopRemoteService(), 1000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after both branches unless an earlier return skipped it; the commit happens in
        // onCheckedChanged.
        editor.putBoolean(getString(R.string.preference_remote_debugging), isChecked);
    }

    /**
     * Hands the stop_service_operate action to ActivityNavigator.navigate with the current
     * activity.
     */
    private void stopRemoteService() {
        ActivityNavigator.navigate(getActivity(), "stop_service_operate");
    }

    // 1：已连接PC，2：已断开PC
    private void handleRemoteDebuggingStatus(int pcType) {
        // Any value other than 1 or 2 changes nothing.
        switch (pcType) {
            case 1:
                showRemoteDebuggingButton(true);
                break;
            case 2:
                debugOffButton.setVisibility(View.GONE);
                debugOnButton.setVisibility(View.GONE);

                // Clears the pending hide message and any delayed stopRemoteService runnable,
                // since a null token matches everything queued on the handler.
                handler.removeCallbacksAndMessages(null);

                break;
        }
    }

    /**
     * true shows the off button and hides the on button for five seconds; false, sent by the
     * handler when that time is up, swaps them back.
     */
    private void showRemoteDebuggingButton(boolean isShow) {
        if (isShow) {
            debugOffButton.setVisibility(View.VISIBLE);
            debugOnButton.setVisibility(View.GONE);
            // Removing the old message first means repeated taps restart the 5 × 1000 ms timer
            // instead of queuing several hides.
            handler.removeMessages(MSG_HIDE_DEBUG_BUTTON);
            handler.sendEmptyMessageDelayed(MSG_HIDE_DEBUG_BUTTON, 5 * 1000);
        } else {
            debugOffButton.setVisibility(View.GONE);
            debugOnButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged-in users get the password dialog; others are sent to login and have the
     * remote-debugging switch unchecked.
     */
    private void showRemoteDebuggingCode() {
        if (UserInfoManager.getInstance().isLogin()) {
            Dialog dialog = new PasswordDialog(getActivity());
            Window dialogWindow = dialog.getWindow();
            // The window must be configured before show(): it is pinned to the bottom, animated
            // with the dialog style and stretched to full width with content height.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.RemoteDebuggingCodeDialogAnim);  //添加动画
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } else {
            AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "用户中心", "");
            ActivityNavigator.startLoginActivityNewTask(getActivity());
            remoteDebuggingSwitch.setChecked(false);
        }
    }

    /**
     * Marks the check-update row with the new-version text and the red dot; nothing here clears
     * them again.
     */
    private void showNewVersionHint() {
        checkUpdateContent.setText(R.string.find_new_version);
        checkUpdateRedPoint.setVisibility(View.VISIBLE);
    }

    /**
     * 打开vip特权
     */
    private void openVipPrivilege() {
        ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
    }

    /**
     * Shows the update dialog through the child fragment manager with the stored result, entry and
     * exit animations and a fixed tag.
     */
    private void showUpdateDialog() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        DialogFragment dialogFragment = UpdateVersionDialogFragment.newInstance(updateResultData);
        //对话框的动画
        fragmentTransaction.setCustomAnimations(
                R.anim.dialog_anim_in, R.anim.dialog_anim_out
        );
        dialogFragment.show(fragmentTransaction, "UpdateVersionDialogFragment");
    }

    /**
     * Either an available or a downloaded text library locks the switch on; otherwise it is
     * unchecked, made clickable and given this listener.
     */
    private void refreshWordRecognitionState() {
        if (LibraryManager.getInstance().isTextLibraryAvailable() || LibraryManager.getInstance().isTextLibraryDownloaded()) {
            wordRecognitionSwitch.setChecked(true);
            wordRecognitionSwitch.setClickable(false);
        } else {
            wordRecognitionSwitch.setChecked(false);
            wordRecognitionSwitch.setClickable(true);
            // Attached after setChecked(false), so that call does not go through this fragment's
            // handler the first time the switch is refreshed.
            wordRecognitionSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Same rule as refreshWordRecognitionState, with OcrExLibraryZipHelper as the only check.
     */
    private void refreshOcrExState() {
        if (OcrExLibraryZipHelper.get().isOcrLibraryAvailable()) {
            ocrExSwitch.setChecked(true);
            ocrExSwitch.setClickable(false);
        } else {
            ocrExSwitch.setChecked(false);
            ocrExSwitch.setClickable(true);
            ocrExSwitch.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Reads the live connection state each time it is called, so the text is current at view setup
     * and on every resume.
     */
    private void refreshAccessibilityStatus() {
        if (RcAccessibilityManager.INSTANCE.isConnect()) {
            accessibilityStatusText.setText("已开启");
        } else {
            accessibilityStatusText.setText("已关闭");
        }

    }

    /**
     * Runs the same reset as the logout row when the activity was opened with FROM_LOGIN.
     */
    private void resetLoginState() {
        logoutUser();
    }

    private void refreshUserViews() {
    }

    /**
     * Accepts only results whose source equals this class's canonical name, then stores them and
     * shows the new-version hint.
     */
    public void onEventMainThread(ActionEvents.UpdateResultEvent updateEvent) {
        if (UserCenterFragment.class.getCanonicalName().equals(updateEvent.getData().getSource())) {
            updateResultData = updateEvent.getData();
            showNewVersionHint();
        }
    }

    @Override
    public void onUpdateResult(UpdateResult data) {
        showNewVersionHint();
        updateResultData = data.getData();
    }

    /**
     * Progress 1 means the PC connected and shows the off button; 2 means the PC closed, which
     * hides the buttons and may post EmptyAlphaEvent once.
     */
    public void onEventMainThread(ActionEvents.ProgressEvent progressEvent) {
        switch (progressEvent.progress) {
            case 1:
                handleRemoteDebuggingStatus(1);
                break;
            case 2:
                String log = "onEventMainThread --> Event.PCClientStatus.REMOTE_CLIENT_CLOSED isNeedIMInit=" + needImInit;
                handleRemoteDebuggingStatus(2);
                // Only a preceding password change sets this flag, and it is reset here so the
                // event is posted a single time.
                if (needImInit) {
                    needImInit = false;
                    EventBus.getDefault().post(new StubEvents.EmptyAlphaEvent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new password, stops debugging and posts EmptyAlphaEvent; because needImInit is
     * set and then read at once, the post always happens and the flag ends false.
     */
    public void onEventMainThread(UpdateLocalDebuggingPasswordEvent updateLocalDebuggingPasswordEvent) {
        String debuggingCode = updateLocalDebuggingPasswordEvent.getDebuggingCode();
        String log = "onEventMainThread --> debuggingCode=" + debuggingCode;
        RemoteDebuggingManager.getInstance().setDebugPassword(getActivity(), debuggingCode);
        stopRemoteDebugging();

        needImInit = true;
        handleRemoteDebuggingStatus(2);

        if (needImInit) {
            needImInit = false;
            EventBus.getDefault().post(new StubEvents.EmptyAlphaEvent());
        }


    }

    /**
     * Writes the collect count straight from the event value, without going through the presenter.
     */
    public void onEventMainThread(IntHolders.IntHolder intHolder) {
        int integer = intHolder.getValue();
        String text = String.format(getString(R.string.str_count), "" + integer);
        collectCount.setText(text);
    }

    /**
     * Asks the presenter to reload the tool count; this needs userCenterTask, which exists only
     * from finishViewSetup until onDestroy.
     */
    public void onEventMainThread(EmptyHolders.EmptyMarker emptyEvent) {
        userCenterTask.loadDownloadToolsCount();
    }

    /**
     * Uses width as a selector and height as the count: only width 1 replaces scriptCount, for
     * example width 1 and height 7 stores and shows 7.
     */
    public void onEventMainThread(ActionEvents.SizeEvent fwScriptCountEvent) {
        FeatureGate.onTaskStart("UserCenterFragment Event.FwScriptCountEvent" + fwScriptCountEvent.height);
        if (fwScriptCountEvent.width == 1) {
            scriptCount = fwScriptCountEvent.height;
            scriptUseCount.setText(String.format(getString(R.string.str_count), "" + (DEFAULT_STATE + scriptCount)));
        }

    }

    /**
     * posX selects and posY is added to the stored total only for display: with scriptCount 4 and
     * posY 2 the text shows 6 while scriptCount stays 4.
     */
    public void onEventMainThread(ActionEvents.PositionEvent fwSweepCodeScriptCountEvent) {
        FeatureGate.onTaskStart("UserCenterFragment Event.FwSweepCodeScriptCountEvent");
        if (fwSweepCodeScriptCountEvent.posX == 1) {
            int count = scriptCount + fwSweepCodeScriptCountEvent.posY;
            scriptUseCount.setText(String.format(getString(R.string.str_count), "" + count));
        }

    }

    /**
     * Created lazily on the first matching TagEvent and cancelled in onDestroy if it exists.
     */
    public UpdateCheckPresenter remoteDebuggingPresenter;

    /**
     * Only tags equal to this class's canonical name trigger an update check, which reuses one
     * presenter across events.
     */
    public void onEventMainThread(ActionEvents.TagEvent event) {
        if (UserCenterFragment.class.getCanonicalName().equals(event.tag)) {
            if (remoteDebuggingPresenter == null) {
                remoteDebuggingPresenter = new UpdateCheckPresenter(this);
            }
            remoteDebuggingPresenter.checkUpdate(getActivity(), ClientDataUtil.getAppPackage(getActivity()), appCode);
        }
    }

    public void onEventMainThread(ActionEvents.SaveEvent saveEvent) {

        // Only refreshes when VIP info exists and marks the user as VIP. A lapsed VIP keeps its
        // icon until refreshVipState runs from finishViewSetup.
        if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
            refreshVipState();
        }

    }

    /**
     * Empty or null text is ignored; the value 免Root gets 写脚本 appended, any other text is shown as
     * is.
     */
    public void onEventMainThread(ActionEvents.TextEvent textEvent) {
        if (!TextUtils.isEmpty(textEvent.getText())) {
            if ("免Root".equals(textEvent.getText())) {
                scriptRunEnvContent.setText(textEvent.getText() + "写脚本");
            } else {
                scriptRunEnvContent.setText(textEvent.getText());
            }

        }
    }

    /**
     * VIP needs both the VIP info and the VIP flag; the icon shows and the avatar border switches
     * colour, otherwise the icon hides and the border returns to the colour logoutUser also sets.
     */
    private void refreshVipState() {
        if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
            anjianVipIcon.setVisibility(View.VISIBLE);

            //登录画框加边
            avatar_image.setBorder("#FE9901");
        } else {
            anjianVipIcon.setVisibility(View.GONE);
            avatar_image.setBorder("#77B4E8");
        }
    }

    /**
     * Looks up every view once, sets fixed titles, and applies the FROM_LOGIN clear and the stored
     * run environment before any listener is attached.
     */
    private void bindViews(View view) {
        headLayout = view.findViewById(R.id.fuc_user_head_ll);
        avatar_image = view.findViewById(R.id.fuc_user_head_icon);
        nickName = view.findViewById(R.id.fuc_head_tv_nick);
        exitAccountText = view.findViewById(R.id.fuc_exit_account_tv);
        userAgreementLayout = view.findViewById(R.id.fuc_agreement_include);
        remoteDebuggingCodeLayout = view.findViewById(R.id.fuc_remote_debugging_identification_code);
        privacyPolicyLayout = view.findViewById(R.id.fuc_privacy_policy_include);
        permissionSettingLayout = view.findViewById(R.id.fuc_permission_setting_include);
        checkUpdateLayout = view.findViewById(R.id.fuc_check_update_include);
        // Several rows reuse the same iucl_* ids, so each lookup is made inside its own row
        // layout; searching the whole view would return the first row's child.
        checkUpdateTitle = checkUpdateLayout.findViewById(R.id.iucl_title_tv);
        checkUpdateContent = checkUpdateLayout.findViewById(R.id.iucl_content_tv);
        checkUpdateRedPoint = checkUpdateLayout.findViewById(R.id.iucl_red_point);
        aboutLayout = view.findViewById(R.id.fuc_about_include);
        aboutContent = aboutLayout.findViewById(R.id.iucl_content_tv);


        debugBoxLayout = view.findViewById(R.id.rl_remote_debugging_box);
        debugProgressBar = view.findViewById(R.id.pb_remote_debug_box);
        debugProgressText = view.findViewById(R.id.tv_remote_debugging_box_progressbar);
        debugOffButton = view.findViewById(R.id.iv_remote_debugging_btn_off);
        debugOnButton = view.findViewById(R.id.iv_remote_debugging_btn_on);
        // The debugging box and both buttons start hidden. Only the PC status restored in finishViewSetup
        // or a later event shows them.
        debugBoxLayout.setVisibility(View.GONE);
        debugOffButton.setVisibility(View.GONE);
        debugOnButton.setVisibility(View.GONE);

        autoRunLayout = view.findViewById(R.id.auto_run_lay);


        vipPrivilegeIcon = view.findViewById(R.id.user_fm_vip_privilege);
        anjianVipIcon = view.findViewById(R.id.user_head_anjin_vip_user);

        accessibilityStatusText = view.findViewById(R.id.tv_user_accessibility_switch);
        accessibilitySwitchLayout = view.findViewById(R.id.ll_user_accessibility_switch);

        // Builds the version text as package, dot, appCode, then appSubCode in brackets, for
        // example p.3424(V) for package p and version code V.
        aboutContent.setText(ClientDataUtil.getAppPackage(getActivity()) + "." + appCode + "(" + appSubCode + ")");
        aboutTitle = aboutLayout.findViewById(R.id.iucl_title_tv);


        feedbackLayout = view.findViewById(R.id.fuc_feedback_include);

        feedbackTitle = feedbackLayout.findViewById(R.id.iucl_title_tv);


        //关闭意见反馈
        feedbackLayout.setVisibility(View.GONE);


        // Clears stored user info when opened after login; onResume later resets the views for the
        // same intent extra.
        if (getActivity().getIntent().getIntExtra(EXTRA_FROM, 0) == FROM_LOGIN) {
            UserInfoManager.getInstance().clearShareUserInfo();
        }

        expireTime = view.findViewById(R.id.fuc_head_expire_time);
        openVipText = view.findViewById(R.id.tv_open_vip);


        myScriptLayout = view.findViewById(R.id.fuc_my_script_include);
        scriptUseCount = myScriptLayout.findViewById(R.id.tv_script_use_count);

        myCollectLayout = view.findViewById(R.id.fuc_my_collect_include);
        collectCount = myCollectLayout.findViewById(R.id.tv_collect_count);

        downloadToolsLayout = view.findViewById(R.id.fuc_downtool_include);
        downloadToolsCount = downloadToolsLayout.findViewById(R.id.tv_download_tools_count);


        remoteDebuggingSwitch = view.findViewById(R.id.preference_remote_debugging_switch);
        floatingWindowSwitch = view.findViewById(R.id.preference_floating_window);
        vibrateSwitch = view.findViewById(R.id.preference_vibrate);
        callerStopSwitch = view.findViewById(R.id.preference_caller_stop);
        wordRecognitionSwitch = view.findViewById(R.id.preference_word_recognition_library);
        ocrExSwitch = view.findViewById(R.id.preference_ocr_ex_library);
        hotkeySwitch = view.findViewById(R.id.preference_hotkey);

        vipCrownIcon = view.findViewById(R.id.iv_vip_crown);

        scriptRunEnvLayout = view.findViewById(R.id.fuc_script_run_include);
        scriptRunEnvContent = scriptRunEnvLayout.findViewById(R.id.iucl_content_tv);
        scriptRunEnvTitle = scriptRunEnvLayout.findViewById(R.id.iucl_title_tv);
        scriptRunEnvTitle.setText(R.string.user_center_script_run_environment);

        // Falls back to the no-root string resource when nothing is stored, and the stored value
        // 免Root gets 无障碍 put in front of it.
        String runType = PrefsUtil.getString(
                getContext(),
                "share_file_name",
                "script_run_environment",
                getContext().getString(R.string.user_center_script_run_no_root));
        if ("免Root".equals(runType)) {
            runType = "无障碍" + runType;
        }
        scriptRunEnvContent.setText(runType);

        installGameLayout = view.findViewById(R.id.fuc_install_game_include);
        installGameTitle = installGameLayout.findViewById(R.id.iucl_title_tv);
        installGameTitle.setText(R.string.user_center_install_game_app);

        // Titles for the shared row layouts are set here because those rows take their text from
        // code.
        agreementTitle = userAgreementLayout.findViewById(R.id.iucl_title_tv);
        agreementTitle.setText(R.string.user_center_agreement);
        privacyPolicyTitle = privacyPolicyLayout.findViewById(R.id.iucl_title_tv);
        privacyPolicyTitle.setText(R.string.user_center_privacy_policy);
        permissionSettingTitle = permissionSettingLayout.findViewById(R.id.iucl_title_tv);
        permissionSettingTitle.setText(R.string.user_center_permission_setting);
        debugCodeTitle = remoteDebuggingCodeLayout.findViewById(R.id.iucl_title_tv);
        debugCodeTitle.setText(R.string.remote_debugging_identification_code);

        uncheckModelLayout = view.findViewById(R.id.rl_un_check_model);

    }

}
