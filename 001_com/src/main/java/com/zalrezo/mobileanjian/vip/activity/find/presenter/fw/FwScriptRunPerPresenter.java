/*
 * Asks MyFWConfig for permission to run one script within a time range and reports the answer to a
 * FwScriptRunPerInf. A non-null VipAdResultInfo counts as granted. A null result, an SDK failure
 * or no network all count as failure. The model from the last sent request is kept so stopCancel
 * can stop it.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptRunPerInf;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

/**
 * @Description 请求脚本运行权限.
 */
public class FwScriptRunPerPresenter {

    private IBaseModel iBaseModel;
    private final FwScriptRunPerInf scriptRunPerInf;

    public FwScriptRunPerPresenter(FwScriptRunPerInf scriptRunPerInf) {
        this.scriptRunPerInf = scriptRunPerInf;
    }

    /***
     * 获取运行脚本权限
     */
    public void acquireScriptAuthority(String scriptId, long beginTime, long endTime) {
        // When offline, a toast shows, no request is sent, the failure callback fires, and
        // iBaseModel keeps its previous value.
        if (NetworkUtil.isAvailable(BaseApplication.getInstance())) {
            // scriptId, beginTime and endTime are passed to the SDK unchanged.
            iBaseModel = MyFWConfig.get().requestScriptRunPermEvent(new GetDataListener() {
                @Override
                public void onSuccess(Object o) {
                    VipAdResultInfo result = (VipAdResultInfo) o;
                    // A null result is treated as a failure.
                    if (null != result) {
                        scriptRunPerInf.acquireSuccessAuthority(result);
                    } else {
                        scriptRunPerInf.acquireFailureAuthority();
                    }
                }

                @Override
                public void onFaulure(int i) {
                    scriptRunPerInf.acquireFailureAuthority();
                }
            }, scriptId, beginTime, endTime);
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.no_network_error));
            // The failure callback runs before this method returns, not later.
            scriptRunPerInf.acquireFailureAuthority();
        }
    }

    /***
     * 取消请求
     */
    public void stopCancel() {
        // Stops only the most recently sent request.
        if (null != iBaseModel)
            iBaseModel.stopRequest();
    }
}
