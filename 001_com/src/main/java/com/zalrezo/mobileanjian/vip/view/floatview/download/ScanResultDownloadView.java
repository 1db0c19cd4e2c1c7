package com.zalrezo.mobileanjian.vip.view.floatview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

import app.download.script.ShareScriptDownloadView;

/**
 * Download button of the scan result dialog: a tap downloads the scanned shared script. The
 * download, unpacking and saving run in ShareScriptDownloadView.
 */
public class ScanResultDownloadView extends TextView implements View.OnClickListener {

    public ShareScriptDetail scriptDetail;
    public String url;
    public ShareScriptDownloadView downloader = new ShareScriptDownloadView();

    public ScanResultDownloadView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ScanResultDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setScanDialogDialog(ShareScriptDetail detail) {
        scriptDetail = detail;
    }

    public void setInfo(String url) {
        this.url = url;
        setText(R.string.scan_result_download);
    }

    /**
     * Starts one download of the scanned script; further taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if (scriptDetail == null || url == null) {
            return;
        }
        setEnabled(false);
        setText(R.string.downloading);
        downloader.registerReceiver();
        downloader.startDownload(scriptDetail);
    }
}
