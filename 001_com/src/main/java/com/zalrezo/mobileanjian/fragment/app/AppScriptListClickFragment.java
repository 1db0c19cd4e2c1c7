/*
 * Click-script version of the shared list page. It sets the click script type and source tag
 * before the view is built, opens app selection passing 1 from the add icon, and starts the tapped
 * script through FwScriptInfoManager.
 */
package com.zalrezo.mobileanjian.fragment.app;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

/**
 * 用户脚本列表(单击脚本列表)
 */
public class AppScriptListClickFragment extends
        AppScriptListRecordAndClickFragment {

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        source = "AnJianMEJBLB";
        setType(ScriptType.CLICK);
    }

    @Override
    protected void onClickAddScriptIcon() {
        IntentUtil.toSelectInstallAppActivity(getActivity(),
                1, false);
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(ActionBarType.BACK_TITLE,
                getString(R.string.head_my_game));
    }

    @Override
    protected void onItemClickEvent(int position) {
        FwScriptInfoManager.getInstance().startClickOrRecordHandler(
                myAppScripts.get(position), getActivity(),
                1);
    }

    @Override
    public void initDataAfterView() {
        // Calls super first so that the adapter, handler, presenter and list binding are in place
        // before the click-specific icon and empty-list tip are applied.
        super.initDataAfterView();

        mImgAddScript.setImageResource(R.drawable.img_click_add_create_click);
        mTvTips.setText(R.string.clc_no_script);
    }
}
