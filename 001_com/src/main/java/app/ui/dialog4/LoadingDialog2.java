/*
 * Keeps a single loading dialog titled with the user_center_script_run_no_root string. showLoading
 * creates it only when the static slot is empty, and dismiss clears that slot so the dialog can be
 * shown again. Back and FAQ clicks do nothing.
 */
package app.ui.dialog4;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

public class LoadingDialog2 extends BaseDialog {
    public static LoadingDialog2 currentInstance;

    public static void showLoading(Context context) {
        if (currentInstance == null) {
            currentInstance = new LoadingDialog2(context);
            currentInstance.show();
        }
    }

    public static void dismissCurrent() {
        if (currentInstance != null) {
            currentInstance.dismiss();
        }
    }

    public static boolean isInstanceShowing() {
        return currentInstance != null && currentInstance.isShowing();
    }

    public LoadingDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_va_loading;
    }

    @Override
    public void onFaqClicked() {

    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void reportDismiss() {
        // Dismissing through the static slot also clears that slot.
        dismissCurrent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        currentInstance = null;
    }

    @Override
    public void bindContent() {
        // The bottom layout is forced visible while the back view is hidden, so no back control is
        // offered.
        bottomLayout.setVisibility(View.VISIBLE);
        backView.setVisibility(View.GONE);
        // 横屏
        if (BaseApplication.getInstance().screenOrientation == 2) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
            params1.gravity = Gravity.CENTER;
            rootLayout.setLayoutParams(params1);
        }
        titleView.setText(R.string.user_center_script_run_no_root);
    }

}
