/*
 * Shows a full-screen notice that feedback was submitted, using BaseDialog's blur and size
 * helpers, and closes on any touch that reaches it.
 */
package com.zalrezo.mobileanjian.vip.ddy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;

public class FeedBackCommitDialog extends BaseDialog {

    /**
     * Instantiates a new feedback commit dialog.
     *
     * @param context the context
     */
    public FeedBackCommitDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback_commit);
        setBlurEffect(0.5f);
        setDialogSize(1.0f, 1.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that no view takes closes the dialog and is consumed.
        dismiss();
        return true;
    }
}
