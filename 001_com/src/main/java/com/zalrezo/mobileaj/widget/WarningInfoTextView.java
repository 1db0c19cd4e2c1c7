package com.zalrezo.mobileaj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of the load-state views. startProcess shows a message for work in progress.
 */
public class WarningInfoTextView extends TextView {

	public WarningInfoTextView(Context context) {
		super(context);
	}

	public WarningInfoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startProcess(String message) {
		setText(message);
	}
}
