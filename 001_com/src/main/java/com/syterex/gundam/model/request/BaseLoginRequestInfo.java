/*
 * Adds device model, a URL-encoded device UUID and an MD5 of the local IP address to the shared
 * request fields, all set once at construction. BaseRequestInfo.toPrames picks these fields up by
 * reflection as devicemodel, devicecode and devicecode2.
 */
package com.syterex.gundam.model.request;

import android.util.Log;

import com.zalrezo.util.MD5Util;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.Util;

import java.io.IOException;
import java.net.URLEncoder;

public class BaseLoginRequestInfo extends BaseRequestInfo {

    private String DeviceCode;
    private String DeviceModel;
    private String DeviceCode2;

    /**
     * The BaseRequestInfo constructor runs first, so its context requirement applies here too.
     */
    public BaseLoginRequestInfo() {
        Log.i(LoginManager.class.getSimpleName(), "111");
        this.DeviceModel = Util.getDeviceModel();
        Log.i(LoginManager.class.getSimpleName(), "112");
        try {
            // If encoding throws, the MD5 step below is skipped as well. Both fields then stay
            // null, and toPrames writes each of them as the text null.
            this.DeviceCode = URLEncoder.encode(Util.getUUID(), "UTF-8");
            Log.i(LoginManager.class.getSimpleName(), "113");
            this.DeviceCode2 = MD5Util.MD5(Util.getLocalIPAddress());
        } catch (IOException e) {
            Log.i(LoginManager.class.getSimpleName(), "114");
            e.printStackTrace();
        }
    }

    public String getDeviceCode2() {
        return DeviceCode2;
    }

    public void setDeviceCode2(String deviceCode2) {
        DeviceCode2 = deviceCode2;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }


    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }


    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }
}
