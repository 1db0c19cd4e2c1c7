/*
 * Supplies the base guide dialog with the my-script guide picture. It also supplies the preference
 * write that marks this guide as shown: true under key_share_main_guide_user in share_file_name.
 */
package com.zalrezo.mobileanjian.view.dialog;
import com.zalrezo.mobileanjian.vip.view.dialog.MainAppGuideDialogFragment;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

public class MainAppGudieUserDialogFragment extends MainAppGuideDialogFragment {

    @Override
    public void setGuideImage() {
        guideImage.setImageResource(R.drawable.guide_myscript);
    }

    @Override
    public void saveGuideShown() {
        SharepreferenceUtil.putSharePreBoolean(getActivity().getApplicationContext(), "share_file_name", "key_share_main_guide_user", true);
    }
}
