/*
 * Script-writing guide menu with three step rows. The first row opens the computer guidance screen
 * and the second opens the phone guidance screen, each by passing the fragment class name to
 * ActivityNavigator. The third row opens a help page in the browser.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicBackFragment;

import app.util2.ActivityNavigator;

public class HowWriteScriptFragment extends BasicBackFragment implements View.OnClickListener {

    public RelativeLayout firstStep;
    public RelativeLayout secondStep;
    public RelativeLayout thirdStep;

    @Override
    public void initTitle() {
        setResultCode(R.string.edit_script);
    }

    @Override
    public void initViews(View parent) {
        addContentLayout(R.layout.fragment_how_write_script);
        firstStep = (RelativeLayout) parent.findViewById(R.id.fhws_first);
        secondStep = (RelativeLayout) parent.findViewById(R.id.fhws_second);
        thirdStep = (RelativeLayout) parent.findViewById(R.id.fhws_third);



    }

    @Override
    public void finishViewSetup() {

    }

    @Override
    public void setupListeners() {
        firstStep.setOnClickListener(this);
        secondStep.setOnClickListener(this);
        thirdStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares view references, not ids, so each row must be the same object that initViews
        // found and setupListeners registered; a click from any other view does nothing.
        if (view == firstStep) {
            ActivityNavigator.startLoadOtherFragmentActivity(getActivity(), ComputerGuidanceFragment.class.getName());
        } else if (view == secondStep) {
            ActivityNavigator.startLoadOtherFragmentActivity(getActivity(), PhoneGuidanceFragment.class.getName());
        } else if (view == thirdStep) {
            ActivityNavigator.openUrlInBrowser(getActivity(), "https://help.example");
        }
    }

}
