package com.zalrezo.mobileanjian.vip.fragment.main;

import a4.AdConfigUtils;
import com.zalrezo.mobileanjian.activity.LogUtil;
import a4.ScriptNavigator;
import a4.SharedPrefsUtils;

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

import n5.PrefsUtils;

import r3.RecordRunnerHelper;

/**
 * Record-script variant. scriptType is RECORD, and switch events and first-visit ads use type 7.
 */
public class RecordFragment extends ClickAndRecordFragment {

    private RecordRunnerHelper recordRunner;


    private AdShowManager adShowManager;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        recordRunner = new RecordRunnerHelper(getActivity());
        return inflater
                .inflate(R.layout.fragment_main_record, container, false);
    }


    @Override
    public void onPlayClick() {
        // Unlike the click variant, no empty Script4Run is given to MqRunner here.
        ScriptNavigator.startScriptRun(getActivity(), scriptType, getActivity().getClass(), script, myApp);

    }

    @Override
    public void initScriptType() {
        scriptType = ScriptType.RECORD;
    }

    @Override
    public void initGuide() {
        // The guide flag is read through PrefsUtils. The first-visit flag below goes through
        // SharedPrefsUtils, with the same file name.
        boolean isGuideMainDialogRecordShowed = PrefsUtils.
                getBoolean(getActivity().getApplicationContext(), "share_file_name", "key_share_main_guide_record", false);

        if (!isGuideMainDialogRecordShowed) {
            new MainAppGudieRecordDialogFragment()
                    .show(getChildFragmentManager(), MainAppGudieRecordDialogFragment.class.getName());
        }
    }


    @Override
    public void onListClick() {
        recordRunner.openScriptList();

    }

    /**
     * Opens the settings of the latest script on FIRST_PAGE. script must be non-null because
     * getPROPFile is called on it, yet onResume nulls it when no latest script exists.
     */
    @Override
    public void onLayoutClick() {
        MyAppScript myAppScript = new MyAppScript();
        Script latestScript = myAppScript.script = script;
        myAppScript.scriptSetEnum = ScriptSetEnum.FIRST_PAGE;
        myAppScript.scriptPath = latestScript.getPROPFile().getPath();
        myAppScript.type = scriptType;
        ScriptNavigator.toScriptSet(getActivity(), myAppScript);
    }

    @Override
    public void onAddAndRecordClick(Context context) {
        MobclickAgent.onEvent(getActivity(), "Record_new");
        recordRunner.createScript(getActivity().getClass());


    }


    public void onEventMainThread(ActionEvents.LoginStateEvent event) {
        refreshAvatar(event.loggedIn);
    }

    @Override
    public void onDestroyView2() {
        super.onDestroyView2();
        EventBus.getDefault().register(this);


        // The flag is written before the ad check. The type-7 ad is tried at most once through
        // this path, even if ads are off at that moment.
        boolean isRecordSwitchFirst = SharedPrefsUtils
                .getBoolean(getActivity(), "share_file_name", "is_record_switch_first", false);
        if (!isRecordSwitchFirst) {
            SharedPrefsUtils.putBoolean(getActivity(), "share_file_name", "is_record_switch_first", true);
            if (AdConfigUtils.isAdEnabled(getActivity())) {
                // Per-instance guard against showing the first-visit ad twice.
                if (!adShown) {
                    adShown = true;
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), 7);
                }
            }
        }

        ((MainActivity) getActivity()).setTabSwitchListener(new MainActivity.TabSwitchListener() {

            // Each tab switch creates a new AdShowManager. onDestroy stops only the last one.
            @Override
            public void onTabSwitched(int tabPosition) {
                LogUtil.debug("setOnRecordCallBackMain ");

                if (AdConfigUtils.isAdEnabled(getActivity())) {
                    adShowManager = new AdShowManager();
                    adShowManager.AdIsShow(getActivity(), tabPosition);
                }

            }
        });

    }

    private boolean adShown = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData.
        EventBus.getDefault().unregister(this);
        if (adShowManager != null) {
            adShowManager.onStop();
        }
    }

    /**
     * Only type 7 is handled. "1" loads the entrance with source "LZ". Any other value, null
     * included, hides it.
     */
    public void onEventMainThread(ActionEvents.VersionEvent event) {
        int type = event.getCode();
        String data = event.getLabel();
        if (type == 7) {
            LogUtil.debug("ClickAndRecordFragment Constants.SITE_RECORD_SWITCH");
            if ("1".equals(data)) {

                auxiliaryHelper.loadFwAuxiliary(getActivity(), "LZ");
            } else {
                fwEntranceLayout.setVisibility(View.GONE);
            }
        }
    }
}
