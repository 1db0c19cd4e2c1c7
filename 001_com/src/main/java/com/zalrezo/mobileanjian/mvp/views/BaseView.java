/*
 * Loading contract shared by every view interface; the dialog form takes a string resource id or
 * text, plus a cancel listener.
 */
package com.zalrezo.mobileanjian.mvp.views;

import android.content.DialogInterface;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showLoadingDialog(int msgResId, DialogInterface.OnCancelListener cancelListener);

    void showLoadingDialog(String msgResString, DialogInterface.OnCancelListener cancelListener);

    void hideLoadingDialog();

}
