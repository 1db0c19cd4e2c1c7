/*
 * Click-script tab. It supplies the click layout, sets scriptType to CLICK and sends the shared
 * buttons to ClickPresenter and ActivityNavigator. After the base setup it registers on EventBus
 * for login and version events and, on the first visit with network, shows the ad with code 6. It
 * also installs a tab-refresh listener on MainActivity that shows the ad for the refreshed tab. A
 * VersionEvent with code 6 decides whether the entrance button is fetched or hidden. onDestroy
 * undoes the registration.
 */
package com.zalrezo.mobileanjian.vip.fragment.main;

import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.activity.LogUtil;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.manager.AdShowManager;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieClickDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.umeng.analytics.MobclickAgent;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

import com.zalrezo.mobileanjian.vip.presenter.ClickPresenter;

public class ClickFragment extends ClickAndRecordFragment {
    /**
     * Created in createContentView, before setupListeners attaches any click handler.
     */
    private ClickPresenter clickRunner;


    private AdShowManager adShowManager;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        clickRunner = new ClickPresenter(getActivity());
        return inflater
                .inflate(R.layout.fragment_main_click, container, false);
    }


    @Override
    public void onPlayClick() {
        // script and myApp come from the base onResume. Unlike onLayoutClick, this also gives the
        // runner a fresh empty Script4Run.
        ActivityNavigator.runScript(getActivity(), scriptType, getActivity().getClass(), script, myApp);
        Script4Run script4Run = new Script4Run();
        MqRunner.getInstance().setScript(script4Run);

    }

    @Override
    public void initScriptType() {
        scriptType = ScriptType.CLICK;
    }

    @Override
    public void initGuide() {
        // This method only reads the flag. While the flag is false, the guide dialog is shown on
        // every view setup.
        boolean isGuideMainDialogClickShowed = SharepreferenceUtil.
                getSharePreBoolean(getActivity().getApplicationContext(), "share_file_name", "key_share_main_guide_click", false);

        if (!isGuideMainDialogClickShowed) {
            new MainAppGudieClickDialogFragment()
                    .show(getChildFragmentManager(), MainAppGudieClickDialogFragment.class.getName());
        }
    }

    @Override
    public void onListClick() {

        clickRunner.toClickAppScriptActivity();

    }

    @Override
    public void onLayoutClick() {
        ActivityNavigator.runScript(getActivity(), scriptType, getActivity().getClass(), script, myApp);
    }

    @Override
    public void onAddAndRecordClick(Context context) {
        MobclickAgent.onEvent(getActivity(), "Touch_new");
        // Passes the host activity class, as the run calls do.
        clickRunner.toFloatForSkip(getActivity().getClass());
        Script4Run script4Run = new Script4Run();
        MqRunner.getInstance().setScript(script4Run);

    }


    /**
     * EventBus delivers on the main thread because of this method name, so the view can be touched
     * directly.
     */
    public void onEventMainThread(ActionEvents.LoginStateEvent event) {
        refreshAvatar(event.loggedIn);
    }

    @Override
    public void finishViewSetup() {
        super.finishViewSetup();
        // Registered after super, so auxiliaryHelper already exists when a VersionEvent arrives.
        EventBus.getDefault().register(this);


        // The flag is written before the network check. With no network on the first visit, this
        // path never shows the type-6 ad later.
        boolean isClickSwitchFirst = SharepreferenceUtil
                .getSharePreBoolean(getActivity(), "share_file_name", "is_click_switch_first", false);
        if (!isClickSwitchFirst) {
            SharepreferenceUtil.putSharePreBoolean(getActivity(), "share_file_name", "is_click_switch_first", true);
            if (NetworkUtil.isAvailable(getActivity())) {
                if (!adShown) {
                    adShown = true;
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), 6);
                }
            }
        }
        ((MainActivity) getActivity()).setTabRefreshListener(new MainActivity.TabRefreshListener() {

            @Override
            public void onTabRefresh(int tabPosition) {
                LogUtil.debug("setOnClickCallBackMain");
                if (NetworkUtil.isAvailable(getActivity())) {
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), tabPosition);
                }
            }
        });


    }

    /**
     * Guards the first-visit ad within this instance. The stored flag guards it across launches.
     */
    private boolean adShown = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in finishViewSetup.
        EventBus.getDefault().unregister(this);
        if (adShowManager != null) {
            adShowManager.onStop();
        }
    }

    /**
     * Only code 6 is handled. Label "1" asks the presenter for the entrance with tag DYD, and its
     * callbacks then fill the button. Any other label hides it.
     */
    public void onEventMainThread(ActionEvents.VersionEvent event) {
        int type = event.getCode();
        String data = event.getLabel();
        if (type == 6) {
            LogUtil.debug("ClickAndRecordFragment Constants.SITE_CLICK_SWITCH");
            if ("1".equals(data)) {

                auxiliaryHelper.pushFwEntranceSwitch(getActivity(), "DYD");
            } else {
                fwEntranceLayout.setVisibility(View.GONE);
            }
        }
    }


}
