package app.ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.mobileanjian.R;

import app.find.presenter.SweepCodePresenter;
import app.util2.ToastUtil;

/**
 * Key entry of the scan screen. One dialog at a time, held here so the presenters can ask whether
 * it is showing (a scan result is then dropped) and close it once a key is taken.
 */
public class SweepCodeDialog {
    private static final int EXTRACTION_CODE_LENGTH = 6;
    private static Dialog dialog;

    /**
     * Does nothing while a dialog is held. Only a six-character key (spaces trimmed) reaches the
     * presenter, with its lock released first.
     */
    public static void showInstance(Context context, final SweepCodePresenter presenter) {
        if (dialog != null) {
            return;
        }
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_fw_sweep_code);
        final EditText input = (EditText) dialog.findViewById(R.id.et_input_code);
        dialog.findViewById(R.id.tv_open_sweep_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = v.getContext();
                String key = input.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast(ctx, ctx.getString(R.string.fw_sweep_code_input));
                } else if (key.length() != EXTRACTION_CODE_LENGTH) {
                    ToastUtil.showToast(ctx, ctx.getString(R.string.fw_extraction_code_error));
                } else {
                    presenter.isLock = false;
                    presenter.inputKey(key);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
            }
        });
        dialog.show();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissInstance() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
