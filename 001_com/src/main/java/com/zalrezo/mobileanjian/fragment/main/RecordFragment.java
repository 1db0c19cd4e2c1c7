/*
 * Main-screen tab for record scripts, built on ClickAndRecordFragment: it sets the script type to
 * RECORD and supplies the base class hooks for the guide dialog, app pickers and run actions.
 * initDataAfterView registers with EventBus, may send a one-time ad request for site 7, and gives
 * MainActivity a callback for later requests. The replies come back as AdShowEvent and either push
 * or hide the inherited auxiliary entrance. Tapping the card opens a detail screen for the current
 * script rather than the run UI.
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
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.presenter.RecordPresenter;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.view.dialog.MainAppGudieRecordDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class RecordFragment extends ClickAndRecordFragment {

    /**
     * Created in getContentView. toAppActivity and toSelectAppActivity need that to have run
     * first.
     */
    private RecordPresenter recordPresenter;
    /**
     * Per-instance guard that works alongside the stored preference flag for the first-open
     * request.
     */
    private boolean isLoadFirst = false;
    /**
     * Replaced on every request, so onDestroy stops only the most recent manager. It stays null if
     * no request was made.
     */
    private AdShowManager adShowManager;

    @Override
    protected void setScriptType() {
        type = ScriptType.RECORD;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        recordPresenter = new RecordPresenter(getActivity());
        return inflater.inflate(R.layout.fragment_main_record, parent, false);
    }

    @Override
    protected void showMainGuideDialogFragment() {
        // Only read here. The guide is shown on every call until something else stores true under
        // this key.
        boolean isShowMainGuide = SharepreferenceUtil.getSharePreBoolean(getActivity().getApplicationContext(), "share_file_name", "key_share_main_guide_record", false);
        if (!isShowMainGuide) {
            MainAppGudieRecordDialogFragment recordGuideDialogFragment = new MainAppGudieRecordDialogFragment();
            recordGuideDialogFragment.show(getChildFragmentManager(),  MainAppGudieRecordDialogFragment.class.getName());
        }
    }

    @Override
    protected void toAppActivity() {
        recordPresenter.toRecordAppScriptActivity();
    }

    @Override
    protected void toSelectAppActivity(Context context) {
        MobclickAgent.onEvent(getActivity(), "Record_new");
        // Unlike the click tab, this leaves the runner's current script untouched.
        recordPresenter.toFloatForSkip(getActivity().getClass());
    }

    @Override
    protected void carfLayoutClick() {
        // Wraps the current script for the detail screen and marks it as opened from the first
        // page. mScript must be non-null, because its PROP file path is read below.
        MyAppScript myAppScript = new MyAppScript();
        myAppScript.script = mScript;
        myAppScript.scriptSetEnum = ScriptSetEnum.FIRST_PAGE;
        myAppScript.scriptPath = mScript.getPROPFile().getPath();
        myAppScript.type = type;
        IntentUtil.toMyScriptDetailInfoActivityForMain(getActivity(), myAppScript);
    }

    @Override
    protected void playRunClick() {
        // Starts the floating run UI with the inherited script and app, without resetting the
        // runner's script.
        IntentUtil.toFloatRunUI(getActivity(), type, getActivity().getClass(), mScript,myApp);
    }

    @Override
    public void initDataAfterView() {
        super.initDataAfterView();
        // Registered before the request below, because its reply is delivered as an AdShowEvent to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        boolean isSwitchReqFirst = com.zalrezo.mobileanjian.utils.SharepreferenceUtil.getSharePreBoolean(getActivity(), "share_file_name", "is_record_switch_first", false);
        if (!isSwitchReqFirst) {
            // Stored before the network check. An offline first run therefore means the site 7
            // request is never sent from here.
            com.zalrezo.mobileanjian.utils.SharepreferenceUtil.putSharePreBoolean(getActivity(), "share_file_name", "is_record_switch_first", true);
            if (NetworkUtil.isAvailable(getActivity()) && !isLoadFirst) {
                isLoadFirst = true;
                adShowManager = new AdShowManager();
                adShowManager.AdIsShow(getActivity(), 7);
            }
        }
        ((MainActivity)getActivity()).setOnRecordCallBackMain(new MainActivity.OnRecordCallBackMain() {
            @Override
            public void onClickRecord(int type) {
                LogUtils.logError("setOnRecordCallBackMain ");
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
            // Null when no request was ever sent.
            adShowManager.onStop();
        }
    }

    /**
     * Every AdShowEvent reaches both tabs, so only site 7, the id this fragment requests, is acted
     * on. Status "1" pushes the entrance switch with the "LZ" tag. Any other status, including
     * null, hides the entrance layout.
     */
    public void onEventMainThread(Event.AdShowEvent event) {
        int type = event.getSite();
        String json = event.getStatus();
        switch (type) {
            case 7:
                LogUtils.logError("ClickAndRecordFragment Constants.SITE_RECORD_SWITCH");
                if ("1".equals(json)) {
                    fwAuxiliaryAndJumpPresenter.pushFwEntranceSwitch(getActivity(), "LZ");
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
        // Updates the inherited head icon for the new login state.
        displayHeadIcon(event.isLogin());
    }

}
