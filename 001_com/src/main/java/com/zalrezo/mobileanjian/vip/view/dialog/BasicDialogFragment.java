/*
 * Template base for the app's dialog fragments. onCreate calls initData. onCreateView removes the
 * title, applies the cancelable flag, then calls createView, initViews and initListeners in that
 * order. onStart sizes the window to the screen width, makes it transparent, clears the decor
 * padding and then passes the metrics to adjustWindow. Subclasses must therefore bind their views
 * in createView and set the flag no later than initData. The class also holds an optional loading
 * fragment, shown on the activity's fragment manager.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;

/**
 * dialog基础类
 * 
 */
public abstract class BasicDialogFragment extends DialogFragment {

	/** 加载动画 */
	public LoadingFragment loadingFragment;

	/**
	 * Read only once, in onCreateView. A change made after that does not affect the dialog that is
	 * already built.
	 */
	public boolean cancelable = true;

	/**
	 * 隐藏loading
	 */
	public void dismissLoading() {
		if (loadingFragment != null) {
			loadingFragment.dismiss();
		}
	}

	/**
	 * 设置是否可以点击空白采取消窗口
	 * 
	 * @param cancelable
	 */
	public void setCancelableFlag(boolean cancelable) {

		this.cancelable = cancelable;
	}

	/**
	 * 显示loading
	 * 
	 * @param cancleAble 对话框是否可以随物理返回键取消
	 */
	public void showLoading(boolean cancleAble) {
		// Created lazily and then reused. The cancleAble argument therefore only takes effect on
		// the first call.
		if (loadingFragment == null) {
			loadingFragment = LoadingFragment.newInstance(cancleAble);
		}
		// Shown on the activity's fragment manager under the tag "LoadingFragment", not on this
		// fragment's child manager.
		loadingFragment.show(getActivity().getSupportFragmentManager(), "LoadingFragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The title feature must be requested before any content goes into the dialog window, so
		// this comes before createView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(cancelable);

		View view = createView(inflater, container, savedInstanceState);

		initViews();

		initListeners();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only the width is forced, for example 1080 px on a display 1080 px wide. The window
		// keeps the height it already had.
		getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);

		getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

		getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

		// Called last, so a subclass's window settings override the defaults set above.
		adjustWindow(metrics);
	}

	/**
	 * 创建view
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 注册监听
	 */
	public abstract void initListeners();

	/**
	 * 初始化控件
	 */
	public abstract void initViews();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * 调整窗体
	 */
	public abstract void adjustWindow(DisplayMetrics metrics);
}
