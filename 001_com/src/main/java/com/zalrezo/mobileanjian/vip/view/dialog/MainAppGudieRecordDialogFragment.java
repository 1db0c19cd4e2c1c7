/*
 * Guide variant that shows the record guide image and, when the know button is pressed, stores
 * true under key_share_main_guide_record in share_file_name.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import com.zalrezo.mobileanjian.vip.R;

import app.util2.PrefsUtil;

public class MainAppGudieRecordDialogFragment extends MainAppGuideDialogFragment {

    @Override
    public void setGuideImage() {
        guideImage.setImageResource(R.drawable.guide_record);
    }

    @Override
    public void saveGuideShown() {
        PrefsUtil.putBoolean(getActivity()
                        .getApplicationContext(), "share_file_name",
                "key_share_main_guide_record", true);
    }

}
