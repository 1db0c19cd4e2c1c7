/*
 * Bottom confirmation dialog configured by a FloatEditBean passed as a parcelable argument. The
 * bean supplies the title, content, both button labels, cancelability and the action type reported
 * on confirm. The left button reports ActionBarOperaEnum.CANCLE with null. The right button
 * reports the bean's type together with any object stored through setResult. Both go to the
 * listener set with setCallback, after which the dialog dismisses allowing state loss.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;

import app.callback.ActionBarOpsListener;

/**
 * 可传接口和传参的监听界面
 */
public class ConfirmAndCancleDialogFragment extends BasicDialogFragment implements View.OnClickListener {

	public TextView titleText;
	public TextView contentText;
	public TextView leftBtn;
	public TextView rightBtn;

	/**
	 * Filled in initData and then used without a null check by initViews and onClick, so the
	 * arguments must carry a bean.
	 */
	public FloatEditBean editBean;
	public ActionBarOpsListener callback;

	/**
	 * Stays null unless setResult is called before the right button is tapped.
	 */
	public Object result;

	public boolean cancelable2;

	public static ConfirmAndCancleDialogFragment newInstance(FloatEditBean bean) {
		ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = new ConfirmAndCancleDialogFragment();
		Bundle args = new Bundle();
		// The class name serves as the bundle key, and initData reads the bean back under the same
		// key.
		args.putParcelable(FloatEditBean.class.getName(), bean);
		confirmAndCancleDialogFragment.setArguments(args);
		return confirmAndCancleDialogFragment;
	}

	@Override
	public void initData() {

		Bundle arguments = getArguments();
		if (arguments != null) {
			editBean = arguments.getParcelable(FloatEditBean.class.getName());
			// Applied here so that BasicDialogFragment sees the bean's cancel setting when it
			// builds the view.
			super.setCancelableFlag(editBean.isCancle);
		}
	}

	@Override
	public void initViews() {

		titleText.setText(editBean.intentTtile);
		contentText.setText(editBean.intentContent);
		leftBtn.setText(editBean.leftContent);
		rightBtn.setText(editBean.rightContent);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_confirm_and_cancle, container, false);
		titleText = (TextView) view.findViewById(R.id.dcacf_title);
		contentText = (TextView) view.findViewById(R.id.dcacf_conten);
		leftBtn = (TextView) view.findViewById(R.id.dcacf_left_btn);
		rightBtn = (TextView) view.findViewById(R.id.dcacf_right_btn);
		return view;
	}

	@Override
	public void initListeners() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	public void setCallback(ActionBarOpsListener callback) {
		this.callback = callback;
	}

	public void setResult(Object obj) {
		this.result = obj;
	}

	@Override
	public void onClick(View v) {
		if (v == leftBtn) {
			callback.onAction(ActionBarOperaEnum.CANCLE, null);
			// Allowing state loss lets the tap close the dialog even after the activity has saved
			// its state.
			dismissAllowingStateLoss();
			return;
		}
		if (v == rightBtn) {
			// With no result set, only the bean's type is reported, with a null payload.
			if (result == null) {
				callback.onAction(editBean.type, null);
			} else {
				callback.onAction(editBean.type, result);
			}
			dismissAllowingStateLoss();
		}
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
