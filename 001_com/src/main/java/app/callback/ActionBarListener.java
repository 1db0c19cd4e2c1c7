/*
 * Callback contract with two hooks: one takes an ActionBarOperaEnum, the other an untyped path
 * plus ActionBarViewEnum.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;

/**
 * 操作栏监听
 */
public interface ActionBarListener {
    void onOperate(ActionBarOperaEnum actionBarModelEnum);

    void onViewChanged(Object path, ActionBarViewEnum actionBarViewEnum);
}
