package app.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrezo.mobileanjian.R;

/**
 * Floating tip of the quick-develop find-colour panel: the picture that explains a quick search,
 * loaded from the URL the panel's button carries. One at a time, like RootNoAuthDialog.
 */
public class DevQuickTipDialog extends BaseFloatDialog {

    private static DevQuickTipDialog instance;
    private final String imageUrl;

    public DevQuickTipDialog(Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    public static void open(Context context, String imageUrl) {
        if (instance == null) {
            instance = new DevQuickTipDialog(context, imageUrl);
        }
        if (!instance.isShowing()) {
            instance.show();
        }
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_dev_quick_tip, null);
        Glide.with(getContext()).load(imageUrl).into((ImageView) view.findViewById(R.id.iv_dev_quick_tip));
        view.findViewById(R.id.tv_dev_quick_tip_close).setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }
}
