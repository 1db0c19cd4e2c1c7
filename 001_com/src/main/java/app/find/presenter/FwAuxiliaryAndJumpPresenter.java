/*
 * Fetches entrance parameters for one module and hands them to an AuxiliaryListener. requestJump
 * records the module in a field, and both the failure and success paths reuse it. Every failure is
 * reported as onMessage(module), from building the request to a response whose Code is not "1".
 */
package app.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwAuxiliaryAndJumpBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwAuxiliaryAndJumpInfo;

import app.config.AppConstants;
import app.find.ad.presenter.BaseRequestPresenter;
import app.ui.callback.AuxiliaryListener;
import app.util2.FeatureGate;
import app.util2.JsonUtil;

/**
 * 获取 辅助/跳转 参数
 */
public class FwAuxiliaryAndJumpPresenter extends BaseRequestPresenter {

    public AuxiliaryListener view;
    public String module;

    public FwAuxiliaryAndJumpPresenter(AuxiliaryListener view) {
        this.view = view;
    }

    /**
     * 请求数据
     */
    public void requestJump(Context context, String module) {
        // The module is stored before sending because uiDataError and uiDataSuccess read it. A
        // second call made before the first answers overwrites it, so both results carry the later
        // module.
        this.module = module;
        String url = AppConstants.buildApiUri("GetAnJianPushHoneycombEntrance")
                .appendQueryParameter("module", module)
                .build().toString();
        FeatureGate.onTaskStart("FwAuxiliaryAndJumpPresenter :" + url);
        try {
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
            view.onMessage(module);
        }

    }

    @Override
    public Object getData(String data) {
        FeatureGate.onTaskStart("FwAuxiliaryAndJumpPresenter getData:" + data);
        return JsonUtil.fromJson(data, FwAuxiliaryAndJumpInfo.class);
    }

    @Override
    public void uiDataError(VolleyError error) {
        view.onMessage(module);
    }

    @Override
    public void uiDataSuccess(Object data) {
        FwAuxiliaryAndJumpInfo bean = (FwAuxiliaryAndJumpInfo) data;
        if (bean == null || !bean.Code.equals("1")) {
            view.onMessage(module);
        } else {
            FwAuxiliaryAndJumpBean data1 = bean.Data;
            // The requested module is copied into the loaded bean's Source, so the listener
            // receives it together with the data.
            data1.Source = module;
            view.onAuxiliaryLoaded(data1);
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        if (executor != null) {
            executor.cancelRequests();
        }
    }
}
