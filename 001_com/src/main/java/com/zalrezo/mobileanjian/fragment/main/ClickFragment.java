/*
 * Main-screen tab for click scripts, built on ClickAndRecordFragment: it sets the script type to
 * CLICK and fills in the base class hooks for the guide dialog, app pickers and run actions. After
 * the view is built, initDataAfterView registers with EventBus, may send a one-time ad request for
 * site 6, and installs a MainActivity callback that sends further requests. Replies arrive on the
 * main thread as AdShowEvent and decide whether the inherited auxiliary entrance is pushed or
 * hidden. onDestroy unregisters and stops the AdShowManager it holds.
 */
package com.zalrezo.mobileanjian.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.AdShowManager;
import com.zalrezo.mobileanjian.vip.presenter.ClickPresenter;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.dialog.MainAppGudieClickDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ClickFragment extends ClickAndRecordFragment {

    /**
     * Created in getContentView, so toAppActivity and toSelectAppActivity rely on the view having
     * been built first.
     */
    private ClickPresenter clickPresenter;
    /**
     * Per-instance guard. Together with the stored preference flag, it limits the first-open
     * request.
     */
    private boolean isLoadFirst = false;
    /**
     * Holds only the latest manager because each request replaces it. onDestroy stops whichever
     * one is held, or none if no request was ever made.
     */
    private AdShowManager adShowManager;

    @Override
    protected void setScriptType() {
        type = ScriptType.CLICK;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        clickPresenter = new ClickPresenter(getActivity());
        return inflater.inflate(R.layout.fragment_main_click, parent, false);
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // Registration must come before the ad request below, because the reply is delivered as an
        // AdShowEvent to onEventMainThread.
        EventBus.getDefault().register(this);
        boolean isSwitchReqFirst = SharepreferenceUtil.getSharePreBoolean(getActivity(), "share_file_name", "is_click_switch_first", false);
        if (!isSwitchReqFirst) {
            // The flag is stored before the network check. If the device is offline on the first
            // run, the site 6 request is never sent from here afterwards.
            SharepreferenceUtil.putSharePreBoolean(getActivity(), "share_file_name", "is_click_switch_first", true);
            if (NetworkUtil.isAvailable(getActivity()) && !isLoadFirst) {
                isLoadFirst = true;
                adShowManager = new AdShowManager();
                adShowManager.AdIsShow(getActivity(), 6);
            }
        }
        ((MainActivity) getActivity()).setOnClickCallBackMain(new MainActivity.OnClickCallBackMain() {
            @Override
            public void onClickClick(int type) {
                LogUtils.logError("setOnClickCallBackMain");
                if (NetworkUtil.isAvailable(getActivity())) {
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), type);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adShowManager != null) {
            adShowManager.onStop();
        }
    }

    @Override
    protected void showMainGuideDialogFragment() {
        // The key is only read here. The guide keeps showing on every call until other code stores
        // true under it.
        boolean isShowMainGuide = SharepreferenceUtil.getSharePreBoolean(getActivity().getApplicationContext(), "share_file_name",
                "key_share_main_guide_click", false);
        if (!isShowMainGuide) {
            MainAppGudieClickDialogFragment clickGuideDialogFragment = new MainAppGudieClickDialogFragment();
            clickGuideDialogFragment
                    .show(getChildFragmentManager(), MainAppGudieClickDialogFragment.class.getName());
        }
    }

    @Override
    protected void toAppActivity() {
        clickPresenter.toClickAppScriptActivity();
    }

    @Override
    protected void toSelectAppActivity(Context context) {
        MobclickAgent.onEvent(getActivity(), "Touch_new");
        clickPresenter.toFloatForSkip(getActivity().getClass());
        // Replaces the runner's current script with an empty Script4Run after the float flow has
        // started.
        MqRunner.getInstance().setScript(new Script4Run());
    }

    @Override
    protected void carfLayoutClick() {
        // Opens the floating run UI with the inherited current script and app. Unlike
        // playRunClick, it leaves the runner's script as it is.
        IntentUtil.toFloatRunUI(getActivity(), type, getActivity().getClass(), mScript,myApp);
    }

    @Override
    protected void playRunClick() {
        IntentUtil.toFloatRunUI(getActivity(), type, getActivity().getClass(), mScript,myApp);
        MqRunner.getInstance().setScript(new Script4Run());
    }


    /**
     * Both tab fragments receive every AdShowEvent, so only site 6, the id this fragment requests,
     * is handled. Status "1" pushes the entrance switch with the "DYD" tag through the inherited
     * presenter. Any other status, including null, hides the entrance layout.
     */
    public void onEventMainThread(Event.AdShowEvent event) {
        int type = event.getSite();
        String json = event.getStatus();
        switch (type) {
            case 6:
                LogUtils.logError("ClickAndRecordFragment Constants.SITE_CLICK_SWITCH");
                if ("1".equals(json)) {
                    fwAuxiliaryAndJumpPresenter.pushFwEntranceSwitch(getActivity(), "DYD");
                } else {
                    mLLFwAuxiliaryEntrance.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登录或退出账号的通知。
     */
    public void onEventMainThread(Event.ExitOrLoginAccountEvent event) {
        // Refreshes the inherited head icon to match the new login state.
        displayHeadIcon(event.isLogin());
    }
}
