/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.device.command;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;

import java.util.List;

public class DdyDeviceCommandHelper {
    private static final DdyDeviceCommandHelper INSTANCE = new DdyDeviceCommandHelper();

    public static DdyDeviceCommandHelper getInstance() {
        return INSTANCE;
    }

    public void screencap(DdyOrderInfo orderInfo, int width, int height, DdyDeviceCommandContract.ScreenCap.IView view) {
        view.updateScreenCapFailure(orderInfo == null ? 0 : orderInfo.OrderId, DdyDeviceErrorConstants.DDE_Screencap_Net_Failure, DdyOrderHelper.NO_SERVICE);
    }

    public void uninstallApps(DdyOrderInfo orderInfo, List<String> keepPackages, DdyDeviceCommandContract.Callback<Object> callback) {
        fail(callback, DdyDeviceErrorConstants.DDE_App_Net_Failure);
    }

    public void setPresetApp(DdyOrderInfo orderInfo, String ucid, DdyDeviceCommandContract.Callback<Object> callback) {
        fail(callback, DdyDeviceErrorConstants.DDE_Preset_Exception);
    }

    public void installApp(DdyOrderInfo orderInfo, String apkUrl, String packageName, String activityName, boolean open, String extra, DdyDeviceCommandContract.Callback<Integer> callback) {
        fail(callback, DdyDeviceErrorConstants.DDE_App_Install_Failure);
    }

    private static void fail(DdyDeviceCommandContract.Callback<?> callback, DdyDeviceErrorConstants error) {
        if (callback != null) {
            callback.failuer(error, DdyOrderHelper.NO_SERVICE);
        }
    }
}
