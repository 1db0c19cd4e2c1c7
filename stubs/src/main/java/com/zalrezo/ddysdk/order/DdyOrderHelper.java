/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.order;

import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.bean.SdkLoginRespone;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;

public class DdyOrderHelper {
    public static final String NO_SERVICE = "cloud-phone service not available";
    private static final DdyOrderHelper INSTANCE = new DdyOrderHelper();

    private String appKey;
    private String appName;

    public static DdyOrderHelper getInstance() {
        return INSTANCE;
    }

    public void initKey(String appKey, String appName) {
        this.appKey = appKey;
        this.appName = appName;
    }

    public void requestSDKLogin(String openId, DdyOrderContract.TCallback<SdkLoginRespone> callback) {
        callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, NO_SERVICE);
    }

    public void requestOrderDetail(long orderId, String ucid, String deviceToken, String extra, DdyOrderContract.TCallback<DdyOrderInfo> callback) {
        callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, NO_SERVICE);
    }

    public void requestOrderReboot(long orderId, String ucid, String deviceToken, String extra, DdyOrderContract.Callback callback) {
        callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, NO_SERVICE);
    }

    public void requestOrderReset(long orderId, String ucid, String deviceToken, String extra, DdyOrderContract.Callback callback) {
        callback.onFail(DdyOrderErrorConstants.DOE_Net_Failure, NO_SERVICE);
    }
}
