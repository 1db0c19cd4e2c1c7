/*
 * Callback receiving loaded auxiliary-and-jump data, or a message string instead.
 */
package app.ui.callback;

import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwAuxiliaryAndJumpBean;

public interface AuxiliaryListener {

    void onAuxiliaryLoaded(FwAuxiliaryAndJumpBean info);

    void onMessage(String message);

}
