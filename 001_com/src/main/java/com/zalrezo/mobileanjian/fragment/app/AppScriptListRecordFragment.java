/*
 * Record-script version of the shared list page. Besides setting the record type and source tag,
 * it sets StartScriptManager's current root and run types. The add icon opens app selection
 * passing 2, and a tapped script opens its detail screen instead of starting.
 */
package com.zalrezo.mobileanjian.fragment.app;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;

public class AppScriptListRecordFragment extends AppScriptListRecordAndClickFragment {

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        source = "AnJianMEJBLB";
        setType(ScriptType.RECORD);
        StartScriptManager.getInstance().setCurrentRootType(
                "5");
        StartScriptManager.getInstance().setCurrentRunType(
                "25");
    }

    @Override
    protected void onClickAddScriptIcon() {
        IntentUtil.toSelectInstallAppActivity(getActivity(),
                2, false);
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(ActionBarType.BACK_TITLE,
                getString(R.string.add_record_name));
    }

    @Override
    protected void onItemClickEvent(int position) {
        IntentUtil.toMyScriptDetailInfoActivity(getActivity(),
                myAppScripts.get(position));
    }
    
    @Override
    public void initDataAfterView() {
        // Runs super first so the list, handler and adapter are set up before the record-specific
        // icon and empty-list tip are applied.
        super.initDataAfterView();
        mImgAddScript.setImageResource(R.drawable.img_record_add_create_record);
        mTvTips.setText(R.string.record_no_script);
    }
}
