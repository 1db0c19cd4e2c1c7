/*
 * Abstract ScriptShareListener with empty onShareDetail and onCancel, so subclasses implement only
 * onToolDetail and onShareError.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

/**
 * @Description 对分享脚本回调的简单实现
 */
public abstract class ShareScriptCallbackAdapter implements ScriptShareListener {

    @Override
    public void onShareDetail(ShareScriptDetail detail) {

    }

    @Override
    public void onCancel() {

    }
}
