package com.zalrezo.mobileanjian.vip.ddy.base;

import android.content.Context;

/**
 * Callbacks a presenter uses to report errors by title and message to its view, and to show or
 * hide progress.
 */
public interface BaseView {

    void onErrorMsg(String titleId, String msgId);

    /**
     * Show progress view.
     */
    void showProgress();

    /**
     * Close progress view.
     */
    void hideProgress();

    void showProgressDialog(Context context, int resId);

    void hideProgressDialog();

}
