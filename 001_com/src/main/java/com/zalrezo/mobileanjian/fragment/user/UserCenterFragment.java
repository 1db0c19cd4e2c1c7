/*
 * Builds and drives the user-center screen: a login header with avatar and VIP status, counters
 * for favorites, downloaded tools and script runs, setting switches, and rows that open the
 * agreement, privacy, about, update, run-environment and game-install screens. initViews and
 * initView look up the widgets, setupListeners wires clicks and switches, and finishViewSetup
 * fills the views from preferences, local databases and the login state, then starts the requests.
 * Later data arrives through UserCenterPresenter callbacks, EventBus onEventMainThread handlers,
 * and flags read in onResume. A user counts as logged in only when both UserInfoManager and
 * SyteRexManager say so, and clearLoginOpera resets every login-dependent view. versionData,
 * useScriptCount, sweepCodeScriptCount and isOtherLogin are the state these paths share.
 */
package com.zalrezo.mobileanjian.fragment.user;
import com.zalrezo.mobileanjian.vip.fragment.user.AboutFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.LicenseFragment;
import com.zalrezo.mobileanjian.vip.fragment.user.PrivacyPolicyFragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindMyCollectEventDelete;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindToolBoxDownloadEvent;
import com.zalrezo.mobileanjian.activity.find.inf.UpdateBySVNVersionView;
import com.zalrezo.mobileanjian.activity.find.inf.UserCenterInf;
import com.zalrezo.mobileanjian.activity.find.presenter.UpdateBySVNVersionPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.UserCenterPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackNetFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UpdateManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.zalrezo.mobileanjian.view.dialog.LibraryUILoadingDialog;
import com.zalrezo.mobileanjian.vip.view.dialog.UpdateVersionDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.view.floatview.va.RunEnvironmentSelectDialog;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.kyleduo.switchbutton.SwitchButton;
import app.library.download.LibraryManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * Implements the click, checked-change, user-center view and SVN-update view interfaces itself, so
 * every row, switch and both presenters report back to this one instance.
 */
public class UserCenterFragment extends BasicBackNetFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UserCenterInf, UpdateBySVNVersionView {

    /**
     * Appended after the app version name for the about row, so a version name of "3.1" displays
     * as "3.1.420". It is also the value sent to loadUpdateBySvnVersion.
     */
    public static final String SVN_VERSION = "420";
    private TextView checkUpdateTitleTv;
    private TextView checkUpdateContentTv;
    private TextView aboutTitleTv;
    private TextView aboutTitleContentTv;
    private TextView feedbackTitleTv;
    private TextView downtooltContentTv;


    private RelativeLayout userHeadLl;
    private RelativeLayout agreementInclude;
    private RelativeLayout privacyPolicyInclude;
    private RelativeLayout checkUpdateInclude;
    private RelativeLayout aboutInclude;
    private RelativeLayout feedbackInclude;
    private RelativeLayout mRlScriptRunEnvironment;
    private RelativeLayout mRlInstallGame;

    private LinearLayout myCollectInclude;
    private LinearLayout mMyScriptRecord;
    private LinearLayout downtoolInclude;

    private TextView myCollectContentTv;
    private TextView mTvScriptUseCount;
    private TextView userHeadIconTv;
    private TextView userVipExpireTime;
    private TextView mTvScriptRunOption;
    private TextView mTvScriptRunEnvironment;
    private TextView mTvInstallGameTitle;
    private TextView mTvAgreementTitle;
    private TextView mTvPrivacyPolicyTitle;

    private RoundImageView userHeadIv;

    /**
     * Intent extra key. initView and onResume both compare it against FW_LOGOUT_DIALOG to decide
     * whether to force a logout.
     */
    public static final String FROM = "from";
    private int myCollectionCount = 0;
    public static final int FW_LOGOUT_DIALOG = 1;
    private UserCenterPresenter userCenterPresenter;
    private UpdateManager updateManager;
    /**
     * Set to true by every click or path that sends the user to a login screen, and reset to false
     * only in clearLoginOpera. UserCenterLoginSuccessEvent reads it to decide whether to show the
     * script-run count.
     */
    private boolean isOtherLogin = false;
    /**
     * Null until a matching CheckVersionEvent or onSuccessUpdateBySVN supplies data. While it is
     * null, tapping the update row does nothing.
     */
    private UpdateResult.Data versionData;
    /**
     * Created lazily on the first matching CheckVersionBySVNEvent, so onDestroy cancels it only if
     * that event ever arrived.
     */
    private UpdateBySVNVersionPresenter updateBySVNVersionPresenter;
    private TextView exitAccountTv;
    private ImageView checkUpdateRedPointIv;
    private SwitchButton mSwitchFloat, mSwitchVibrate, mSwitchCallStop, mSwitchHot, mSwitchWordRecognitionLibrary;
    private ImageView mImgVipCrown;
    private TextView mTvOpenOrRenewVip;
    /**
     * The displayed script count is the sum of this value and useScriptCount. The two are updated
     * independently by the presenter and the two Fw count events.
     */
    private int sweepCodeScriptCount = 0;
    private int useScriptCount = 0;

    @Override
    public void initViews(View view) {
        // The content layout is added before initView, which finds every widget by id in the
        // passed view.
        addContentLayout(R.layout.fragment_user_center);
        initView(view);
    }

    @Override
    public void initTitle() {
        // The bus is registered here and unregistered in onDestroy. EventBus delivers to the
        // onEventMainThread methods below on the UI thread, based on the method name and parameter
        // type.
        EventBus.getDefault().register(this);
        setResultCode(R.string.usercenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (userCenterPresenter != null) {
            userCenterPresenter.cancelRequest();
            userCenterPresenter = null;
        }
        if (updateBySVNVersionPresenter != null) {
            updateBySVNVersionPresenter.onCancel();
        }
    }

    /**
     * Returns null for every method name. The two callbacks below ignore whatever they receive.
     */
    @Override
    public Object getData(String method) {
        return null;
    }

    @Override
    public void uiDataSuccess(Object object) {

    }

    @Override
    public void uiDataError(VolleyError error) {
    }


    /**
     * Dispatches by comparing v with the stored view references. The login-gated targets require
     * both managers to be logged in. Otherwise they set isOtherLogin and open a login screen
     * variant for that target.
     */
    @Override
    public void onClick(View v) {
        if (v == agreementInclude) {
            IntentUtil.toLoadOtherFragmentActivity(getActivity(),
                    LicenseFragment.class.getName());
        } else if (v == privacyPolicyInclude) {
            IntentUtil.toLoadOtherFragmentActivity(getActivity(),
                    PrivacyPolicyFragment.class.getName());
        } else if (v == checkUpdateInclude) {
            // The update row acts only after version data has arrived. Without a network
            // connection it shows a toast instead of the dialog.
            if (versionData != null) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToast(getActivity(), "请连接网络");
                } else {
                    showUpdateVersionDialog();
                }
            }
        } else if (v == aboutInclude) {
            IntentUtil.toLoadOtherFragmentActivity(getActivity(),
                    AboutFragment.class.getName());
        } else if (v == feedbackInclude) {
        } else if (v == userHeadIconTv) {
            // The name text and the avatar open login only when the user is not fully logged in.
            // When the user is logged in the click has no effect, and finishViewSetup also
            // disables the name text.
            if (!UserInfoManager.getInstance().isLogin() || !SyteRexManager.getInstance().isLogin()) {
                isOtherLogin = true;
                IntentUtil.toLoginActivity(getActivity());
            }
        } else if (v == userHeadIv) {
            if (!UserInfoManager.getInstance().isLogin() || !SyteRexManager.getInstance().isLogin()) {
                isOtherLogin = true;
                IntentUtil.toLoginActivity(getActivity());
            }
        } else if (v == exitAccountTv) {
            clearLoginOpera();
        } else if (v == myCollectInclude) {
            if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                IntentUtil.toFindMyColectActivity(getActivity());
            } else {
                isOtherLogin = true;
                IntentUtil.toLoginFindMyColectActivity(getActivity());
            }
        } else if (v == downtoolInclude) {
            if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                IntentUtil.toFindToolBoxDownloadActivity(getActivity());
            } else {
                isOtherLogin = true;
                IntentUtil.toLoginUserDownloadActivity(getActivity());
            }
        } else if (v == mMyScriptRecord) {
            if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                IntentUtil.toScriptRunRecordActivity(getActivity(), 0);
            } else {
                // This branch marks the login as started here before opening login.
                isOtherLogin = true;
                IntentUtil.toLoginMyScriptRecordActivity(getActivity());
            }
        } else if (v == mTvOpenOrRenewVip) {
            // When the is_old_version_update flag is set, this sends the user to login whatever
            // the current login state is, and payment is never started.
            boolean isOldVersion = SharepreferenceUtil.getSharePreBoolean(getActivity(), "share_file_name", "is_old_version_update", false);
            LogUtils.logError("mTvOpenOrRenewVip isoldVerson===" + isOldVersion);
            if (isOldVersion) {
                isOtherLogin = true;
                IntentUtil.toLoginActivity(getActivity());
            } else {
                if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                    // is_display_fwui is set to false just before SyteRexManager's payment is
                    // started.
                    SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "is_display_fwui", false);
                    SyteRexManager.getInstance().pay();
                } else {
                    isOtherLogin = true;
                    IntentUtil.toLoginActivity(getActivity());
                }
            }
        } else if (v == mRlScriptRunEnvironment) {
            // The isShowing check keeps a second run-environment dialog from being stacked on top
            // of an open one.
            if (!RunEnvironmentSelectDialog.isShowing()) {
                RunEnvironmentSelectDialog.show(getFragmentManager());
            }
        } else if (v == mRlInstallGame) {
            IntentUtil.toVAInstallGameActivity(getActivity());
        }
    }

    /**
     * Uses the child fragment manager, so the dialog is tied to this fragment. The custom
     * animations must be set on the transaction before show(ft, tag) adds and commits it.
     */
    private void showUpdateVersionDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UpdateVersionDialogFragment updateVersionDialogFragment = UpdateVersionDialogFragment.newInstance(versionData);
        ft.setCustomAnimations(R.anim.dialog_anim_in,
                R.anim.dialog_anim_out);
        updateVersionDialogFragment.show(ft, "UpdateVersionDialogFragment");
    }

    @Override
    public void finishViewSetup() {
        mSwitchFloat.setChecked(PreferenceHelp.isOpenFloat(getActivity()));
        mSwitchHot.setChecked(PreferenceHelp.isHotKey(getActivity()));
        mSwitchVibrate.setChecked(PreferenceHelp.isOpenVibrator(getActivity()));
        mSwitchCallStop.setChecked(PreferenceHelp.isCallCloseScript(getActivity()));
        // Runs before the counters are filled, so the library switch reflects the installed state
        // as soon as the screen is built.
        judgeRecognitionLibraryAvailable();
        // 我的收藏数量,脚本使用数量
        myCollectContentTv.setText("0个");
        mTvScriptUseCount.setText("0个");
        checkUpdateTitleTv.setText(getResources().getString(R.string.check_update));
        feedbackTitleTv.setText(getResources().getString(R.string.feedback));
        aboutTitleTv.setText(getResources().getString(R.string.about));
        checkUpdateContentTv.setText(getResources().getString(R.string.newest_version));
        // The presenter is created here. The event handlers and callbacks that use
        // userCenterPresenter depend on this method having run first.
        userCenterPresenter = new UserCenterPresenter(getActivity(), this);

        // The counts come from the full row lists of three tables. For example, 3 Fw runs, 2
        // click-and-record runs and 1 sweep-code run give useScriptCount 6.
        FwScriptRunRecordDao fwScriptRunRecordDao = new FwScriptRunRecordDao(getActivity());
        int fwTimes = fwScriptRunRecordDao.queryAll().size();

        ClickAndRecordRunDao clickAndRecordRunDao = new ClickAndRecordRunDao(getActivity());
        int clickTimes = clickAndRecordRunDao.queryAll().size();

        SweepCodeDao sweepCodeDao = new SweepCodeDao(getActivity());
        int sweepCodeTimes = sweepCodeDao.queryAll().size();

        useScriptCount = fwTimes + clickTimes + sweepCodeTimes;

        // Logged in means logged in with both UserInfoManager and SyteRexManager. If either one is
        // missing, the views keep their logged-out state.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
            userHeadIconTv.setEnabled(false);
            userHeadIconTv.setText(UserInfoManager.getInstance()
                    .getUserInfo().UserName);
            exitAccountTv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(UserInfoManager
                    .getInstance().getUserInfo().AvatarUrl, userHeadIv,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));
            userCenterPresenter.requestGetFavoriteCount();
            isDisplayVipLogo();
            // Only logged-in users see the locally computed run count; the logged-out view keeps
            // the zero.
            mTvScriptUseCount.setText(String.format(getString(R.string.str_count), String.valueOf(useScriptCount)));
        }
        // The source is this class's canonical name, and the CheckVersionEvent handler accepts
        // only events carrying that same source, so update checks started by other screens are
        // ignored here.
        updateManager = new UpdateManager(UserCenterFragment.class
                .getCanonicalName());
        updateManager.checkUpdate(getActivity());
        // Unlike the favorite count, the download-tool count is requested whatever the login state
        // is.
        userCenterPresenter.requestGetLocalDownloadToolCount();
    }


    /**
     * 判断识别库是否存在并展示相应效果
     */
    private void judgeRecognitionLibraryAvailable() {
        // When the library is present, the switch is checked and made unclickable so it cannot be
        // turned off. When it is absent, the switch is unchecked before the listener is attached,
        // so that setChecked call fires no callback and only the user turning it on starts a
        // download.
        boolean isDownload = LibraryManager.getInstance().setContext(getActivity()).isTextLibraryAvailable();
        if (isDownload) {
            mSwitchWordRecognitionLibrary.setChecked(true);
            mSwitchWordRecognitionLibrary.setClickable(false);
        } else {
            mSwitchWordRecognitionLibrary.setChecked(false);
            mSwitchWordRecognitionLibrary.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Acts only when IsVip is 1. There is no else branch, so any other value leaves the views as
     * they were; clearLoginOpera hides the crown and expiry time.
     */
    private void isDisplayVipLogo() {
        if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
            userVipExpireTime.setVisibility(View.VISIBLE);
            mImgVipCrown.setVisibility(View.VISIBLE);
            mTvOpenOrRenewVip.setText(getString(R.string.vip_renewal_fee));
            userVipExpireTime.setText(String.format(getString(R.string.user_expire_time),
                    SyteRexManager.getInstance().getUserInfo().VIPExpireTime));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The extra is reset to 0 before logout, so later resumes of the same activity do not log
        // out again.
        if (getActivity().getIntent().getIntExtra(FROM, 0) == FW_LOGOUT_DIALOG) {
            getActivity().getIntent().putExtra(FROM, 0);
            logout();
        }

        // The pay_success flag is cleared before the user-info refresh, so each recorded payment
        // is handled once. On success the VIP views are redrawn, and a failure leaves them
        // unchanged.
        boolean isPaySuccess = SharepreferenceUtil.getSharePreBoolean(getActivity(), "share_file_name",
                "pay_success", false);
        if (isPaySuccess) {
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                    "pay_success", false);
            SyteRexManager.getInstance().requestUserInfoEvent(new GetDataListener() {
                @Override
                public void onSuccess(Object data) {
                    SyteRexManager.getInstance().getUserInfo();
                    isDisplayVipLogo();
                }

                @Override
                public void onFaulure(int errorCode) {

                }
            });
        }

        // Re-checked on every resume, so an install made elsewhere locks the switch when the
        // screen returns.
        judgeRecognitionLibraryAvailable();
    }


    @Override
    public void setupListeners() {
        agreementInclude.setOnClickListener(this);
        privacyPolicyInclude.setOnClickListener(this);
        checkUpdateInclude.setOnClickListener(this);
        myCollectInclude.setOnClickListener(this);
        downtoolInclude.setOnClickListener(this);
        aboutInclude.setOnClickListener(this);
        feedbackInclude.setOnClickListener(this);
        userHeadIconTv.setOnClickListener(this);
        userHeadIv.setOnClickListener(this);
        exitAccountTv.setOnClickListener(this);
        mMyScriptRecord.setOnClickListener(this);
        mTvOpenOrRenewVip.setOnClickListener(this);
        mSwitchFloat.setOnCheckedChangeListener(this);
        mSwitchCallStop.setOnCheckedChangeListener(this);
        mSwitchHot.setOnCheckedChangeListener(this);
        mSwitchVibrate.setOnCheckedChangeListener(this);
        mRlScriptRunEnvironment.setOnClickListener(this);
        mRlInstallGame.setOnClickListener(this);
    }

    /**
     * Several rows reuse one item layout, so their title, content and red-point views are found by
     * the shared iucl_ ids inside each row container rather than in the whole view.
     */
    private void initView(View view) {
        userHeadLl = (RelativeLayout) view.findViewById(R.id.fuc_user_head_ll);
        userHeadIv = (RoundImageView) view.findViewById(R.id.fuc_user_head_icon);
        userHeadIconTv = (TextView) view.findViewById(R.id.fuc_head_tv_nick);
        exitAccountTv = (TextView) view.findViewById(R.id.fuc_exit_account_tv);
        agreementInclude = (RelativeLayout) view.findViewById(R.id.fuc_agreement_include);
        privacyPolicyInclude = (RelativeLayout) view.findViewById(R.id.fuc_privacy_policy_include);
        checkUpdateInclude = (RelativeLayout) view.findViewById(R.id.fuc_check_update_include);
        checkUpdateTitleTv = (TextView) checkUpdateInclude.findViewById(R.id.iucl_title_tv);
        checkUpdateContentTv = (TextView) checkUpdateInclude.findViewById(R.id.iucl_content_tv);
        checkUpdateRedPointIv = (ImageView) checkUpdateInclude.findViewById(R.id.iucl_red_point);
        aboutInclude = (RelativeLayout) view.findViewById(R.id.fuc_about_include);
        aboutTitleContentTv = (TextView) aboutInclude.findViewById(R.id.iucl_content_tv);
        // The about row's content text is the version name, a dot, and SVN_VERSION.
        StringBuilder builder = new StringBuilder();
        builder.append(TelephoneUtil.getVersionName(getActivity())).append(".").append(SVN_VERSION);
        aboutTitleContentTv.setText(builder.toString());
        aboutTitleTv = (TextView) aboutInclude.findViewById(R.id.iucl_title_tv);
        feedbackInclude = (RelativeLayout) view.findViewById(R.id.fuc_feedback_include);
        feedbackTitleTv = (TextView) feedbackInclude.findViewById(R.id.iucl_title_tv);
        feedbackInclude.setVisibility(View.GONE);
        // With the logout extra set, the stored user info is cleared while the views are still
        // being built, so finishViewSetup already sees a logged-out user. onResume then performs
        // the full logout.
        if (getActivity().getIntent().getIntExtra(FROM, 0) == FW_LOGOUT_DIALOG) {
            UserInfoManager.getInstance().clearShareUserInfo();
        }
        userVipExpireTime = (TextView) view.findViewById(R.id.fuc_head_expire_time);
        mTvOpenOrRenewVip = (TextView) view.findViewById(R.id.tv_open_vip);
        // The open or renew VIP text starts hidden. isDisplayVipLogo changes only its text, not
        // its visibility.
        mTvOpenOrRenewVip.setVisibility(View.GONE);
        mMyScriptRecord = (LinearLayout) view.findViewById(R.id.fuc_my_script_include);
        mTvScriptUseCount = (TextView) mMyScriptRecord.findViewById(R.id.tv_script_use_count);
        myCollectInclude = (LinearLayout) view.findViewById(R.id.fuc_my_collect_include);
        myCollectContentTv = (TextView) myCollectInclude.findViewById(R.id.tv_collect_count);
        downtoolInclude = (LinearLayout) view.findViewById(R.id.fuc_downtool_include);
        downtooltContentTv = (TextView) downtoolInclude.findViewById(R.id.tv_download_tools_count);
        mSwitchFloat = (SwitchButton) view.findViewById(R.id.preference_floating_window);
        mSwitchVibrate = (SwitchButton) view.findViewById(R.id.preference_vibrate);
        mSwitchCallStop = (SwitchButton) view.findViewById(R.id.preference_caller_stop);
        mSwitchWordRecognitionLibrary = (SwitchButton) view.findViewById(R.id.preference_word_recognition_library);
        mSwitchHot = (SwitchButton) view.findViewById(R.id.preference_hotkey);
        mImgVipCrown = (ImageView) view.findViewById(R.id.iv_vip_crown);
        mRlScriptRunEnvironment = (RelativeLayout) view.findViewById(R.id.fuc_script_run_include);
        mTvScriptRunOption = (TextView) mRlScriptRunEnvironment.findViewById(R.id.iucl_content_tv);
        mTvScriptRunEnvironment = (TextView) mRlScriptRunEnvironment.findViewById(R.id.iucl_title_tv);
        mTvScriptRunEnvironment.setText(R.string.user_center_script_run_environment);
        // The run-environment row shows the saved script_run_environment choice, falling back to
        // the no-root string. ScriptRunEnvironmentSelectEvent updates it while the screen is open.
        String scriptTitle = SharepreferenceUtil.getSharePreString(getContext(), "share_file_name",
                "script_run_environment", getContext().getString(R.string.user_center_script_run_no_root));
        mTvScriptRunOption.setText(scriptTitle);
        mRlInstallGame = (RelativeLayout) view.findViewById(R.id.fuc_install_game_include);
        mTvInstallGameTitle = (TextView) mRlInstallGame.findViewById(R.id.iucl_title_tv);
        mTvInstallGameTitle.setText(R.string.user_center_install_game_app);
        mTvAgreementTitle = (TextView) agreementInclude.findViewById(R.id.iucl_title_tv);
        mTvAgreementTitle.setText(R.string.user_center_agreement);
        mTvPrivacyPolicyTitle = (TextView) privacyPolicyInclude.findViewById(R.id.iucl_title_tv);
        mTvPrivacyPolicyTitle.setText(R.string.user_center_privacy_policy);
    }


    /**
     * Repeats the logged-in branch of finishViewSetup without re-checking the login state, and
     * also refreshes the download-tool count. The run count is written only when login was started
     * from this screen and SyteRexManager reports a login.
     */
    public void onEventMainThread(Event.UserCenterLoginSuccessEvent event) {
        userHeadIconTv.setEnabled(false);
        userHeadIconTv.setText(UserInfoManager.getInstance().getUserInfo().UserName);
        exitAccountTv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(UserInfoManager
                .getInstance().getUserInfo().AvatarUrl, userHeadIv,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));
        userCenterPresenter.requestGetFavoriteCount();
        userCenterPresenter.requestGetLocalDownloadToolCount();
        if (isOtherLogin) {
            if (SyteRexManager.getInstance().isLogin()) {
                mTvScriptUseCount.setText(String.format(getString(R.string.str_count), String.valueOf(useScriptCount)));
            }
        }
        isDisplayVipLogo();
    }

    /**
     * 执行退出或切换账号操作
     */
    private void clearLoginOpera() {
        // Resets the header, VIP views and counters to the logged-out state. It logs out of
        // SyteRexManager only if logged in there, clears the stored user info, and posts
        // ExitOrLoginAccountEvent(false) so other subscribers can react. The download-tool count
        // is left as it was.
        userHeadIconTv.setEnabled(true);
        isOtherLogin = false;
        exitAccountTv.setVisibility(View.GONE);
        if (userVipExpireTime.getVisibility() == View.VISIBLE) {
            userVipExpireTime.setVisibility(View.GONE);
        }
        if (SyteRexManager.getInstance().isLogin()) {
            SyteRexManager.getInstance().loginOut();
        }
        UserInfoManager.getInstance().clearShareUserInfo();
        // An empty URI is given with the bg_click_login display options, so the avatar falls back
        // to what those options define.
        ImageLoader.getInstance().displayImage("", userHeadIv,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.bg_click_login));
        userHeadIconTv.setText(R.string.click);
        mTvOpenOrRenewVip.setText(getString(R.string.vip_open));
        mImgVipCrown.setVisibility(View.GONE);
        myCollectContentTv.setText("0个");
        mTvScriptUseCount.setText("0个");
        EventBus.getDefault().post(new Event.ExitOrLoginAccountEvent(false));
    }


    /**
     * Only events whose source equals this class's canonical name are handled. The data is kept
     * for the update dialog, and the row switches to the new-version text and red point.
     */
    public void onEventMainThread(Event.CheckVersionEvent event) {
        if (UserCenterFragment.class.getCanonicalName().equals(event.getData().getSource())) {
            // 展示更新版本的文字
            versionData = event.getData();
            updateTextVisibility();
        }
    }

    /**
     * The delete event already carries the new total, so it is shown directly without a request.
     */
    public void onEventMainThread(FindMyCollectEventDelete.MyCollectEventDelete event) {
        int count = event.getCollectCount();
        myCollectContentTv.setText(String.format(getString(R.string.str_count), String.valueOf(count)));
    }

    /**
     * A tool deletion triggers a fresh local count through the presenter instead of decrementing
     * the shown number.
     */
    public void onEventMainThread(FindToolBoxDownloadEvent.DeleteCountEvent event) {
        userCenterPresenter.requestGetLocalDownloadToolCount();
    }

    @Override
    public void updateFavoriteCount(int count) {
        myCollectContentTv.setText(String.format(getString(R.string.str_count), String.valueOf(count)));
    }

    @Override
    public void updateLoacalDownloadToolCount(int count) {
        downtooltContentTv.setText(String.format(getString(R.string.str_count), String.valueOf(count)));
    }

    @Override
    public void updateScriptUseCount(int count) {
        LogUtils.logError("userCenterFragment updateScriptUseCount " + count);
        useScriptCount = count;
        int totalCount = (count + sweepCodeScriptCount);
        mTvScriptUseCount.setText(String.format(getString(R.string.str_count), String.valueOf(totalCount)));
    }

    /**
     * Only events with isScuccess equal to 1 change the count, and any other value is ignored. The
     * new total again includes sweepCodeScriptCount.
     */
    public void onEventMainThread(Event.FwScriptCountEvent event) {
        LogUtils.logError("UserCenterFragment Event.FwScriptCountEvent" + event.count);
        if (event.isScuccess == 1) {
            useScriptCount = event.count;
            int totalCount = useScriptCount + sweepCodeScriptCount;
            mTvScriptUseCount.setText(String.format(getString(R.string.str_count), String.valueOf(totalCount)));
        }
    }

    /**
     * For example, a sweep count of 4 with useScriptCount 6 shows 10, and a later run count of 7
     * would show 11.
     */
    public void onEventMainThread(Event.FwSweepCodeScriptCountEvent event) {
        LogUtils.logError("UserCenterFragment Event.FwSweepCodeScriptCountEvent");
        if (event.isScuccess == 1) {
            // The sweep-code count is stored and added for display. A later script count update
            // shows useScriptCount plus sweepCodeScriptCount again.
            sweepCodeScriptCount = event.count;
            int totalCount = event.count + useScriptCount;
            mTvScriptUseCount.setText(String.format(getString(R.string.str_count), String.valueOf(totalCount)));
        }
    }

    /**
     * 注销
     */
    private void logout() {
        clearLoginOpera();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor sharedPreferences;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        if (mSwitchFloat == buttonView) {
            if (!isChecked) {
                if (!PreferenceHelp.isHotKey(getActivity())) {
                    // Cannot set both to false.
                    sharedPreferences.putBoolean(getString(R.string.preference_floating_window), true);
                    mSwitchFloat.setChecked(true);
                } else {
                    sharedPreferences.putBoolean(getString(R.string.preference_floating_window), isChecked);
                }
            } else {
                sharedPreferences.putBoolean(getString(R.string.preference_floating_window), isChecked);
            }
        } else if (mSwitchVibrate == buttonView) {
            sharedPreferences.putBoolean(getString(R.string.preference_vibrate), isChecked);
        } else if (mSwitchHot == buttonView) {
            if (!isChecked) {
                if (!PreferenceHelp.isOpenFloat(getActivity())) {
                    // Cannot set both to false.
                    sharedPreferences.putBoolean(getString(R.string.preference_hotkey), true);
                    mSwitchHot.setChecked(true);
                } else {
                    sharedPreferences.putBoolean(getString(R.string.preference_hotkey), isChecked);
                }
            } else {
                sharedPreferences.putBoolean(getString(R.string.preference_hotkey), isChecked);
            }
        } else if (mSwitchCallStop == buttonView) {
            sharedPreferences.putBoolean(getString(R.string.preference_caller_stop), isChecked);
        } else if(mSwitchWordRecognitionLibrary == buttonView){
            sharedPreferences.putBoolean(getString(R.string.preference_word_recognition_library), isChecked);
            // The preference is saved as true before the download result is known. Only turning
            // the switch on starts a download.
            if(isChecked){
                recognitionLibraryDownloadOperate();
            }
        }
        sharedPreferences.commit();
    }

    /**
     * A loading dialog stays up until one of the three callbacks dismisses it. A successful
     * install locks the switch on. A failure unlocks and unchecks it, which re-enters
     * onCheckedChanged and stores false. alreadyExist only dismisses the dialog and shows a toast.
     */
    private void recognitionLibraryDownloadOperate() {
        final LibraryUILoadingDialog dialog = new LibraryUILoadingDialog(getActivity());
        dialog.show();
        LibraryManager.getInstance().setContext(getActivity()).downloadTextLibrary(new LibraryManager.InstallCallback() {
            @Override
            public void onDownloadFailed(String msg) {
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), "文字识别库下载失败！");
                mSwitchWordRecognitionLibrary.setClickable(true);
                mSwitchWordRecognitionLibrary.setChecked(false);
            }

            @Override
            public void onInstalled() {
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), "文字识别库下载成功！");
                mSwitchWordRecognitionLibrary.setClickable(false);
            }

            @Override
            public void alreadyExist() {
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), "文字识别库已下载！");
            }
        }, "https://res2.library-host.example/Resource/ocr/Android.zip");
    }

    /**
     * Only events whose source matches this class are handled. The presenter is created on first
     * use and then reused, and it is sent the app version name together with SVN_VERSION.
     */
    public void onEventMainThread(Event.CheckVersionBySVNEvent event) {
        if (UserCenterFragment.class.getCanonicalName().equals(event.source)) {
            if (updateBySVNVersionPresenter == null) {
                updateBySVNVersionPresenter = new UpdateBySVNVersionPresenter(this);
            }
            updateBySVNVersionPresenter.loadUpdateBySvnVersion(
                    getActivity(),
                    TelephoneUtil.getVersionName(getActivity()),
                    SVN_VERSION);
        }
    }

    @Override
    public void onSuccessUpdateBySVN(UpdateResult updateResult) {
        updateTextVisibility();
        versionData = updateResult.getData();
    }

    /**
     * Only ever moves the row into the new-version state. finishViewSetup sets the starting
     * newest_version text.
     */
    private void updateTextVisibility() {
        checkUpdateContentTv.setText(R.string.find_new_version);
        checkUpdateRedPointIv.setVisibility(View.VISIBLE);
    }


    /**
     * An empty or null title is ignored, so the row keeps its previous text.
     */
    public void onEventMainThread(Event.ScriptRunEnvironmentSelectEvent event) {
        if (!TextUtils.isEmpty(event.getTitle())) {
            mTvScriptRunOption.setText(event.getTitle());
        }
    }
}
