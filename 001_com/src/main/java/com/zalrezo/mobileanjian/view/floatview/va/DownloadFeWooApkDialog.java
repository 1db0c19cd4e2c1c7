/*
 * A centred, dimmed dialog that shows a download view for an APK, with a title, a close icon and a
 * FAQ link. onCreate sets the window gravity and dim, then setView runs initView, initAfterView
 * and initListener in that order, because each later step uses the views found by initView.
 * initView sizes the base container as a share of the screen set by BaseDialogVa constants and
 * adds the content layout. initAfterView sets up the bottom bar, title and FeWooDownloadView.
 * Closing pauses the download, and the FAQ link opens the FAQ dialog. The private constructor is
 * called only by showDownloadFeWooDialog, which builds a dialog only while mInstance is null.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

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
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.view.floatview.download.FeWooDownloadView;

/**
 * 显示下载风窝的Dialog
 */

public class DownloadFeWooApkDialog extends Dialog implements View.OnClickListener {
    /**
     * 标题
     */
    private String title = "";
    private ImageView mImgBottomClose;
    private TextView mTvTitle;
    private TextView mTvBottomBack;
    /**
     * RIGHT图标
     */
    private LinearLayout mLLTopRightImg;
    /**
     * 底部按钮所在的RelativeLayout
     */
    private RelativeLayout mRlBottomLayout;
    private View mView;
    private FeWooDownloadView mDownloadView;
    /**
     * Since only showDownloadFeWooDialog constructs the dialog, this field tracks the copy it
     * opened; dismiss sets it back to null.
     */
    private static DownloadFeWooApkDialog mInstance;

    private DownloadFeWooApkDialog(Context context, String title) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // A dim amount of 0.8 darkens the screen behind most of the way to black, and
        // FLAG_DIM_BEHIND is added so the dimming takes effect.
        lp.dimAmount = 0.8F;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setView();
    }

    /**
     * 依次初始化View和监听器
     */
    protected void setView() {
        initView();
        initAfterView();
        initListener();
    }

    /**
     * 初始化控件的监听器
     */
    protected void initListener() {
        mImgBottomClose.setOnClickListener(this);
        mLLTopRightImg.setOnClickListener(this);
    }

    /**
     * 初始化View
     */
    protected void initView() {
        setContentView(R.layout.dialog_base_style_va);
        // Width and height are the screen resolution times the BaseDialogVa percentages, cut down
        // to int.
        int width = (int) (AppUtil.getResolution(getContext()).x * BaseDialogVa.SCREEN_WIDTH_PERCENTAGE);
        int height = (int) (AppUtil.getResolution(getContext()).y * BaseDialogVa.SCREEN_HEIGHT_PERCENTAGE);
        LinearLayout mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        mLinearRootContainer.setLayoutParams(params);
        // The content view is inflated with no parent, then added using the same params object
        // that sized the root, so it gets that width and height plus CENTER gravity and weight 1.
        mView = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);
        params.gravity = Gravity.CENTER;
        params.weight = 1.0f;
        mLinearRootContainer.addView(mView, params);
        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mTvBottomBack = (TextView) findViewById(R.id.tv_back);
        mImgBottomClose = (ImageView) findViewById(R.id.iv_close);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        // With cancel turned off, the back key and outside touches do not close the dialog; only
        // the close icon or the FAQ link closes it, through dismissDownloadFeWooDialog.
        setCancelable(false);
    }

    /**
     * View创建后设置显示内容和下载信息
     */
    protected  void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mTvBottomBack.setVisibility(View.GONE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mDownloadView = (FeWooDownloadView) mView.findViewById(R.id.download_fewoo_apk_pb);
        mDownloadView.setDownloadFeWooInfo();
        mDownloadView.setDownloadInfo("https://download.example/cps.apk");
        TextView mTvHint = (TextView) mView.findViewById(R.id.tv_install_hint_des);
        // The hint changes to the open hint only when the download view reports the app as
        // installed; otherwise the layout's text stays.
        if (mDownloadView.isInstallFeWooApp)
            mTvHint.setText(R.string.fewoo_open_hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The download is paused before the dialog closes; the FAQ path below closes the
                // dialog without pausing.
                mDownloadView.pauseDownloadFeWooApk();
                dismissDownloadFeWooDialog();
                break;
            case R.id.ll_call_faq_dialog_va:
                // The FAQ dialog opens with 7, and this dialog closes, only when no FAQ dialog is
                // showing; otherwise the tap does nothing.
                if (!FQADialog.isShowingFQA()) {
                    FQADialog.showFQA(getContext(), 7);
                    dismissDownloadFeWooDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局
     *
     * @return 布局资源ID
     */
    protected  int getInflaterLayoutId() {
        return R.layout.dialog_fewoo_download_apk_older_layout;
    }

    /**
     * The title is used only when a new dialog is built; while one is tracked, the call does
     * nothing.
     */
    public static void showDownloadFeWooDialog(Context context, String title) {
        if (mInstance == null) {
            mInstance = new DownloadFeWooApkDialog(context, title);
            mInstance.show();
        }
    }

    public static boolean isShowingDownloadFeWooDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    public static void dismissDownloadFeWooDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    /**
     * Clearing mInstance after closing lets the next showDownloadFeWooDialog call build a new
     * dialog with its own title.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
    }
}
