/*
 * A themed loading dialog whose layout and size depend on the orientation stored on the
 * application instance. onCreate picks the landscape or portrait layout, binds its views, sets the
 * content, then sizes it. In landscape the window becomes 80% by 85% of the screen resolution and
 * is pinned right; in portrait the root container is resized to 90% by 65% and centred. The back
 * arrow is disabled, the bottom layout hidden, and the window background dimmed to 0.8.
 * Orientation is read only during onCreate, so a rotation after creation does not re-layout the
 * dialog.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

/**
 * 库界面加载Dialog
 *
 */
public class LibraryUILoadingDialog extends Dialog
{
    public static final String TAG = "LibraryUILoadingDialog";


    private Context mContext;
    private ImageView mImgArrow;
    private TextView mTvTitle;
    private TextView mTvLoadingContent;
    private RwVoidLoadingView mProgressBar;

    private LinearLayout mLinearRootContainer;
    private RelativeLayout mRlBottomLayout;

    public LibraryUILoadingDialog(Context context)
    {
        super(context, R.style.Theme_Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int layoutId = R.layout.dialog_library_ui_loading;
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            layoutId = R.layout.dialog_library_ui_land_loading;
        }
        // initView runs before setContentView and initData after it, because initData reads
        // mLinearRootContainer found by initView and may change window attributes.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        initView(view);
        setContentView(view);
        initData();
        initListener();
        setBlurEffect(0.8f); //设置背景变暗程度
    }

    private void initView(View v)
    {
        mLinearRootContainer = (LinearLayout) v.findViewById(R.id.ll_content_loading);
        mImgArrow = (ImageView) v.findViewById(R.id.iv_back_arrow);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title_float_va);
        mTvLoadingContent = (TextView) v.findViewById(R.id.tv_error_tips);
        mProgressBar = (RwVoidLoadingView) v.findViewById(R.id.float_accredit_loading);
        mRlBottomLayout = (RelativeLayout) v.findViewById(R.id.rl_bottom_layout);
        mImgArrow.setEnabled(false);
        //隐藏底部布局
        mRlBottomLayout.setVisibility(View.GONE);
    }

    private void initData()
    {
        if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setDialogSizeShowRight(0.80f, 0.85f);
        } else
        {
            // The cast relies on the container's layout params being LinearLayout params in the
            // portrait layout. Example: at a 1080×1920 resolution the container becomes 972 wide
            // and 1248 tall.
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
            params.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
            params.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
            params.gravity = Gravity.CENTER;
            mLinearRootContainer.setLayoutParams(params);
        }
    }

    private void initListener()
    {

    }

    /**
     * 设置背景变暗程度
     *
     * @param alpha
     */
    protected void setBlurEffect(float alpha)
    {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait only centres the window; in landscape the RIGHT gravity set by
        // setDialogSizeShowRight is kept.
        if (BaseApplication.getInstance().screenOrientation != Configuration.ORIENTATION_LANDSCAPE)
            this.getWindow().setGravity(Gravity.CENTER);
        // dimAmount runs from 0 (no dim) to 1 (fully dark) and only takes effect with the
        // FLAG_DIM_BEHIND flag added below.
        params.dimAmount = alpha;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 横屏
     *
     * @param scaleW
     * @param scaleH
     */
    protected void setDialogSizeShowRight(float scaleW, float scaleH)
    {
        Point min = AppUtil.getResolution(getContext());

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Example: scaleW 0.80 and scaleH 0.85 on a 2340×1080 resolution give 1872 by 918; the int
        // casts truncate toward zero.
        lp.width = (int) (min.x * scaleW);
        lp.height = (int) (min.y * scaleH);
        lp.gravity = Gravity.RIGHT;
        this.getWindow().setAttributes(lp);
    }
}
