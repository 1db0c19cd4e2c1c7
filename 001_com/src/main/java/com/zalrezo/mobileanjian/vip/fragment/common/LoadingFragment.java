/*
 * Shows a loading dialog whose only content is a looping frame animation, with an option to block
 * back-press and outside-tap cancel. newInstance stores the cancel flag in the arguments.
 * onCreateView reads that flag, inflates the layout and starts the animation. dismiss stops the
 * animation before closing, and a user cancel is passed to the CancelCallback.
 */
package com.zalrezo.mobileanjian.vip.fragment.common;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.zalrezo.mobileanjian.vip.R;

public class LoadingFragment extends DialogFragment {

	/**
	 * 取消Onclick Callback
	 */
	public static interface CancelCallback {
		public void onCancelled();
	}

	/**
	 * Bundle key that newInstance writes and onCreateView reads with false as the default, so a
	 * dialog built without it stays cancelable.
	 */
	public static final String IS_CLICK_CANCLE_ARG = "com.xsq.nkysw.fragment.isClickCancle";

	/**
	 * 进度条动画
	 */
	public AnimationDrawable loadingAnimation;

	/**
	 * 是否禁用Cancel
	 */
	public boolean cancelDisabled = false;

	/**
	 * Cancel callback
	 */
	public CancelCallback cancelCallback;

	/**
	 * @param isClickCancled 是否禁止取消
	 */
	public static LoadingFragment newInstance(boolean isClickCancled) {
		LoadingFragment searchDialog = new LoadingFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_CLICK_CANCLE_ARG, isClickCancled);
		searchDialog.setArguments(args);
		return searchDialog;
	}

	@Override
	public void dismiss() {
		// 关闭逐帧动画
		if (loadingAnimation != null) {
			loadingAnimation.stop();
		}
		super.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// 回调取消
		super.onCancel(dialog);
		// Runs only when the user cancels, not on a call to dismiss(), and is skipped when no
		// callback was set.
		if (cancelCallback != null) {
			cancelCallback.onCancelled();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A transparent window background and no title bar leave only the inflated animation
		// visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 可否点击返回和进度条以外区域取消
		if ((getArguments() != null) && !getArguments().isEmpty()) {
			cancelDisabled = getArguments().getBoolean(IS_CLICK_CANCLE_ARG, false);
			if (cancelDisabled) {
				setCancelable(false);
			}
		}
		View view = inflater.inflate(R.layout.dialog_view, container);
		ImageView loadingView = (ImageView) view.findViewById(R.id.wait_dialog_iv);
		// The image view's background must be an AnimationDrawable or this cast throws. Looping is
		// forced, so the frames run until dismiss stops them.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		loadingAnimation.setOneShot(false);
		loadingAnimation.start();
		return view;
	}

	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}
}
