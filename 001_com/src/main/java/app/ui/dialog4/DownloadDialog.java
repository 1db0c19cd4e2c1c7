/*
 * Stand-alone dialog, not derived from BaseDialog, that shows a download view for an app package
 * with a title taken from the message. The first show runs onCreate, which dims and centers the
 * window and calls init to build the portrait frame, fill the content and bind the close and FAQ
 * clicks, in that order. The close icon starts the download before closing, and the FAQ entry
 * opens a FAQ dialog with 7. One instance is held statically between show and dismiss.
 */
package app.ui.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.download.FeWooDownloadView;

import app.util2.ScreenUtils;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    public TextView titleView;

    public View contentView;
    public LinearLayout faqLayout;

    public ImageView closeView;
    public TextView backView;
    /**
     * Set by show and cleared by dismiss; while it is non-null, show ignores later calls.
     */
    public static DownloadDialog instance;
    public RelativeLayout bottomLayout;
    public String message = "";
    public FeWooDownloadView downloadView;

    public DownloadDialog(Context context, String message) {
        super(context, R.style.Dialog_VA_BG);
        this.message = message;
    }

    public static void show(Context context, String message) {
        if (instance == null) {
            instance = new DownloadDialog(context, message);
            instance.show();
        }
    }

    public static void dismissInstance() {
        if (instance != null) {
            instance.dismiss();
        }
    }

    public static boolean isInstanceShowing() {
        return instance != null && instance.isShowing();
    }

    /**
     * Needs initLayout to have run first, since it uses the frame views and the inflated content
     * view.
     */
    public void setupContent() {
        bottomLayout.setVisibility(View.VISIBLE);

        backView.setVisibility(View.GONE);
        faqLayout.setVisibility(View.VISIBLE);
        titleView.setText(message);
        downloadView = (FeWooDownloadView) contentView.findViewById(R.id.download_fewoo_apk_pb);
        // The install check runs before installed is read below, so the hint text matches the
        // device's current state.
        downloadView.checkInstalled();
        downloadView.setDownloadInfo("http://down.partner.example/app.apk");
        TextView hintTv = (TextView) contentView.findViewById(R.id.tv_install_hint_des);
        if (downloadView.installed) {
            // When the app is not installed, the layout's default hint stays.
            hintTv.setText(R.string.fewoo_open_hint);
        }
    }

    /**
     * The back view is hidden and gets no listener; only close and FAQ clicks reach onClick.
     */
    public void bindClicks() {
        closeView.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
    }

    /**
     * Uses the same portrait sizing as BaseDialog: 0.9 of the screen width and 0.65 of the height
     * for the root container, with the same params object reused for the content view. No window
     * type is set, unlike in BaseDialog's constructor.
     */
    public void initLayout() {
        setContentView(R.layout.dialog_base_style_va);

        int width = (int) (ScreenUtils.getScreenSize(getContext()).x * 0.9f);
        int height = (int) (ScreenUtils.getScreenSize(getContext()).y * 0.65f);
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();

        rootParams.width = width;
        rootParams.height = height;

        rootLayout.setLayoutParams(rootParams);


        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        rootParams.gravity = Gravity.CENTER;
        rootParams.weight = 1;
        rootLayout.addView(contentView, rootParams);

        titleView = (TextView) findViewById(R.id.tv_title_float_va);

        faqLayout = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        backView = (TextView) findViewById(R.id.tv_back);

        closeView = (ImageView) findViewById(com.gan.lib.banner.R.id.iv_close);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        // Not cancelable, so only the close icon or the FAQ entry closes it.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        instance = null;
    }

    public void init() {
        initLayout();
        setupContent();
        bindClicks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gan.lib.banner.R.id.iv_close:
                // The close icon starts the download and then closes the dialog.
                downloadView.startDownload();
                dismissInstance();
                break;
            case R.id.ll_call_faq_dialog_va:
                // If a FAQ dialog is already showing, this dialog stays open.
                if (!FaqDialog.isInstanceShowing()) {
                    FaqDialog.showFaq(getContext(), 7);
                    dismissInstance();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        getWindow().setGravity(Gravity.CENTER);
        // Reuses BaseDialog's dim amount and flag, so both kinds of dialog dim the same way.
        params.dimAmount = BaseDialog.DIM_AMOUNT;

        getWindow().setAttributes(params);
        getWindow().addFlags(BaseDialog.FLAG_DIM_BEHIND);

        init();
    }

    public int getLayoutId() {
        return R.layout.dialog_fewoo_download_apk_layout;
    }
}
