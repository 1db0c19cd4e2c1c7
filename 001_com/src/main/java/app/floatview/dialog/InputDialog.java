package app.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalrezo.mobileanjian.R;

import app.script.listener.ProgressCallback;

import common.util.StringUtils;

public class InputDialog extends BaseFloatDialog implements View.OnClickListener {
    public EditText inputText;
    public TextView confirmButton;
    public TextView cancelButton;

    public ProgressCallback callback;

    public Context context;


    public InputDialog(Context context, ProgressCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

    }

    public static void showDialog(Context ctx, ProgressCallback callback) {
        InputDialog dialog = new InputDialog(ctx, callback);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Empty input and values below 1 only close the dialog. A value of 1 or more goes to the
        // callback first, and then the dialog closes.
        if (confirmButton.getId() == id) {
            if (!StringUtils.isEmpty((CharSequence) inputText.getText().toString())) {
                int inputNumber = Integer.valueOf(inputText.getText().toString());
                if (inputNumber < 1) {
                    dismiss();
                    return;
                } else {
                    callback.onProgress(inputNumber);
                }

            }
            dismiss();
        } else if (cancelButton.getId() == id) {
            dismiss();
        }
    }


    @Override
    public void show() {
        super.show();
        // The KeyboardUtils call is posted 300 ms after show so the window is already visible.
        inputText.postDelayed(() -> KeyboardUtils.showSoftInput(inputText), 300);

    }

    @Override
    public void initViews() {
        // Views are found on the inflated view before it becomes the content view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_float_input, null);
        inputText = (EditText) view.findViewById(R.id.p_point_et1);
        confirmButton = (TextView) view.findViewById(R.id.p_sure_btn);
        cancelButton = (TextView) view.findViewById(R.id.p_cancel_btn);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
    }
}
