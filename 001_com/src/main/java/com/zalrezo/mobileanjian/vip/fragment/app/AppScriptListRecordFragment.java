/*
 * List screen for recorded scripts. loadData sets the script type to RECORD, sets the promotion
 * key and sets the root manager's op types. Adding a script needs root access with the no-root
 * flag unset. Launching a script is refused while that flag is set; otherwise it opens the
 * script's detail screen.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.umeng.analytics.MobclickAgent;

import app.util2.AlertWindowUtil;
import app.util2.ActivityNavigator;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.util2.ToastUtils2;

/**
 * 这是界面 搜索TAG录制的流脚本列表 界面
 */
public class AppScriptListRecordFragment extends AppScriptListRecordAndClickFragment {

    @Override
    public void finishViewSetup() {
        // Titles the bar with a fixed string instead of the app user name used by the base class.
        pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(R.string.add_record_name));
    }

    @Override
    public void onAddScriptClicked() {
        // Both conditions must hold: root is available and saveNoRootFlag returns false. Otherwise
        // a missing-permission toast is shown.
        if (RootUtil.isRoot() && !AlertWindowUtil.saveNoRootFlag(getActivity())) {
            SelectApplicationListActivity.startWithType(getActivity(), 2, false);
        } else {
            ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.root_no_premission));
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Runs after super and sets the record-specific add icon and empty-list tip.
        addButton.setImageResource(R.drawable.img_record_add_create_record);
        tipsView.setText(R.string.record_no_script);
    }

    @Override
    public void loadData() {
        super.loadData();
        // bizKey is passed to hintController.loadPopularize in initViewData.
        bizKey = "AnJianMEJBLB";
        setScriptType(ScriptType.RECORD);

        TemporaryRootManager.getInstance().setAddOpType("5");
        TemporaryRootManager.getInstance().setOpType("25");
    }

    @Override
    public void launchScript(final int position) {
        // The analytics event is logged before the flag check, so refused launches are counted
        // too.
        MobclickAgent.onEvent(getActivity(), "Record_two");
        if (AlertWindowUtil.saveNoRootFlag(getActivity())) {
            ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.root_no_premission));
            return;
        }

        ActivityNavigator.startMyScriptDetailInfoActivity(getActivity(), scriptList.get(position));
    }

    @Override
    public String getBuriedKey() {
        // The base class's onClick uses this as the analytics key when a signed-out user taps add.
        return "录制";
    }
}
