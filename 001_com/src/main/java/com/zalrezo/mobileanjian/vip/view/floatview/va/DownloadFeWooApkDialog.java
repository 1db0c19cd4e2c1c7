/*
 * Shows a float dialog that hosts a FeWooDownloadView, reusing the dialog_base_style_va frame
 * while extending Dialog directly. onCreate centres and dims the window, then setView runs
 * initView, initAfterView and initListener in that order, since each step uses views that the one
 * before found or inflated. The close image starts the download and closes the dialog, while the
 * top-right entry swaps this dialog for the FAQ. The static helpers build a dialog only when
 * mInstance is null, and dismiss clears it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.download.FeWooDownloadView;

/**
 * <p>ClassName：DownloadFeWooApkDialog</p>
 */

public class DownloadFeWooApkDialog extends Dialog implements View.OnClickListener {

    private static DownloadFeWooApkDialog mInstance;

    /**
     * The empty default is replaced by the constructor argument before any view uses it.
     */
    private String title = "";

    /**底部关闭图片**/
    private ImageView mImgBottomClose;

    /**标题**/
    private TextView mTvTitle;

    /**常见问题**/
    private LinearLayout mLLTopRightImg;

    /**底部布局**/
    private RelativeLayout mRlBottomLayout;

    /**返回按钮**/
    private TextView mTvBottomBack;

    //下载view
    private FeWooDownloadView mDownloadView;

    //布局View
    private View mView;

    private DownloadFeWooApkDialog(Context context,String title) {
        super(context, R.style.Dialog_VA_BG);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        // Uses the dim level shared with NewScriptSettingDialog; the FLAG_DIM_BEHIND flag added
        // below is what makes the dim take effect.
        p.dimAmount = NewScriptSettingDialog.SCREEN_DISPLAY_TRANSPARENT;
        this.getWindow().setAttributes(p);
        //背景变暗显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setView();
    }

    protected void setView() {
        initView();
        initAfterView();
        // initListener needs mImgBottomClose and mLLTopRightImg, which exist only after initView
        // has run.
        initListener();
    }

    protected void initListener() {
        mImgBottomClose.setOnClickListener(this);
        mLLTopRightImg.setOnClickListener(this);
    }


    protected void initView() {
        this.setContentView(R.layout.dialog_base_style_va);
        //设置dialog尺寸
        int width = (int) (AppUtil.getResolution(getContext()).x * NewScriptSettingDialog.SCREEN_WIDTH_PERCENTAGE);
        int high = (int) (AppUtil.getResolution(getContext()).y * NewScriptSettingDialog.SCREEN_HEIGHT_PERCENTAGE);
        LinearLayout mLinearRootContainer = (LinearLayout) findViewById(R.id.ll_root_container);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
        params.width = width;
        params.height = high;
        mLinearRootContainer.setLayoutParams(params);

        // Inflated without a parent, so the layout params passed to addView below decide how the
        // content sits inside the root container.
        mView = LayoutInflater.from(getContext()).inflate(getInflaterLayoutId(), null, false);
        params.gravity = Gravity.CENTER;
        params.weight = 1;
        mLinearRootContainer.addView(mView, params);

        mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
        mLLTopRightImg = (LinearLayout) findViewById(R.id.ll_call_faq_dialog_va);
        mTvBottomBack = (TextView) findViewById(R.id.tv_back);
        mImgBottomClose = (ImageView) findViewById(R.id.iv_close);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        //点击空白区域不让关闭
        setCancelable(false);
    }

    protected void initAfterView() {
        mRlBottomLayout.setVisibility(View.VISIBLE);
        mTvBottomBack.setVisibility(View.GONE);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mDownloadView = (FeWooDownloadView) mView.findViewById(R.id.download_fewoo_apk_pb);
        // checkInstalled runs before the installed field is read below, so the hint matches the
        // current install state.
        mDownloadView.checkInstalled();
        mDownloadView.setDownloadInfo("http://downloads.example/app.apk");

        TextView tvIntallHintDes = (TextView) mView.findViewById(R.id.tv_install_hint_des);
        // When installed is set, the hint switches to the open hint; otherwise the
        // layout's text stays.
        if(mDownloadView.installed){
            tvIntallHintDes.setText(R.string.fewoo_open_hint);
        }
    }

    /**
     * 获取填充布局的id
     * @return int id
     */
    protected int getInflaterLayoutId(){
        return R.layout.dialog_fewoo_download_apk_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // The bottom close image does more than close: it starts the download first and
                // then dismisses the dialog.
                mDownloadView.startDownload();
                dismissDownloadFeWooDialog();
                break;
            // The FAQ is opened with DOWNLOAD_FE_WOO_APK_VALUE; its back action then only closes
            // itself and its close image skips the base handling, so this dialog is not reopened.
            case R.id.ll_call_faq_dialog_va:
                //如果显示FAQDialog不能再显示
                if (!FQADialog.isShowingFQA()) {
                    //进入常见问题
                    FQADialog.showFQA(getContext(), FQADialog.DOWNLOAD_FE_WOO_APK_VALUE);
                    //关闭下载弹窗
                    dismissDownloadFeWooDialog();
                }
                break;
        }
    }

    public static void showDownloadFeWooDialog(Context mContext,String title) {
        // A call while a dialog already exists is ignored, so the first title is kept.
        if (mInstance == null) {
            mInstance = new DownloadFeWooApkDialog(mContext,title);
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

    @Override
    public void dismiss() {
        // Clearing mInstance lets the next showDownloadFeWooDialog build a new dialog.
        super.dismiss();
        mInstance = null;
    }
}
