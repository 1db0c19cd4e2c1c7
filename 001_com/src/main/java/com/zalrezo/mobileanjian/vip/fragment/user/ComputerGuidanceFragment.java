/*
 * Computer guidance screen: initViews adds the content layout and finds the tab view, and then
 * finishViewSetup hands that view five guide images.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;
import com.zalrezo.mobileanjian.vip.view.ViewpagerWriteScriptTabView;

import java.util.ArrayList;
import java.util.List;

public class ComputerGuidanceFragment extends BasicBackFragment {

    /**
     * Set in initViews and used in finishViewSetup, so initViews must run first.
     */
    public ViewpagerWriteScriptTabView tabView;

    @Override
    public void initTitle() {
        setResultCode(R.string.on_cp);
    }

    @Override
    public void initViews(View parent) {
        // The view_ad layout has to contain view_pager_small_tab_view, or tabView is null and
        // finishViewSetup fails.
        addContentLayout(R.layout.view_ad);
        tabView = (ViewpagerWriteScriptTabView) parent.findViewById(R.id.view_pager_small_tab_view);
    }

    @Override
    public void finishViewSetup() {
        // The drawable ids go into the list in order, bg_cp_guide_1 first through bg_cp_guide_5
        // last; adding or removing a guide page means editing this list.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.bg_cp_guide_1);
        list.add(R.drawable.bg_cp_guide_2);
        list.add(R.drawable.bg_cp_guide_3);
        list.add(R.drawable.bg_cp_guide_4);
        list.add(R.drawable.bg_cp_guide_5);
        tabView.setData(list);
    }

    @Override
    public void setupListeners() {

    }

}
