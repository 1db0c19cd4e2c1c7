/*
 * Shows a local file in a WebView with JavaScript enabled, taking its path and a second path for
 * the toolbar title from the launching intent. onCreate reads both paths, loads the page, then
 * registers a local receiver so that any local broadcast with action destroy_rtd_preview_activity
 * closes the screen. onDestroy unregisters that receiver. The static mThis points to the most
 * recently created instance.
 */
package com.zalrezo.mobileanjian.connection.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalrezo.mobileanjian.connection.R;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.ipc.utils.MiscUtils;

import java.io.File;

public class PreviewRtdActivity extends AppCompatActivity {
    public static final String TAG = PreviewRtdActivity.class.getSimpleName();
    public String propFilepath;
    public String rtdFilepath;
    public WebView webView;

    public LocalBroadcastManager mLbm;
    public BroadcastReceiver mBr;
    public IntentFilter mFilter;

    private void initFilepathFromIntent(Intent data) {
        propFilepath = data.getStringExtra("extra_prop_file_path");
        Toolbar toolbar = findViewById(R.id.ui_toolbar);
        // The toolbar title is derived from the prop path by MiscUtils.parseScriptName and is set
        // before the toolbar becomes the action bar.
        toolbar.setTitle(MiscUtils.parseScriptName(propFilepath));
        setSupportActionBar(toolbar);


        rtdFilepath = data.getStringExtra("extra_rtd_file_path");



        SlLog.i(TAG, "propFilepath1="+propFilepath+", rtdFilepath="+rtdFilepath);
    }

    private void initWebView() {
        SlLog.i(TAG, "initWebView --> " );
        webView = findViewById(R.id.webview_previewrtd);
        webView.getSettings().setJavaScriptEnabled(true);

            // When the file is absent nothing is loaded and the WebView stays blank; a null rtd
            // path makes the File constructor throw.
            if (new File(rtdFilepath).exists()) {
                String lUrl = "file://" + rtdFilepath;
                webView.loadUrl(lUrl); // preview the rtd file from the local file system
            }
    }

    /**
     * Static handle to the latest created instance, reachable from other code while the preview is
     * open.
     */
    public static PreviewRtdActivity mThis = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewrtd);

        initFilepathFromIntent(getIntent());
        initWebView();

        mLbm = LocalBroadcastManager.getInstance(this);
        mBr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        mFilter = new IntentFilter();
        mFilter.addAction("destroy_rtd_preview_activity");
        mLbm.registerReceiver(mBr, mFilter);

        mThis = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mLbm.unregisterReceiver(mBr);
        // Cleared only when it still points here, so destroying an older instance does not wipe
        // the reference to a newer one.
        if (mThis == this) {
            mThis = null;
        }
    }
}
