/*
 * Holds shared request state in a single instance: cached device identifiers, a server response, a
 * free-template flag and the last client timestamp. Callers build a BaseRequestValueInfo or
 * CMBaseRequestValueInfo here, then pass it to one of the to...Prames/Prams methods. Those methods
 * serialize it with GsonExUtil and encrypt it with SignUtil under a random key index r, then
 * return the ciphertext together with r, either as a "Data"/"R" map or appended to an H5 address
 * as query parameters. Only the base path RSA-signs the JSON before encrypting; the CM and pay
 * paths encrypt the JSON directly.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.ddy.entity.SignaClass;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.BaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.DeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.AliCloudServerResponse;
import com.zalrezo.mobileanjian.vip.ddy.util.AppUtils;
import com.zalrezo.mobileanjian.vip.ddy.util.SignUtil;
import com.zalrezo.mobileanjian.vip.model.bean.AJVipPayH5Info;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VariableAndConstantsManager {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static VariableAndConstantsManager sVariableAndConstantManager;
    private Context mContext;
    /**
     * Device identifiers filled in on demand by getBaseRequestParams and reused afterwards, so
     * AppUtils.acquireDevicesId runs only while DeviceCode or DeviceId is empty.
     */
    public DeviceInfo mDeviceInfo = new DeviceInfo();
    public AliCloudServerResponse mAliCloudServerResponse;
    /**
     * Seconds since the epoch, overwritten by each getBaseRequestParams call; static, so other
     * code can read the timestamp of the most recent base request.
     */
    public static long sCurrentTimestamp = 0L;
    /**
     * 全局上下文
     */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived Activity
        // context is not held by this shared instance.
        this.mContext = context.getApplicationContext();
    }

    public static VariableAndConstantsManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (sVariableAndConstantManager == null) {
            synchronized (VariableAndConstantsManager.class) {
                if (sVariableAndConstantManager == null) {
                    sVariableAndConstantManager = new VariableAndConstantsManager();
                }
            }
        }
        return sVariableAndConstantManager;
    }

    private VariableAndConstantsManager() {

    }

    public BaseRequestValueInfo getBaseRequestParams(Context context) {
        BaseRequestValueInfo baseRequestValueInfo = new BaseRequestValueInfo();
        // The lookup runs if either cached value is empty, and both values are then replaced
        // together from the same result.
        if (TextUtils.isEmpty(mDeviceInfo.DeviceCode) || TextUtils.isEmpty(mDeviceInfo.DeviceId)) {
            DeviceInfo mDevices = AppUtils.acquireDevicesId(context);
            mDeviceInfo.DeviceId = mDevices.DeviceId;
            mDeviceInfo.DeviceCode = mDevices.DeviceCode;
        }
        baseRequestValueInfo.DeviceId = mDeviceInfo.DeviceId;
        baseRequestValueInfo.DeviceCode = mDeviceInfo.DeviceCode;
        baseRequestValueInfo.TemplateVersion = MyConfig.getTempVersionNumber();
        // IsRedFinger becomes 1 when a fixed package is installed on the device, otherwise 0.
        if (AppUtils.isPackageInstalled(context, "com.redfinger.appstore"))
            baseRequestValueInfo.IsRedFinger = 1;
        else
            baseRequestValueInfo.IsRedFinger = 0;
        baseRequestValueInfo.AppId = MyConfig.getAppid();
        baseRequestValueInfo.TemplateFileId = MyConfig.getTemplateFileId();
        baseRequestValueInfo.AppVersion = MyConfig.getAppVersion();
        baseRequestValueInfo.AppInfo = MyConfig.getAppInfo();
        // Integer division turns milliseconds into whole seconds, e.g. 1234567 ms becomes 1234;
        // the same value is kept in sCurrentTimestamp.
        sCurrentTimestamp = System.currentTimeMillis() / 1000L;
        baseRequestValueInfo.ClientTimestamp = sCurrentTimestamp;
        return baseRequestValueInfo;
    }



    public CMBaseRequestValueInfo getCMBaseRequestParams(Context context) {
        CMBaseRequestValueInfo cmBaseRequestValueInfo = new CMBaseRequestValueInfo();
        cmBaseRequestValueInfo.AppId = MyConfig.getAppid();
        return cmBaseRequestValueInfo;
    }


    /**
     * Returns a newly constructed AJVipPayH5Info with default field values on every call.
     */
    public AJVipPayH5Info getAjVipPayInfo(Context context) {
        AJVipPayH5Info payInfo = new AJVipPayH5Info();
        return payInfo;
    }

    /**
     * Serializes the request to JSON, RSA-signs that JSON, wraps text and signature in a
     * SignaClass, then serializes and DES-encrypts the wrapper with index r. The map holds the
     * ciphertext under "Data" and r as a decimal string under "R"; signing or encryption failures
     * propagate to the caller.
     */
    public Map<String, String> toMapPrames(BaseRequestValueInfo baseRequestValueInfo) throws Exception {
        // Locks on the shared instance, so concurrent calls through getInstance run one at a time.
        synchronized (this) {
            SignaClass signaClass = new SignaClass();
            signaClass.SignContent = GsonExUtil.class2Data(baseRequestValueInfo);
            String sign = SignUtil.rsaSign(signaClass.SignContent);
            signaClass.Signature = sign;
            int r = getRandomInt();
            String data = toDesJson(signaClass,r);
            Map<String, String> map = new HashMap<>();
            map.put("Data", data);
            map.put("R", String.valueOf(r));
            return map;
        }
    }

    /**
     * Same shape as toMapPrames but with no signature: the request JSON goes straight to
     * SignUtil.cmDes.
     */
    public Map<String, String> toCMMapPrams(CMBaseRequestValueInfo cmBaseRequestValueInfo) throws Exception {

        synchronized (this) {
            String signaClassJson = GsonExUtil.class2Data(cmBaseRequestValueInfo);
            int r = getRandomInt();
            String data = SignUtil.cmDes(signaClassJson, r);
            Map<String, String> map = new HashMap<>();
            map.put("Data", data);
            map.put("R", String.valueOf(r));
            return map;
        }
    }


    /**
     * Appends "?Data=<URL-encoded ciphertext>&R=<r>" to h5url; the "?" is added whatever h5url
     * already contains.
     */
    public String toCMWebViewPrams(String h5url, CMBaseRequestValueInfo cmBaseRequestValueInfo) {
        synchronized (this) {
            StringBuffer stringBuffer = new StringBuffer(h5url);
            try {
                String signaClassJson = GsonExUtil.class2Data(cmBaseRequestValueInfo);
                int r = getRandomInt();
                String data = SignUtil.cmDes(signaClassJson, r);
                stringBuffer.append("?Data=");
                stringBuffer.append(URLEncoder.encode(data, "UTF-8"));
                stringBuffer.append("&R=");
                stringBuffer.append(r);
            } catch (Exception e) {
                // On failure the trace is printed and the result is h5url plus whatever was
                // appended before the exception, possibly nothing.
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }
    }

    /**
     * 将加密后的支付信息拼接到H5地址上
     */
    public String toAjPayMWebViewPrams(String h5url, AJVipPayH5Info ajVipPayH5Info) {
        // Identical to toCMWebViewPrams except that the payment info object is serialized instead
        // of a CM request.
        synchronized (this) {
            StringBuffer stringBuffer = new StringBuffer(h5url);
            try {
                String signaClassJson = GsonExUtil.class2Data(ajVipPayH5Info);
                int r = getRandomInt();
                String data = SignUtil.cmDes(signaClassJson, r);
                stringBuffer.append("?Data=");
                stringBuffer.append(URLEncoder.encode(data, "UTF-8"));
                stringBuffer.append("&R=");
                stringBuffer.append(r);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }
    }

    private int getRandomInt() {
        // Creates a new Random on each call; the returned index travels with the ciphertext as the
        // "R" value.
        return new Random().nextInt(8); // 0 ~ 7
    }

    private String toDesJson(Object obj,int r) throws Exception {
        String signaPrames = GsonExUtil.class2Data(obj);
        // Empty JSON short-circuits to an empty string without calling SignUtil.des, so "Data" is
        // then empty.
        if (TextUtils.isEmpty(signaPrames))
            return "";
        String d = SignUtil.des(signaPrames,r);
        return d;
    }

    public boolean isAppFree(){
        // True only when templateType is exactly 1; any other value, including the default 0,
        // means not free.
        if(templateType==1)
            return true;
        else
            return false;
    }

    public int templateType;//是否是免费模板

    /**
     * Builds a new list of two fixed package names on every call, so a caller may change it
     * without affecting later calls.
     */
    public List<String> getUninstallAppList() {
        List<String> uninstallList = new ArrayList<>();
        uninstallList.add("com.zalrezo.gps");
        uninstallList.add("com.zalrezo.filemanager");
        return uninstallList;
    }
}
