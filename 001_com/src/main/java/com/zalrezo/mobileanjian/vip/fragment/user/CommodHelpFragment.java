/*
 * Help screen: sets the help title and adds the view_ad layout as content, with no views to find
 * and no listeners to set.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;

public class CommodHelpFragment extends BasicBackFragment {

    @Override
    public void initTitle() {
        setResultCode(R.string.help);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.view_ad);


    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {

    }

}
