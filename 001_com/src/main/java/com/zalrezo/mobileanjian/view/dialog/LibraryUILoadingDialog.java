/*
 * A dimmed loading dialog whose layout and size follow the screen orientation stored in
 * BaseApplication. onCreate inflates the landscape or portrait layout, binds the views, sizes them
 * and then applies the dim. This order matters because initData uses the container found by
 * initView. In landscape the window itself is sized to 80% by 85% of the resolution and pinned
 * right. In portrait the root container is sized to 90% by 65% and the window is centred.
 */
package com.zalrezo.mobileanjian.view.dialog;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.view.RwVoidLoadingView;

public class LibraryUILoadingDialog extends Dialog {

	public static final String TAG = LibraryUILoadingDialog.class.getSimpleName();
	
	private Context mContext;
	private LinearLayout mLinearRootContainer;
	private ImageView mImgArrow;
	private TextView mTvTitle;
	private TextView mTvLoadingContent;
	private RwVoidLoadingView mProgressBar;
	private RelativeLayout mRlBottomLayout;

	public LibraryUILoadingDialog(Context context) {
		super(context, R.style.Theme_Dialog);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int layoutId = BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? R.layout.dialog_library_ui_land_loading
				: R.layout.dialog_library_ui_loading;
		View view = LayoutInflater.from(mContext).inflate(layoutId, null);
		initView(view);
		setContentView(view);
		
		initData();
		initListener();
		
		
		setBlurEffect(0.8f);
	}

	private void initView(View view) {
		mLinearRootContainer = (LinearLayout) view.findViewById(R.id.ll_content_loading);
		mImgArrow = (ImageView) view.findViewById(R.id.iv_back_arrow);
		mTvTitle = (TextView) view.findViewById(R.id.tv_title_float_va);
		mTvLoadingContent = (TextView) view.findViewById(R.id.tv_error_tips);
		mProgressBar = (RwVoidLoadingView) view.findViewById(R.id.float_accredit_loading);
		mRlBottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom_layout);
		
		// The back arrow is disabled and the bottom bar is hidden, so the dialog shows only its
		// title, text and progress view.
		mImgArrow.setEnabled(false);
		mRlBottomLayout.setVisibility(View.GONE);
	}

	private void initData() {
		if (BaseApplication.getInstance().screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setDialogSizeShowRight(0.8f, 0.85f);
		} else {
			// Portrait sizes the content container, not the window. For example, a 1080x1920
			// resolution gives 972x1248 pixels.
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mLinearRootContainer.getLayoutParams();
			p.width = (int) (AppUtil.getResolution(getContext()).x * 0.9f);
			p.height = (int) (AppUtil.getResolution(getContext()).y * 0.65f);
			p.gravity = Gravity.CENTER;
			mLinearRootContainer.setLayoutParams(p);
		}
	}

	private void initListener() {

	}

	protected void setBlurEffect(float dimmingAmount) {
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Gravity is only forced to centre in portrait, so landscape keeps the right gravity set
		// in initData.
		if (BaseApplication.getInstance().screenOrientation != Configuration.ORIENTATION_LANDSCAPE) getWindow().setGravity(Gravity.CENTER);
		// dimAmount runs from 0, no dimming, to 1, fully dark. FLAG_DIM_BEHIND is what makes it
		// take effect.
		lp.dimAmount = dimmingAmount;
		mWindow.setAttributes(lp);
		mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	protected void setDialogSizeShowRight(float widthPercentage, float heightPercentage) {

		Point point = AppUtil.getResolution(getContext());
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Casting truncates toward zero. For example, a 1920x1080 resolution with 0.8 and 0.85
		// gives a 1536x918 window.
		p.width = (int) (point.x * widthPercentage); // 宽度按屏幕比例设置
		p.height = (int) (point.y * heightPercentage); // 高度按屏幕比例设置
		p.gravity = Gravity.RIGHT;
		getWindow().setAttributes(p); // 设置生效

	}
}
