/*
 * Shows one full-screen loading dialog at a time, tracked in a static field. The static showDialog
 * overloads create and show it only when no instance is held, and the overridden dismiss clears
 * that field so a later call can build a fresh one. When shown, onCreate picks a landscape or
 * portrait layout from the orientation stored on BaseApplication. It then runs initView, which
 * fetches the views and sizes the content area, and initData, which fills in the text.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

public class LibraryUILoading extends com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog {
	private TextView mTvTitle;
	private TextView mTvLoadingContent;
	private RwVoidLoadingView mProgressBar;
	private ImageView mImgArrow;

	private Context mContext;
	private String title;

	/**
	 * Set by showDialog and cleared only in dismiss, so a second showDialog while it is set does
	 * nothing, even when the title differs.
	 */
	private static LibraryUILoading mInstance;

	private LibraryUILoading(Context context, String title, int explainstate) {
		super(context, R.style.Theme_Dialog);
		this.title = title;
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.dialog_library_ui_land_loading);
		} else {
			setContentView(R.layout.dialog_library_ui_loading);
		}
		setBlurEffect(0.8f);
		initView();
		initData();
	}

	private void initView() {
		mImgArrow = (ImageView) findViewById(R.id.iv_back_arrow);
		mTvTitle = (TextView) findViewById(R.id.tv_title_float_va);
		mTvLoadingContent = (TextView) findViewById(R.id.tv_error_tips);
		mProgressBar = (RwVoidLoadingView) findViewById(R.id.float_accredit_loading);
		// The back arrow is disabled and the bottom bar made invisible; closing goes through
		// dismissUILoading.
		mImgArrow.setEnabled(false);
		findViewById(R.id.rl_bottom_layout).setVisibility(View.INVISIBLE);
		if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setDialogSizeShowRight(0.8F, 0.85F);
		} else {
			// 按屏幕分辨率设置内容区域大小
			LinearLayout mLlContetLoading = (LinearLayout) findViewById(R.id.ll_content_loading);
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mLlContetLoading.getLayoutParams();
			// In portrait the content box takes 90% of the screen width and 65% of its height; for
			// example 1080x1920 gives 972x1248 pixels, since the int cast truncates.
			layoutParams.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
			layoutParams.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
			layoutParams.gravity =Gravity.CENTER;
			mLlContetLoading.setLayoutParams(layoutParams);
		}
	}

	private void initData() {
		mTvTitle.setText(title);
		// The title is stored but hidden; only the fixed loading tip text is visible.
		mTvTitle.setVisibility(View.GONE);
		mImgArrow.setEnabled(false);
		mTvLoadingContent.setText(getContext().getString(R.string.library_ui_loading_tips));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	public static void showDialog(Context context, String title, int explainstate) {
		if (mInstance == null) {
			mInstance = new LibraryUILoading(context, title, explainstate);
			mInstance.show();
		}
	}

	public static void showDialog(Context context, String title) {
		if (mInstance == null) {
			mInstance = new LibraryUILoading(context, title, 0);
			mInstance.show();
		}
	}

	public static boolean isShowingDialog() {
		// False both when no instance is held and when one exists but is not currently showing.
		return mInstance != null && mInstance.isShowing();
	}

	public static void dismissUILoading() {
		if (mInstance != null) {
			mInstance.dismiss();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the static field here, after super.dismiss, is what lets showDialog create a
		// new dialog next time.
		mInstance = null;
	}

}
