/*
 * Base progress dialog for moving scripts to or from cloud storage. It inflates the shared layout
 * and binds its views, while subclasses set the labels in initViews. Callers push percentages
 * through updateProgress. The cancel text only dismisses the dialog.
 * CloudStorageApi.getInstance().Cancel() is called from onDestroy, so any teardown of the fragment
 * triggers it, not just the cancel tap.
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

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.version.UpdateProgress;

public class BaseScriptUpOrDownDialog extends BasicDialogFragment implements View.OnClickListener
{
    public TextView typeText;
    public TextView typeNameText;
    public TextView progressText;
    public TextView cancelText;
    public UpdateProgress progressBar;

    @Override
    public void initData()
    {

    }

    @Override
    public void initViews()
    {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.dialog_cloud_backup_down, container, false);
        typeText = (TextView) view.findViewById(R.id.script_up_down_type_tv);
        typeNameText = (TextView) view.findViewById(R.id.script_up_down_type_name_tv);
        progressText = (TextView) view.findViewById(R.id.script_up_down_progress_tv);
        progressBar = (UpdateProgress) view.findViewById(R.id.script_up_down_pb);
        cancelText = (TextView) view.findViewById(R.id.script_up_down_cancle_tv);
        return view;
    }

    @Override
    public void initListeners()
    {
        cancelText.setOnClickListener(this);
    }

    /**
     * The same value drives both the bar and the formatted script_down_up_pro text; for example,
     * 40 puts the bar at 40 and formats the string with 40. Any exception is swallowed. Examples
     * are a call before createView has bound the views, or a call after detach, when getResources
     * cannot reach a context.
     */
    public void updateProgress(int pro)
    {
        try
        {
            progressBar.setProgress(pro);
            progressText.setText(getResources().getString(R.string.script_down_up_pro, pro));
        }
        catch (Exception e)
        {
        }

    }

    @Override
    public void onClick(View v)
    {
        // Dismissing removes the fragment, which leads to onDestroy and from there to the storage
        // Cancel call.
        dismiss();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Runs after the fragment's own teardown. It is tied to destruction rather than to the
        // click, so leaving the screen also calls it.
        CloudStorageApi.getInstance().Cancel();
    }

    @Override
    public void adjustWindow(DisplayMetrics metrics)
    {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = metrics.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Applies the up-and-down slide style to the window, after the bottom-anchored full-width
        // params are set.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimUpAndDown);

    }

}
