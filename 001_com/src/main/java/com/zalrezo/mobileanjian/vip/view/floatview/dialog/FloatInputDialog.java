/*
 * Asks for a positive whole number in a floating dialog and passes it to the callback's sure
 * method. setView inflates view_float_input and routes both buttons to onClick. show opens the
 * window and then raises the soft keyboard on the field, so setView must have assigned mPoEt1
 * before show runs. On confirm, onClick parses the text, and any rejected input closes the dialog
 * without calling the callback.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.inf.IFloatInputNumberDialogCallBack;
import com.zalrezo.util.StringUtil;

public class FloatInputDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;

    private EditText mPoEt1;
    private TextView mSureBtn;
    private TextView mCancleBtn;
    private IFloatInputNumberDialogCallBack callback;

    public FloatInputDialog(Context context, IFloatInputNumberDialogCallBack callback) {
        super(context);
        mContext = context;
        this.callback = callback;
    }


    public static void showDialg(Context mCotext, IFloatInputNumberDialogCallBack callback) {
        FloatInputDialog fa = new FloatInputDialog(mCotext, callback);
        fa.show();
    }

    @Override
    protected void setView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_float_input, null);
        mPoEt1 = (EditText) mView.findViewById(R.id.p_point_et1);
        mSureBtn = (TextView) mView.findViewById(R.id.p_sure_btn);
        mCancleBtn = (TextView) mView.findViewById(R.id.p_cancel_btn);
        mSureBtn.setOnClickListener(this);
        mCancleBtn.setOnClickListener(this);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted 300 ms after super.show(), once the dialog window has
        // been put up. By then mPoEt1 must already hold the inflated field.
        mPoEt1.postDelayed(() -> {
            KeyboardUtils.showSoftInput(mPoEt1);
        }, 300);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (mSureBtn.getId() == id) {
            // If the field is empty, no callback is made and the flow falls through to the plain
            // dismiss below.
            if (!StringUtil.isEmpty(mPoEt1.getText().toString())) {
                int num;
                try {
                    // Text that is not a number, such as "abc", or that does not fit an int, such
                    // as "99999999999", throws here. The dialog then closes without a callback.
                    num = Integer.valueOf(mPoEt1.getText().toString());
                } catch (NumberFormatException e) {
                    dismiss();
                    return;
                }
                // Zero and negative values are rejected. For example, "0" only dismisses, while
                // "5" calls callback.sure(5) and then dismisses.
                if (num < 1) {
                    dismiss();
                    return;
                }
                callback.sure(num);
            }
            dismiss();
        } else if (mCancleBtn.getId() == id) {
            dismiss();
        }
    }
}
