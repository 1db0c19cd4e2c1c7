/*
 * Upload version of BaseScriptUpOrDownDialog. After the base setup it relabels the type as backup
 * with a blue cloud icon, shows the uploading caption with progress formatted from 0, and swaps in
 * the blue progress drawable.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.graphics.drawable.Drawable;

import com.zalrezo.mobileanjian.vip.R;

public class UploadCloudFragment extends
        BaseScriptUpOrDownDialog {

    public static UploadCloudFragment newInstance() {
        UploadCloudFragment upFrgment = new UploadCloudFragment();
        return upFrgment;
    }

    @Override
    public void initViews() {
        super.initViews();
        typeText.setText(R.string.backup);
        Drawable cloudDrawable = getResources().getDrawable(
                R.drawable.bg_blue_cloud);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        cloudDrawable.setBounds(0, 0, cloudDrawable.getMinimumWidth(), cloudDrawable.getMinimumHeight());
        typeText.setCompoundDrawables(cloudDrawable, null, null, null);
        typeNameText.setText(R.string.script_uping);
        progressText.setText(getResources().getString(R.string.script_down_up_pro, 0));
        Drawable pbdDrawable = getResources().getDrawable(R.drawable.cloud_progressbar_blue);
        progressBar.setProgressDrawable(pbdDrawable);
    }
}
