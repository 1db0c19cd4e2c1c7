/*
 * Shows the app guide as a full-width dialog anchored at the bottom, with a transparent
 * background, using the hooks that BasicDialogFragment calls. A tap on the root area or the
 * continue button stores 1 under "key_app_guide_first" in the "share_file_name" preferences and
 * dismisses. A cancel stores the same flag. The back key instead finishes the host activity and
 * consumes the key, so that path never reaches onCancel or writes the flag.
 */
package com.zalrezo.mobileanjian.vip.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import app.util2.PrefsUtil;

/**
 * app引导弹框
 * 
 */
public class AppGuideDialogFragment extends BasicDialogFragment implements android.view.View.OnClickListener {

	public RelativeLayout rootLayout;
	public TextView continueButton;

	@Override
	public void initData() {
		// BasicDialogFragment reads this flag in onCreateView, so it has to be set here in
		// initData, which runs earlier from onCreate.
		super.setCancelableFlag(true);
	}

	@Override
	public void initViews() {

	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_fragment_app_guide, container, false);
		rootLayout = (RelativeLayout) view.findViewById(R.id.dfag_root);
		continueButton = (TextView) view.findViewById(R.id.dfag_continue_btn);
		return view;
	}

	@Override
	public void initListeners() {

		rootLayout.setOnClickListener(this);
		continueButton.setOnClickListener(this);

		// getDialog() is available here because initListeners is called from onCreateView.
		// Returning true for back stops the dialog from cancelling itself.
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					getActivity().finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Reached on touch-outside cancel, since the dialog is cancelable. It is not reached from
		// the back key, which the listener above consumes.
		PrefsUtil.putInt(getActivity().getApplicationContext(), "share_file_name",
				"key_app_guide_first", 1);
	}

	@Override
	public void onClick(View v) {
		PrefsUtil.putInt(getActivity().getApplicationContext(), "share_file_name",
				"key_app_guide_first", 1);
		dismiss();
	}

	@Override
	public void adjustWindow(DisplayMetrics metrics) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Sets the width to the full screen width and the height to wrap content, then anchors the
		// window to the bottom. This overrides the base onStart layout because adjustWindow runs
		// after it.
		params.width = metrics.widthPixels;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);
	}

}
