/*
 * Abstract base for dialog fragments that are tracked through one static instance field. It
 * supplies an empty initData and the same full-width bottom window with the slide animation that
 * the sibling dialogs use.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.vip.R;

/**
 * 单例的dialoFragment
 * 
 */
public abstract class DialogInstanceBaseFragment extends BasicDialogFragment {

	public static DialogInstanceBaseFragment instance;

	/**
	 * 是否在显示dialog
	 * 
	 * @return
	 */
	public static boolean isShowing() {
		// getShowsDialog reflects the fragment's show-as-dialog mode, not whether the window is on
		// screen at the moment. The field must also be non-null.
		if (instance != null && instance.getShowsDialog()) {
			return true;
		}
		return false;
	}

	@Override
	public void initData() {
	}

	@Override
	public void adjustWindow(DisplayMetrics metrics) {
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = metrics.widthPixels;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().setWindowAnimations(R.style.DialogAnimUpAndDown);
	}

}
