/*
 * A dialog that offers to start real-name verification. Any click dismisses it; only the verify
 * button first hands off to ActivityNavigator to open the verification web view.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.util2.ActivityNavigator;

public class RealNameVerifyDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = RealNameVerifyDialog.class.getSimpleName();
    public Context context;
    public TextView cancelButton;
    public TextView verifyButton;

    public RealNameVerifyDialog(Context context) {
        super(context, R.style.NoTitleDialog);

        this.context = context;
    }


    private void openVerify() {
        ActivityNavigator.startRealNameAuthWebView(context, "");
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no branch of its own; the dismiss that every click reaches handles it.
        int id = v.getId();
        if (id == R.id.go_verify) {
            openVerify();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_real_name_verify, null);

        // Both views are looked up in the inflated layout before setContentView, so bindClicks can
        // run right after.
        this.cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        this.verifyButton = (TextView) layout.findViewById(R.id.go_verify);

        setContentView(layout);

        bindClicks();
    }


}
