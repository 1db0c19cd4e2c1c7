/*
 * Shows a non-cancelable message dialog whose only button closes it and then exits the whole app
 * through AppExitHelper.
 */
package app.evrotia.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.R;

import lib.common.app.util.AppExitHelper;

public class EvroTiaTipsDialog extends Dialog {


    public TextView tipText;

    public EvroTiaTipsDialog(@NonNull Context context) {
        super(context, R.style.Theme_DialogWhenLarge);
        initViews();
    }

    /**
     * msg is a string resource id; the chained constructor binds tipText first, so it is not null
     * here.
     */
    public EvroTiaTipsDialog(@NonNull Context context, int msg) {
        this(context);
        tipText.setText(msg);
    }

    private void initViews() {
        setContentView(R.layout.dialog_anti_inspect_tips);
        setCancelable(false);
        tipText = (TextView) findViewById(R.id.float_login_tip);

        findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
            dismiss();
            AppExitHelper.exitApp();
        });

    }


}
