package app.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrezo.mobileanjian.R;

/**
 * Floating tip that the root request was refused. One at a time: open does nothing while one is
 * showing.
 */
public class RootNoAuthDialog extends BaseFloatDialog {

    private static RootNoAuthDialog instance;

    public RootNoAuthDialog(Context context) {
        super(context);
    }

    public static void open(Context context) {
        if (instance == null) {
            instance = new RootNoAuthDialog(context);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_root_no_auth, null);
        view.findViewById(R.id.tv_root_no_auth_close).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }
}
