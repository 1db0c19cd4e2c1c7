/*
 * Shows an update prompt for an UpdateResult.Data passed through newInstance. initData reads the
 * data back and decides from its type whether the dialog can be cancelled. initViews fills in the
 * version and notice texts and hands the fragment, the update type and the attachment to an
 * AppDownloadView. The dialog is full width and pinned to the bottom, and registers no listeners
 * of its own.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.view.floatview.download.AppDownloadView;

import app.util2.ScriptFileHelper;

public class UpdateVersionDialogFragment extends BasicDialogFragment{
    public TextView versionText;
    public TextView noticeText;
    public AppDownloadView downloadView;
    public UpdateResult.Data updateData;

    public static UpdateVersionDialogFragment newInstance(UpdateResult.Data t) {
        UpdateVersionDialogFragment fightFrgment = new UpdateVersionDialogFragment();
        Bundle bundle = new Bundle();
        // The key is UpdateResult's class name even though the value is the nested Data type;
        // initData must read with the same key.
        bundle.putParcelable(UpdateResult.class.getName(),
                t);
        fightFrgment.setArguments(bundle);
        return fightFrgment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateData = (UpdateResult.Data) bundle.getParcelable(UpdateResult.class.getName());
            // type为2强制更新要去掉dialog的返回键
            if (updateData.getType().equals("2")) {
                setCancelableFlag(false);
            } else {
                setCancelableFlag(true);
            }
        }
    }

    @Override
    public void initViews() {
        // Needs downloadView from createView; passing this and the type tells the download view
        // which dialog hosts it and which update mode applies.
        downloadView.setUpdateVersionDialogFragment(this);
        downloadView.setUpdateType(updateData.getType());
        // Starts an asynchronous size lookup for the attachment before the texts are set; nothing
        // here waits for its result.
        ScriptFileHelper.fetchFileSizeAsync(updateData.getAttachment());
        // The version number is inserted into the update_dialog_titile format string.
        versionText.setText(getString(R.string.update_dialog_titile, updateData.getVersion()));
        noticeText.setText(updateData.getNotice());
        downloadView.setInfo(updateData.getAttachment());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_version_layout,
                container, false);
        versionText = (TextView) view.findViewById(R.id.duvl_version_code_tv);
        noticeText = (TextView) view.findViewById(R.id.duvl_update_content_tv);
        downloadView = (AppDownloadView) view.findViewById(R.id.duvl_app_download_view);
        return view;
    }

    @Override
    public void adjustWindow(DisplayMetrics displayMetrics) {
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = displayMetrics.widthPixels;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attr);
        getDialog().getWindow().setWindowAnimations(
                R.style.DialogAnimUpAndDown);
    }

    @Override
    public void initListeners() {

    }
}
