package com.zalrezo.mobileanjian.inf;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;

/**
 * Receives the action bar's clicks and the views it builds, so that the screen can change them.
 */
public interface ActionBarOpera {
    void actionbarOpera(ActionBarOperaEnum type);

    void setObject(Object object, ActionBarViewEnum type);
}
