/*
 * Download version of the script transfer progress dialog. It keeps the parent's layout, progress
 * updates and cancel behaviour. In initViews it sets the download label, the green cloud icon, the
 * downloading title, the 0% text and the green progress drawable.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.graphics.drawable.Drawable;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 云脚本下载
 * 
 */
public class DownloadCloudFragment extends BaseScriptUpOrDownDialog
{

    public static DownloadCloudFragment newInstance()
    {
        DownloadCloudFragment updateCloudFragment = new DownloadCloudFragment();
        return updateCloudFragment;
    }

    @Override
    public void initViews()
    {
        super.initViews();
        typeText.setText(R.string.down);
        Drawable image = getResources().getDrawable(R.drawable.bg_green_cloud);
        // setCompoundDrawables draws only within the drawable's bounds, so they are set here from
        // its minimum size.
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        typeText.setCompoundDrawables(image, null, null, null);
        typeNameText.setText(R.string.script_downing);
        progressText.setText(getResources()
                .getString(R.string.script_down_up_pro, 0));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cloud_progressbar_green));
    }

}
