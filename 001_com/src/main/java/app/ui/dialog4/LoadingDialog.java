/*
 * Loading dialog built on BaseDialog that hides the title and bottom bar and shows the loading
 * layout, with one static instance shared through showLoading. Each EventIdEvent from the base
 * class makes refresh close the held instance and open a new one with the same title. An
 * AbortEvent closes the held instance.
 */
package app.ui.dialog4;

import android.content.Context;
import android.view.View;

import com.zalrezo.mobileanjian.R;

import app.event.ActionEvents;

public class LoadingDialog extends BaseDialog {

    public static LoadingDialog instance;
    /**
     * Kept only to recreate the dialog in refresh; the title view itself is hidden.
     */
    public String title;

    public LoadingDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public static void showLoading(Context context, String title) {
        String logMessage = "showAJUiLoading --> title=" + title;
        // A new dialog is made when none is held or the held one is no longer showing, for example
        // after the close button. This check is needed because dismiss is not overridden here to
        // clear instance.
        if (instance == null || !instance.isShowing()) {
            instance = new LoadingDialog(context, title);
            instance.show();
        }
    }

    private void dismissLoading() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static boolean isLoadingShowing() {
        return instance != null && instance.isShowing();
    }


    @Override
    public void bindContent() {
        titleView.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * dismissLoading clears instance, so the check below passes and a fresh dialog is always
     * opened. The new dialog registers for events in its own onCreate, since the old one
     * unregistered on dismiss.
     */
    @Override
    public void refresh() {
        dismissLoading();
        if (!isLoadingShowing()) {
            showLoading(getContext(),title);
        }
    }

    public void onEventMainThread(ActionEvents.AbortEvent event) {
        dismissLoading();
    }

    @Override
    public void onBackClicked() {

    }

    @Override
    public void onFaqClicked() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_aj_ui_loading;
    }

}
