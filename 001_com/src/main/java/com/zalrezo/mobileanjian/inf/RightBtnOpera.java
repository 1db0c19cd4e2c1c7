package com.zalrezo.mobileanjian.inf;

import com.zalrezo.mobileanjian.model.ActionBarOperaEnum;

/**
 * Receives the confirming (right) button of a dialog, with what the dialog collected.
 */
public interface RightBtnOpera {
    void rightBtnOpera(ActionBarOperaEnum type, Object param);
}
