/*
 * Base for overlay dialogs. The constructor picks a system window type by Android version so the
 * dialog can show outside an activity. Each subclass builds its content in setView(), which
 * onCreate calls before it centers the window and stretches it to the real screen width. show()
 * sets gravity and the window animation before the window appears.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseDialog extends Dialog {

	private int mLayoutResID;

	private WindowManager.LayoutParams mParams;

	private Window window = null;

	private ExToast exToast;

	private boolean mShowing;
	private View mContentView;

	public BaseDialog(Context context) {
		super(context, R.style.Dialog);
		// From KitKat up to but not including N this uses a toast window, and O and later need the
		// overlay type. Every other level, including N and N_MR1, falls to the phone type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
		} else {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();

		WindowManager.LayoutParams lp = getWindow().getAttributes();

		getWindow().setGravity(Gravity.CENTER);
		lp.width =   ScreenUtil.getRealScreenWidth(getContext());
		getWindow().setAttributes(lp);
	}

	protected abstract void setView();

	public void setView(int layoutResID) {
		mLayoutResID = layoutResID;
	}

	public void setView(View view) {
		mContentView = view;
	}

	/**
	 * Dialog默认展示的动画
	 */
	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, which then replaces this bottom gravity
		// with center.
		this.window = this.getWindow();
		this.window.setGravity(Gravity.BOTTOM);
		this.window.setWindowAnimations(R.style.dialogWindowAnim);
		
		super.show();
	}

}
