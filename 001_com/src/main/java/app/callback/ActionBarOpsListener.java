/*
 * Single-method callback receiving an ActionBarOperaEnum value with an untyped payload.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

public interface ActionBarOpsListener {

    void onAction(ActionBarOperaEnum operaEnum, Object obj);
}
