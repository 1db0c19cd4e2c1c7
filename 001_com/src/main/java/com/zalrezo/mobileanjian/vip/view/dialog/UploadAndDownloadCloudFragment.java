/*
 * Lists script paths that have already been downloaded and asks whether to cover them, skip them
 * or cancel. newInstance stores the paths in the arguments, and initViews reads them back and
 * shows them through an OverlayAdapter. Each button reports the choice to an optional
 * ExtendedCallback and then dismisses the dialog, which sits full width at the bottom of the
 * screen.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.myapp.list.OverlayAdapter;
import app.callback.ExtendedCallback;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传并下载云端
 */
public class UploadAndDownloadCloudFragment extends BasicDialogFragment
        implements View.OnClickListener {

    /**
     * Optional; when it is null, every button still closes the dialog but reports nothing.
     */
    public ExtendedCallback listener;
    public TextView cancelText;
    public TextView skipText;
    public TextView coverText;
    public OverlayAdapter adapter;
    /**
     * 展示列表
     */
    public ListView listView;
    /**
     * 已经下载过的脚本,由外部传入
     */
    public List<String> filePaths;


    public static UploadAndDownloadCloudFragment newInstance(
            List<String> downloadedScript) {
        UploadAndDownloadCloudFragment frgment = new UploadAndDownloadCloudFragment();
        Bundle bundle = new Bundle();
        // The caller must pass an ArrayList, otherwise the cast throws ClassCastException. The key
        // is the simple name "List", which initViews reads back.
        bundle.putStringArrayList(
                List.class.getSimpleName(),
                (ArrayList<String>) downloadedScript);
        frgment.setArguments(bundle);
        return frgment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View dialogView = inflater.inflate(
                R.layout.dialog_upload_and_download_cloud, container, false);
        cancelText = (TextView) dialogView.findViewById(R.id.duadc_cancle_tv);
        skipText = (TextView) dialogView.findViewById(R.id.duadc_skip_tv);
        coverText = (TextView) dialogView.findViewById(R.id.duadc_cover_tv);
        listView = (ListView) dialogView.findViewById(R.id.include_lv);
        return dialogView;
    }

    @Override
    public void initListeners() {
        cancelText.setOnClickListener(this);
        skipText.setOnClickListener(this);
        coverText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Compares view identity: cover calls onPrepare, skip calls onComplete, and cancel
            // matches neither. All three then dismiss.
            if (v == coverText) {
                listener.onPrepare();
            } else if (v == skipText) {
                listener.onComplete();
            }
        }
        dismiss();
    }

    @Override
    public void initViews() {
        // Read here rather than in initData, so the arguments must hold the list by the time the
        // views are set up.
        filePaths = getArguments().getStringArrayList(
                List.class.getSimpleName());
        // With six or more paths the height becomes 16 dp plus 264 dp, each converted to pixels
        // separately; five or fewer keep the layout height.
        if (filePaths.size() >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
                    .getLayoutParams();
            params.height = ScreenUtils.dip2px(getActivity(), 16f)
                    + ScreenUtils.dip2px(getActivity(), 264f);
            listView.setLayoutParams(params);
        }
        adapter = new OverlayAdapter(getActivity(), filePaths);
        listView.setAdapter(adapter);

    }

    @Override
    public void adjustWindow(DisplayMetrics displayMetrics) {
        // Full width, content height, pinned to the bottom with the up-and-down animation.
        WindowManager.LayoutParams attr = getDialog().getWindow().getAttributes();
        attr.width = displayMetrics.widthPixels;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attr);
        getDialog().getWindow().setWindowAnimations(
                R.style.DialogAnimUpAndDown);
    }

    public void setListener(ExtendedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

}
