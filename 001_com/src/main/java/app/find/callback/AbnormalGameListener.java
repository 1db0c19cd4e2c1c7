/*
 * Callback that receives either a plain text message or an AbnormalGameSwitchInfo result.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameSwitchInfo;

public interface AbnormalGameListener {
    void onMessage(String msg);
    void onAbnormalGameSwitch(AbnormalGameSwitchInfo data);
}
