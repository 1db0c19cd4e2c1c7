/*
 * Returns a ShareScript on success, or a String on the error path.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;

public interface ShareScriptCallback {
    void onShareScript(ShareScript script);
    void onShareScriptError(String script);
}
