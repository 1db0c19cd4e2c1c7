/*
 * Shows a single app-wide loading dialog on top of BaseDialogVa, with its title and bottom bar
 * hidden. The static field holds the one live instance: showAJUiLoading creates and shows it only
 * when none exists, a HideLoadingAJUI event dismisses and clears it, and a screen change replaces
 * it with a fresh instance carrying the same title, so the layout is rebuilt for the new
 * orientation.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

public class AJUILoadingDialog extends BaseDialogVa {

    private static AJUILoadingDialog mInstance;
    private String title;

    private AJUILoadingDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void backPress() {

    }

    @Override
    protected void toCallFQADialog() {

    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_aj_ui_loading;
    }

    @Override
    protected void initAfterView() {
        mTvTitle.setVisibility(View.INVISIBLE);
        mRlBottomLayout.setVisibility(View.INVISIBLE);
    }

    public static void showAJUiLoading(Context context, String title) {
        SlLog.i(TAG, "showAJUiLoading --> title=" + title);

        if (mInstance == null) {
            mInstance = new AJUILoadingDialog(context, title);
            mInstance.show();
        }
    }

    private void dismissAJUiLoading() {
        if (mInstance != null) {
            mInstance.dismiss();
            mInstance = null;
        }
    }

    public static boolean isShowAJUiLoading() {
        return mInstance != null && mInstance.isShowing() ? true : false;
    }

    @Override
    protected void onScreenChange() {
        dismissAJUiLoading();
        // dismissAJUiLoading has just cleared mInstance, so this check is always true here and a
        // new dialog is always shown.
        if (!isShowAJUiLoading()) {
            showAJUiLoading(getContext(), title);
        }
    }

    public void onEventMainThread(Event.HideLoadingAJUI aj_ui) {
        dismissAJUiLoading();
    }
}
