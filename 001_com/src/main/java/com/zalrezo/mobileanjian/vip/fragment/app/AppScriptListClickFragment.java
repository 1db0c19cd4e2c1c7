/*
 * Click-script list for one app, built on AppScriptListRecordAndClickFragment: it sets the click
 * title, add icon, empty-list tip, buried key, bizKey and ScriptType.CLICK. A tapped script is
 * launched through ScriptRunManager unless AlertWindowUtil.saveNoRootFlag returns true; in that
 * case a no-permission toast is shown.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.umeng.analytics.MobclickAgent;

import app.cache.state.ScriptRunManager;
import app.util2.AlertWindowUtil;
import app.util2.ToastUtil;

public class AppScriptListClickFragment extends AppScriptListRecordAndClickFragment {
    public static final String TAG7 = AppScriptListClickFragment.class.getSimpleName();

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(R.string.head_my_game));
    }

    @Override
    public void onAddScriptClicked() {
        SlLog.i(TAG7, "onClickAddScriptIcon --> ");
        // The app picker opens only when the device is rooted and saveNoRootFlag returns false;
        // otherwise the same toast as in launchScript is shown.
        if (RootUtil.isRoot() && !AlertWindowUtil.saveNoRootFlag(getActivity()))
            SelectApplicationListActivity.startWithType(getActivity(), 1, false);
        else {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.root_no_premission));
        }
    }

    @Override
    public void initViewData() {
        // Runs the parent's setup first, then replaces its add-button image and empty-list tip
        // text.
        super.initViewData();
        addButton.setImageResource(R.drawable.img_click_add_create_click);
        tipsView.setText(R.string.clc_no_script);
    }

    @Override
    public void loadData() {
        // bizKey and scriptType are set after the parent's loadData has run.
        super.loadData();
        bizKey = "AnJianMEJBLB";
        setScriptType(ScriptType.CLICK);
    }

    @Override
    public void launchScript(int position) {
        // The Touch_one analytics event is sent before the permission check, so refused launches
        // are counted too.
        MobclickAgent.onEvent(getActivity(), "Touch_one");
        if (AlertWindowUtil.saveNoRootFlag(getActivity())) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.root_no_premission));
            return;
        }
        ScriptRunManager.getInstance().launchGameScript(scriptList.get(position), getActivity(), 1);
    }

    @Override
    public String getBuriedKey() {
        return "点一点";
    }
}
