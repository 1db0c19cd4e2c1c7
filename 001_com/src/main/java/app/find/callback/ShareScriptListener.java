/*
 * Delivers a ShareScriptDetail, an error string, an informational message string, or a separate
 * completion signal.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

public interface ShareScriptListener {
    void onShareScriptDetail(ShareScriptDetail detail);
    void onShareError(String message);
    void onShareMessage(String message);
    void onShareDone();
}
