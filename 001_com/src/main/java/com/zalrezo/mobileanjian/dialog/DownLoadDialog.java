/*
 * Shows a dialog with a circular progress view for one download and reacts to local broadcasts
 * about it. The constructor prepares DownloadManagerWrapper with the DownloadInfo and registers
 * the receiver, which is unregistered once the dialog leaves the window. Tapping the circle starts
 * DownloadService, and progress broadcasts then animate it. A failure with code 1008 resets the
 * circle. On completion the dialog either unzips a script package and opens its detail screen or
 * installs the file as an APK.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptDetailActivity;
import com.zalrezo.mobileanjian.models.DownloadInfo;
import com.zalrezo.mobileanjian.models.Rdata;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.net.DownloadManagerWrapper;
import com.zalrezo.mobileanjian.service.DownLoadResultReceiver;
import com.zalrezo.mobileanjian.service.DownloadService;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.MQEScriptUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FilenameUtils;

/**
 *  下载对话框
 */
public class DownLoadDialog extends BaseDialog implements View.OnClickListener, DownLoadResultReceiver.Receiver {

    private CircleProgressView mCircleProgressView;
    private Button mButtonCancel;
    private TextView mTextViewTitle;
    private String mTitle;
    private DownloadInfo mDownloadInfo;
    private DownLoadResultReceiver mDownLoadResultReceiver;
    /**
     * Set only through the four-argument constructor; when it is null or its type is not "1", a
     * finished download is installed as an APK.
     */
    private Rdata mRdata;

    public DownLoadDialog(Context context, DownloadInfo downloadInfo, String title) {
        super(context, R.style.Dialog);
        mDownloadInfo = downloadInfo;
        mTitle = title;
        DownloadManagerWrapper.getInstance().init(getContext().getApplicationContext(), downloadInfo);
        mDownLoadResultReceiver = new DownLoadResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.download.complete");
        intentFilter.addAction("action.download.failed");
        intentFilter.addAction("action.download.onprogress");
        // Registered in the constructor rather than in onCreate, so broadcasts arrive even before
        // the dialog is shown; the matching unregister is in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(mDownLoadResultReceiver, intentFilter);
        // Back and outside taps cannot close it; it closes only through the cancel button or
        // through the handling of a completed download.
        setCancelable(false);
    }
 public DownLoadDialog(Context context, DownloadInfo downloadInfo, String title, Rdata rdata) {
     this(context,downloadInfo,title);
     mRdata = rdata;
 }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        initCircleProgressView();
        mButtonCancel = (Button) findViewById(R.id.button_dilaog_download_cancel);
        mTextViewTitle = (TextView) findViewById(R.id.textview_dilaog_download_title);
        mTextViewTitle.setText(mTitle);
        mButtonCancel.setOnClickListener(this);
    }

    /**
     * 初始化圆形进度条
     */
    private void initCircleProgressView() {
        mCircleProgressView = (CircleProgressView) findViewById(R.id.circleprogressview);
        mCircleProgressView.setOnClickListener(this);
        // The 0..100 range matches the percent values from progress broadcasts; the unit stays
        // hidden until a download starts.
        mCircleProgressView.setMaxValue(100);
        mCircleProgressView.setValue(0);
        mCircleProgressView.setUnit("%");
        mCircleProgressView.setShowUnit(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(
                getContext().getApplicationContext()).unregisterReceiver(
                mDownLoadResultReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circleprogressview:
                // Starts DownloadService and shows "0" with the percent unit at once, before the
                // first progress broadcast arrives.
                Intent intent = new Intent(getContext().getApplicationContext(),
                        DownloadService.class);
                getContext().getApplicationContext().startService(intent);
                mCircleProgressView.setShowUnit(true);
                mCircleProgressView.setText("0");
                break;
            case R.id.button_dilaog_download_cancel:
                DownloadManagerWrapper.getInstance().cancelDownlond(mDownloadInfo.getDownloadTag());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action.download.complete":
                // Re-enabled here because progress broadcasts disable taps on the circle; after a
                // failed unzip this lets the user start again.
                mCircleProgressView.setClickable(true);
                File destinationFile = new File(mDownloadInfo.getDestinationPath());
                Logger.e("ACTION_DOWNLOAD_COMPLETE");
                // With Rdata of type "1", the file is unzipped into its own parent directory and
                // read as a script.
                if(null != mRdata && mRdata.getType().equals("1")) {
                    try {
                        Util.unzip(destinationFile,destinationFile.getParentFile().getAbsolutePath(),null);
                    } catch (ZipException e) {
                        e.printStackTrace();
                        // A zip error resets the circle to its start text and 0 and leaves the
                        // switch, so the dialog stays open.
                        mCircleProgressView.setText(getContext().getString(R.string.download_start));
                        mCircleProgressView.setShowUnit(false);
                        mCircleProgressView.setValue(0);
                        break;
                    }
                    // The .prop file is looked up in the download path under the package name with
                    // its extension removed, e.g. package "demo.zip" gives "demo.prop".
                    File propFile = new File(PathUtil.getMobileAnjianDownloadPath() ,FilenameUtils.removeExtension(mRdata.getPackageName()) + ".prop");
                    try {
                        Script script = MQEScriptUtil.getScript(propFile,new File(PathUtil.getMobileAnjianDownloadPath()));
                        Intent runintent = new Intent(getContext(), ScriptDetailActivity.class);
                        // The script is passed under Script's canonical class name as the extra
                        // key.
                        runintent.putExtra(Script.class.getCanonicalName(),script);
                        getContext().startActivity(runintent);
                        dismiss();
                    } catch (IOException e) {
                        // A failed read only logs the stack trace; the dialog stays open and the
                        // circle keeps its last state.
                        e.printStackTrace();
                    }
                }else {
                    mCircleProgressView.setText(getContext().getString(R.string.download_complete));
                    mCircleProgressView.setShowUnit(false);
                    // Otherwise the downloaded file is handed to AppUtil.installAPK and the dialog
                    // closes.
                    AppUtil.installAPK(getContext(), destinationFile);
                    dismiss();
                }
                break;
            case "action.download.failed":
                // 1009 is the default when no error_code extra is present; only 1008 resets the
                // circle to its start state, and any other code leaves it unchanged.
                int errorCode = intent.getIntExtra("error_code", 1009);
                switch (errorCode) {
                    case 1008:
                        mCircleProgressView.setText(getContext().getString(R.string.download_start));
                        mCircleProgressView.setShowUnit(false);
                        mCircleProgressView.setValue(0);

                        break;
                    default:
                        break;
                }
                break;
            case "action.download.onprogress":
                // Blocks taps on the circle while progress arrives, so DownloadService is not
                // started again until completion re-enables them.
                mCircleProgressView.setClickable(false);
                // Progress is read under CircleProgressView's canonical class name, defaulting to
                // 0, and shown both as the animated value and as text; e.g. 42 draws 42 with the
                // unit made visible.
                int progress = intent
                        .getIntExtra(CircleProgressView.class.getCanonicalName(), 0);
                if (!mCircleProgressView.isShowUnit()) {
                    mCircleProgressView.setShowUnit(true);
                }
                mCircleProgressView.setValueAnimated(progress, 10);
                mCircleProgressView.setText(progress + "");
                break;
            default:
                break;
        }
    }

}
