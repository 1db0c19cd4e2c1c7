package com.zalrezo.mobileanjian.inf;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;

import app.callback.ActionBarListener;

/**
 * Receives the action bar's clicks and the views it builds, so that the screen can change them.
 * The action bars report through ActionBarListener, which hands on to these.
 */
public interface ActionBarOpera extends ActionBarListener {
    void actionbarOpera(ActionBarOperaEnum type);
    void setObject(Object object, ActionBarViewEnum type);

    @Override
    default void onOperate(ActionBarOperaEnum actionBarModelEnum) {
        actionbarOpera(actionBarModelEnum);
    }

    @Override
    default void onViewChanged(Object path, ActionBarViewEnum actionBarViewEnum) {
        setObject(path, actionBarViewEnum);
    }
}
