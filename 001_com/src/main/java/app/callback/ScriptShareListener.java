/*
 * Receives a ScriptToolDetail, a ShareScriptDetail, an error string or a cancel;
 * ShareScriptCallbackAdapter stubs two of these hooks.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

/**
 * 分享脚本
 */
public interface ScriptShareListener {

    void onToolDetail(ScriptToolDetail detail);

    void onShareDetail(ShareScriptDetail detail);

    void onShareError(String error);

    void onCancel();
}
