package com.zalrezo.mobileanjian.inf;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

import app.callback.ActionBarOpsListener;

/**
 * Receives the confirming (right) button of a dialog, with what the dialog collected. The dialogs
 * report through ActionBarOpsListener.onAction, which hands on to rightBtnOpera.
 */
public interface RightBtnOpera extends ActionBarOpsListener {
    void rightBtnOpera(ActionBarOperaEnum type, Object param);

    @Override
    default void onAction(ActionBarOperaEnum operaEnum, Object obj) {
        rightBtnOpera(operaEnum, obj);
    }
}
