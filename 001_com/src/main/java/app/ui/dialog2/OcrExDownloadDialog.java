/*
 * An overlay dialog that asks whether to download the OCR extension library and, on confirm, runs
 * the download behind a LoadingDialog. The download URL comes from shared preferences, and an
 * empty URL stops before any download starts. Results are reported by toast and, when set, through
 * OcrDownloadListener, which is notified on success or failure.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.evrotia.ui.BaseDialog;
import app.library.download.LibraryDownloader;
import app.util2.PrefsUtil;

public class OcrExDownloadDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = OcrExDownloadDialog.class.getSimpleName();
    public Context context;
    public TextView cancelButton;
    public TextView sureButton;
    public LoadingDialog loadingDialog;
    /**
     * Optional; while it is null, download results appear only as toasts.
     */
    public OcrDownloadListener listener;
    public TextView messageView;

    public OcrExDownloadDialog(Context context) {
        super(context);

        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            }
        } else {
            if (getWindow() != null) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons end in dismiss. Only confirm starts the download first, so the
        // LoadingDialog shown by startDownload is what stays up after this dialog closes.
        switch (v.getId()) {
            case R.id.tv_cancel:
                break;
            case com.gan.lib.banner.R.id.tv_sure:
                startDownload();
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_ocr_ex_message, null);
        this.cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        this.sureButton = (TextView) layout.findViewById(com.gan.lib.banner.R.id.tv_sure);
        this.messageView = (TextView) layout.findViewById(R.id.tv_message);

        setContentView(layout);

        bindClicks();

        // Created here rather than in the constructor, so startDownload depends on onCreate having
        // run; clicks can only arrive after that.
        loadingDialog = new LoadingDialog(this.context);
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    private void startDownload() {
        // Shown first, and every exit below dismisses it: the empty-URL branch and both download
        // callbacks.
        loadingDialog.show();

        String downloadUrl = PrefsUtil.getString(BaseApplication.getInstance(), "share_file_name", "paddle_orc_download_url", "");

        if (TextUtils.isEmpty(downloadUrl)) {
            loadingDialog.dismiss();
            ToastUtils.showShort("未配置ocrEx组件库");
            return;
        }

        // The shared downloader is given this dialog's context; each callback dismisses the
        // loader, shows a toast, then notifies the listener if one is set.
        LibraryDownloader.getInstance().setContext(context).download(new LibraryDownloader.DownloadListener2() {
            @Override
            public void onDownloadSuccess() {
                loadingDialog.dismiss();
                ToastUtils.showShort("ocrEx组件库下载成功！");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onDownloadFailed(String msg) {
                loadingDialog.dismiss();
                ToastUtils.showShort("ocrEx组件库下载失败！" + msg);
                if (listener != null) {
                    listener.onFailed();
                }
            }

        }, downloadUrl);
    }

    public void setMessage(String message) {
        // messageView is assigned in onCreate, so call this only after the dialog has been shown.
        messageView.setText(message);
    }

    public void setListener(OcrDownloadListener listener) {
        this.listener = listener;
    }

    public interface OcrDownloadListener {
        void onSuccess();
        void onFailed();
    }
}
