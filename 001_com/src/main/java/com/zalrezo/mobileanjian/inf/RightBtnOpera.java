package com.zalrezo.mobileanjian.inf;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

/**
 * Receives the confirming (right) button of a dialog, with what the dialog collected.
 */
public interface RightBtnOpera {
    void rightBtnOpera(ActionBarOperaEnum type, Object param);
}
