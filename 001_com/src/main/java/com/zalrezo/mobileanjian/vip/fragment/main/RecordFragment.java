/*
 * Record-script tab. It supplies the record layout, sets scriptType to RECORD and sends the shared
 * buttons to RecordPresenter and ActivityNavigator. A layout click opens the detail screen of the
 * recent script instead of running it. After the base setup it registers on EventBus, shows the ad
 * with code 7 on the first visit with network, and installs a tab-switch listener on MainActivity
 * that shows the ad for the new tab. A VersionEvent with code 7 fetches the entrance with tag LZ
 * or hides it.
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
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGudieRecordDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.umeng.analytics.MobclickAgent;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

import com.zalrezo.mobileanjian.vip.presenter.RecordPresenter;

public class RecordFragment extends ClickAndRecordFragment {

    /**
     * Created in createContentView, before any click listener is attached.
     */
    private RecordPresenter recordRunner;


    private AdShowManager adShowManager;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        recordRunner = new RecordPresenter(getActivity());
        return inflater
                .inflate(R.layout.fragment_main_record, container, false);
    }


    @Override
    public void onPlayClick() {
        // Unlike ClickFragment, no Script4Run reset follows the run.
        ActivityNavigator.runScript(getActivity(), scriptType, getActivity().getClass(), script, myApp);

    }

    @Override
    public void initScriptType() {
        scriptType = ScriptType.RECORD;
    }

    @Override
    public void initGuide() {
        // This method only reads the flag. While the flag is false, the guide dialog is shown on
        // each view setup.
        boolean isGuideMainDialogRecordShowed = SharepreferenceUtil.
                getSharePreBoolean(getActivity().getApplicationContext(), "share_file_name", "key_share_main_guide_record", false);

        if (!isGuideMainDialogRecordShowed) {
            new MainAppGudieRecordDialogFragment()
                    .show(getChildFragmentManager(), MainAppGudieRecordDialogFragment.class.getName());
        }
    }


    @Override
    public void onListClick() {
        recordRunner.toRecordAppScriptActivity();

    }

    @Override
    public void onLayoutClick() {
        // Needs a non-null script from the base onResume, since its PROP file path is read. The
        // script is wrapped as FIRST_PAGE with that path and scriptType.
        MyAppScript myAppScript = new MyAppScript();
        // Sets the wrapper field and keeps a local alias in one step.
        Script latestScript = myAppScript.script = script;
        myAppScript.scriptSetEnum = ScriptSetEnum.FIRST_PAGE;
        myAppScript.scriptPath = latestScript.getPROPFile().getPath();
        myAppScript.type = scriptType;
        ActivityNavigator.startMyScriptDetailInfoForUpToDownActivity(getActivity(), myAppScript);
    }

    @Override
    public void onAddAndRecordClick(Context context) {
        MobclickAgent.onEvent(getActivity(), "Record_new");
        recordRunner.toFloatForSkip(getActivity().getClass());


    }


    /**
     * EventBus delivers this on the main thread, so the avatar view can be updated directly.
     */
    public void onEventMainThread(ActionEvents.LoginStateEvent event) {
        refreshAvatar(event.loggedIn);
    }

    @Override
    public void finishViewSetup() {
        super.finishViewSetup();
        // Registered after super, so auxiliaryHelper exists before a VersionEvent can reach it.
        EventBus.getDefault().register(this);


        // The flag is written before the network check. The type-7 ad is tried at most once through
        // this path, even with no network at that moment.
        boolean isRecordSwitchFirst = SharepreferenceUtil
                .getSharePreBoolean(getActivity(), "share_file_name", "is_record_switch_first", false);
        if (!isRecordSwitchFirst) {
            SharepreferenceUtil.putSharePreBoolean(getActivity(), "share_file_name", "is_record_switch_first", true);
            if (NetworkUtil.isAvailable(getActivity())) {
                if (!adShown) {
                    adShown = true;
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), 7);
                }
            }
        }

        ((MainActivity) getActivity()).setTabSwitchListener(new MainActivity.TabSwitchListener() {

            @Override
            public void onTabSwitch(int tabPosition) {
                LogUtil.debug("setOnRecordCallBackMain ");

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
     * Only code 7 is handled. Label "1" requests the entrance with tag LZ, and any other label
     * hides the button.
     */
    public void onEventMainThread(ActionEvents.VersionEvent event) {
        int type = event.getCode();
        String data = event.getLabel();
        if (type == 7) {
            LogUtil.debug("ClickAndRecordFragment Constants.SITE_RECORD_SWITCH");
            if ("1".equals(data)) {

                auxiliaryHelper.pushFwEntranceSwitch(getActivity(), "LZ");
            } else {
                fwEntranceLayout.setVisibility(View.GONE);
            }
        }
    }
}
