/*
 * Text-input dialog driven by a FloatEditBean argument. The bean provides the title, the prefilled
 * text, the button labels and cancelability, and the cursor is placed after the prefilled text. A
 * right-button tap with non-blank input reports the trimmed text to the ActionBarOpsListener under
 * the bean's type. Blank input and the left button only dismiss. Taps on the input field go to the
 * onInputClick hook.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.view.ProjectEditText;

import app.callback.ActionBarOpsListener;
import app.util2.AndroidUtils2;

/**
 * 悬浮窗传递数据界面
 */
public class FloatEditFragment extends BasicDialogFragment implements View.OnClickListener {

	public TextView rightBtn;
	public TextView leftBtn;
	public TextView titleText;
	public ProjectEditText inputText;

	public FloatEditBean editBean;

	public ActionBarOpsListener callback;

	public static FloatEditFragment newInstance(FloatEditBean bean) {
		FloatEditFragment floatEditFragment = new FloatEditFragment();
		Bundle args = new Bundle();
		args.putParcelable(FloatEditBean.class.getName(), bean);
		floatEditFragment.setArguments(args);
		return floatEditFragment;
	}

	@Override
	public void initData() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			editBean = arguments.getParcelable(FloatEditBean.class.getName());
			// Set here, before BasicDialogFragment applies the flag in onCreateView.
			super.setCancelableFlag(editBean.isCancle);
		}
	}

	@Override
	public void initViews() {
		titleText.setText(editBean.intentTtile);
		inputText.setText(editBean.intentContent);
		leftBtn.setText(editBean.leftContent);
		rightBtn.setText(editBean.rightContent);
		// Runs after setText, so the cursor ends up after the prefilled text.
		AndroidUtils2.moveCursorToEnd(inputText);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_float_edit, container, false);
		rightBtn = (TextView) view.findViewById(R.id.dfe_right_btn);
		leftBtn = (TextView) view.findViewById(R.id.dfe_left_btn);
		titleText = (TextView) view.findViewById(R.id.dfe_title);
		inputText = (ProjectEditText) view.findViewById(R.id.dfe_input);
		return view;
	}

	@Override
	public void initListeners() {

		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		// Clicks on the input field go through onClick to onInputClick.
		inputText.setOnClickListener(this);

	}

	public void setCallback(ActionBarOpsListener callback) {
		this.callback = callback;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (v == rightBtn) {
			// "  abc " is trimmed to "abc" and reported. "   " trims to empty and only dismisses,
			// without calling the callback.
			String inputStr = inputText.getText().toString().trim();
			if (TextUtils.isEmpty(inputStr)) {
				dismiss();// 取消
			} else {
				// No null check, so setCallback must be called before the user can confirm
				// non-blank input.
				callback.onAction(editBean.type, inputStr);
				dismiss();
			}
			return;
		}
		if (v == leftBtn) {
			dismiss();// 取消
			return;
		}
		if (v == inputText) {
			onInputClick(v);
		}
	}

	/**
	 * Empty by default; a subclass overrides it to react to taps on the input field.
	 */
	public void onInputClick(View v) {
	}

	@Override
	public void adjustWindow(DisplayMetrics metrics) {
		// Sets only the animation. The window keeps the full width and existing height set in the
		// base onStart, with no bottom gravity.
		getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
	}
}
