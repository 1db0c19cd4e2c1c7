package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;
import com.zalrezo.mobileanjian.vip.view.ViewpagerWriteScriptTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide to writing a script on the phone, the second step of "how to write a script": its
 * guide images paged as the computer guide pages its own.
 */
public class PhoneGuidanceFragment extends BasicBackFragment {

    public ViewpagerWriteScriptTabView tabView;

    @Override
    public void initTitle() {
        setResultCode(R.string.on_phone);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.view_ad);
        tabView = (ViewpagerWriteScriptTabView) parent.findViewById(R.id.view_pager_small_tab_view);
    }

    @Override
    public void onDestroyView2() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.bg_phone_guide_1);
        list.add(R.drawable.bg_phone_guide_2);
        list.add(R.drawable.bg_phone_guide_3);
        tabView.setData(list);
    }

    @Override
    public void onResume3() {

    }

}
