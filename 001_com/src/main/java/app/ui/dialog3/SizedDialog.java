package app.ui.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A floating dialog sized as a share of the screen.
 */
public class SizedDialog extends Dialog {

    public SizedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Dims what lies behind the dialog by the given amount (0 to 1). */
    public void setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(amount);
        }
    }

    /** Docks the dialog on the right, widthRatio and heightRatio of the screen in size. */
    public void setRightSize(float widthRatio, float heightRatio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * widthRatio);
        lp.height = (int) (dm.heightPixels * heightRatio);
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);
    }
}
