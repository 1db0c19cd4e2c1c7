/*
 * Asks SyteRexManager for permission to run a script and reports the VipAdResultInfo, or a
 * failure, to FwScriptRunPerInf. The network is checked first, so offline calls fail at once
 * without a request. The latest request handle is kept so stopCancel can stop it.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

public class FwScriptRunPerPresenter {

    private FwScriptRunPerInf scriptRunPerInf;
    private IBaseModel iBaseModel;

    public FwScriptRunPerPresenter(FwScriptRunPerInf scriptRunPerInf) {
        this.scriptRunPerInf = scriptRunPerInf;
    }

    /**
     * onlyId, scriptId and topicId are forwarded unchanged to the SDK request.
     */
    public void acquireScriptAuthority(String onlyId, long scriptId, long topicId) {
        // When offline, a toast is shown and the failure callback fires. iBaseModel keeps its
        // previous value.
        if (NetworkUtil.isAvailable(BaseApplication.getInstance())) {
            iBaseModel = SyteRexManager.getInstance().requestScriptRunPermEvent(new GetDataListener() {
                @Override
                public void onSuccess(Object data) {
                    VipAdResultInfo vipAdResultInfo = (VipAdResultInfo) data;
                    // A null result is reported as a failure, like an SDK error; the error code is
                    // not passed on.
                    if (vipAdResultInfo != null) {
                        scriptRunPerInf.acquireSuccessAuthority(vipAdResultInfo);
                    } else {
                        scriptRunPerInf.acquireFailureAuthority();
                    }
                }

                @Override
                public void onFaulure(int code) {
                    scriptRunPerInf.acquireFailureAuthority();
                }
            }, onlyId, scriptId, topicId);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.no_network_error));
            scriptRunPerInf.acquireFailureAuthority();
        }
    }

    public void stopCancel() {
        // Null until a request has been sent while online; an offline call leaves the earlier
        // handle in place.
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
    }
}
