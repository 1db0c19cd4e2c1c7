/*
 * A full-width dialog anchored to the bottom of the screen that shows the first-launch guide.
 * Tapping its root or the continue button stores 1 under key_app_guide_first in share_file_name
 * and dismisses it. A cancel stores the same value. Pressing Back instead finishes the host
 * activity and writes nothing.
 */
package com.zalrezo.mobileanjian.view.dialog;
import com.zalrezo.mobileanjian.vip.view.dialog.BasicDialogFragment;

import android.content.DialogInterface;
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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

/**
* 首次进入app的使用向导
*/
public class AppGuideDialogFragment extends BasicDialogFragment implements View.OnClickListener {

    private RelativeLayout root;
    private TextView continueTv;

    @Override
    public void initData() {
        // Cancellation is allowed. When it happens, onCancel still records the guide as seen.
        this.setCancelableFlag(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_app_guide, container, false);
        root = (RelativeLayout) view.findViewById(R.id.dfag_root);
        continueTv = (TextView) view.findViewById(R.id.dfag_continue_btn);
        return view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The whole root is clickable, so a tap anywhere on the guide behaves like the continue
        // button.
        root.setOnClickListener(this);
        continueTv.setOnClickListener(this);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed here, so it finishes the activity instead of cancelling the
                // dialog, and the seen flag is not written. Other keys return false and keep their
                // default handling.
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
        SharepreferenceUtil.putSharePreInt(getActivity().getApplicationContext(), "share_file_name", "key_app_guide_first", 1);
    }

    @Override
    public void adjustWindow(DisplayMetrics dm) {
        // A transparent window background lets the layout draw its own shape. The width matches
        // the screen and the height wraps the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = dm.widthPixels;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        SharepreferenceUtil.putSharePreInt(getActivity().getApplicationContext(), "share_file_name", "key_app_guide_first", 1);
        this.dismiss();
    }
}
