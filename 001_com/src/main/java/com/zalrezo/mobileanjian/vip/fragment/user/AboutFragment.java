/*
 * Shows the about screen: initViews adds the fragment_about layout and finds the version text, and
 * finishViewSetup fills that text with the app's version name.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;

import app.core.remote.ClientDataUtil;

/**
 * 关于 界面
 */
public class AboutFragment extends BasicBackFragment {
    public TextView versionText;


    @Override
    public void initTitle() {
        setResultCode(R.string.about);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_about);
        versionText = (TextView) parent.findViewById(R.id.fa_version_tips);
    }

    @Override
    public void finishViewSetup() {

        // Formats the update_dialog_titile string with the version name from ClientDataUtil;
        // initViews must already have set versionText.
        versionText.setText(getString(R.string.update_dialog_titile, ClientDataUtil.getVersionName(getActivity())));
    }

    @Override
    public void setupListeners() {

    }

}
