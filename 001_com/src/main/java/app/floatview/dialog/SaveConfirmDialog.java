package app.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.script.listener.ActionCallback;

/**
 * Floating prompt after a recording ends: confirm or cancel goes to the callback, then the prompt
 * closes.
 */
public class SaveConfirmDialog extends BaseFloatDialog implements View.OnClickListener {

    private final ActionCallback callback;

    private String message;

    public SaveConfirmDialog(Context context, ActionCallback callback) {
        super(context);
        this.callback = callback;
    }

    public static void open(Context context, ActionCallback callback) {
        new SaveConfirmDialog(context, callback).show();
    }

    /** The same prompt, asking the given question. */
    public static void open(Context context, String message, ActionCallback callback) {
        SaveConfirmDialog dialog = new SaveConfirmDialog(context, callback);
        dialog.message = message;
        dialog.show();
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_float_save, null);
        view.findViewById(R.id.p_sure_btn).setOnClickListener(this);
        view.findViewById(R.id.p_cancel_btn).setOnClickListener(this);
        if (message != null) {
            ((TextView) view.findViewById(R.id.tv_save_content)).setText(message);
        }
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.p_sure_btn) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
        dismiss();
    }
}
