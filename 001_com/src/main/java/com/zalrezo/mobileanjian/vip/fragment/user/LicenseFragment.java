/*
 * License screen: sets the register_license title and adds the fragment_license layout, with no
 * views to find, no data to fill and no listeners to set.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;

/**
 * 协议 界面
 */
public class LicenseFragment extends BasicBackFragment {

    @Override
    public void initTitle() {
        setResultCode(R.string.register_license);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_license);


    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {

    }

}
