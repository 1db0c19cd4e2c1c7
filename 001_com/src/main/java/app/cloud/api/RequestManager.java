/*
 * Builds the parameters for requests to a cloud API. A process-wide singleton fills a
 * BaseRequestValueInfo with cached device identifiers, ServerConfig values and a seconds
 * timestamp. One of the build or append methods then serializes the request to JSON and encrypts
 * it with a CryptoHelper routine under a random index from 0 to 7. The ciphertext is returned as
 * "Data" with the index as "R", either in a map or appended to a URL. The signed variants first
 * wrap the JSON in a SignaClass carrying an encryptDefault signature, and each build method locks
 * on the instance.
 */
package app.cloud.api;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.ddy.entity.SignaClass;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.BaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.DeviceInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.AliCloudServerResponse;
import com.zalrezo.mobileanjian.vip.model.bean.AJVipPayH5Info;

import app.crypto.prefs.CryptoHelper;
import com.zalrezo.mobileanjian.vip.ddy.util.AppUtils;
import app.util2.JsonUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RequestManager {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile RequestManager instance;
    public Context context;
    public int status;
    /**
     * Static, so it holds the seconds value of the latest buildRequestInfo call made through any
     * instance; each call overwrites it.
     */
    public static long lastTimestamp;
    /**
     * Cached device identifiers, shared by every request built through this instance and filled
     * lazily by buildRequestInfo.
     */
    public DeviceInfo deviceInfo = new DeviceInfo();
    public AliCloudServerResponse serverResponse;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Assembles the fields common to signed requests; the context is used for the device-id lookup
     * and the package check. The timestamp is whole seconds, e.g. a clock of 12,345,678 ms gives
     * 12,345.
     */
    public BaseRequestValueInfo buildRequestInfo(Context context) {
        BaseRequestValueInfo b = new BaseRequestValueInfo();
        // Both ids are re-fetched when either is empty, so a half-filled cache is replaced rather
        // than mixed with new values.
        if (TextUtils.isEmpty(deviceInfo.DeviceCode) || TextUtils.isEmpty(deviceInfo.DeviceId)) {
            DeviceInfo deviceInfoTemp = AppUtils.acquireDevicesId(context);
            deviceInfo.DeviceId = deviceInfoTemp.DeviceId;
            deviceInfo.DeviceCode = deviceInfoTemp.DeviceCode;
        }
        b.DeviceId = deviceInfo.DeviceId;
        b.DeviceCode = deviceInfo.DeviceCode;
        b.TemplateVersion = ServerConfig.getUserName();
        // IsRedFinger is 1 only when that package is installed on the device, otherwise 0.
        if (app.util2.AppUtils.isPackageInstalled(context, "com.redfinger.appstore")) {
            b.IsRedFinger = 1;
        } else {
            b.IsRedFinger = 0;
        }
        b.AppId = ServerConfig.getEndTime();
        b.TemplateFileId = ServerConfig.getStartTime();
        b.AppVersion = ServerConfig.getToken();
        b.AppInnerVersion = 424;
        b.AppInfo = ServerConfig.getDeviceId();
        lastTimestamp = System.currentTimeMillis() / 1000L;
        b.ClientTimestamp = lastTimestamp;
        return b;
    }



    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton does not
     * hold an Activity; the argument must be non-null.
     */
    public void setContext(Context context) {
        this.context = context
                .getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The result is in 0 to 7 inclusive; callers pass the same value to the encryptor and send it
     * as R beside the ciphertext.
     */
    private int randomIndex() {
        return new Random().nextInt(8);
    }



    /**
     * Serializes the request, signs that JSON with encryptDefault, then encrypts the serialized
     * SignaClass wrapper through encryptPayload. For example, index 5 yields {Data: ciphertext, R:
     * "5"}. If the wrapper serializes to an empty string, Data is "" but R is still set.
     */
    public Map<String, String> buildSignedParams(
            BaseRequestValueInfo baseRequestValueInfo) throws Exception {
        synchronized (this) {
            SignaClass signaclass = new SignaClass();
            signaclass.SignContent = JsonUtil
                    .toJson(baseRequestValueInfo);
            signaclass.Signature = CryptoHelper
                    .encryptDefault(signaclass.SignContent);
            int i = randomIndex();
            String s = encryptPayload(signaclass, i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("Data", s);
            map.put("R", String.valueOf(i));
            return map;
        }
    }

    /**
     * Only AppId is filled; the context argument is not used.
     */
    public CMBaseRequestValueInfo buildCmRequestInfo(Context context) {
        CMBaseRequestValueInfo info = new CMBaseRequestValueInfo();
        info.AppId = ServerConfig.getEndTime();
        return info;
    }

    /**
     * Same Data/R shape as buildSignedParams, but unsigned. The request JSON itself goes through
     * encryptCm.
     */
    public Map<String, String> buildEncryptedParams(
            CMBaseRequestValueInfo baseRequestValueInfo) throws Exception {
        synchronized (this) {
            String signaclass = JsonUtil.toJson(baseRequestValueInfo);
            int i = randomIndex();
            String encryptedData = CryptoHelper.encryptCm(
                    signaclass, i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("Data", encryptedData);
            map.put("R", String.valueOf(i));
            return map;
        }
    }

    /**
     * Returns an empty info object; the context argument is not used.
     */
    public AJVipPayH5Info createPayInfo(Context context) {
        return new AJVipPayH5Info();
    }

    /**
     * Like buildSignedParams, but the wrapper goes through encryptShare, and an empty JSON is not
     * special-cased.
     */
    public Map<String, String> buildDoubleSignedParams(
            BaseRequestValueInfo baseRequestValueInfo) throws Exception {
        synchronized (this) {
            SignaClass signaclass = new SignaClass();
            signaclass.SignContent = JsonUtil
                    .toJson(baseRequestValueInfo);
            signaclass.Signature = CryptoHelper
                    .encryptDefault(signaclass.SignContent);
            // The same 0 to 7 draw as randomIndex, written inline.
            int i = new Random().nextInt(8);
            String s = JsonUtil.toJson(signaclass);
            String s1 = CryptoHelper.encryptShare(s, i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("Data", s1);
            map.put("R", String.valueOf(i));
            return map;
        }
    }

    /**
     * Adds "?Data=<encoded ciphertext>&R=<index>" to url, using '?' rather than '&', so url is
     * expected to carry no query yet. On any exception the trace is printed, and whatever had been
     * appended before the failure is returned.
     */
    public String appendParamsToUrl(String url,
                                    CMBaseRequestValueInfo baseRequestValueInfo) {
        synchronized (this) {
            StringBuffer stringBuffer = new StringBuffer(url);
            try {
                String s = JsonUtil.toJson(baseRequestValueInfo);
                int i = new Random().nextInt(8);
                String s1 = CryptoHelper.encryptCm(s, i);
                stringBuffer.append("?");
                stringBuffer.append("Data=");
                // URL-encodes the ciphertext so characters reserved in query strings cannot break
                // the Data parameter.
                stringBuffer.append(URLEncoder.encode(s1, "UTF-8"));
                stringBuffer.append("&R=");
                stringBuffer.append(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }
    }

    /**
     * True only when status is exactly 1.
     */
    public boolean isActive() {
        return this.status == 1;
    }

    /**
     * Same query-string building as the CMBaseRequestValueInfo overload, applied to pay info.
     */
    public String appendParamsToUrl(String url,
                                    AJVipPayH5Info baseRequestValueInfo) {
        synchronized (this) {
            StringBuffer stringBuffer = new StringBuffer(url);
            try {
                String s = JsonUtil.toJson(baseRequestValueInfo);
                int i = new Random().nextInt(8);
                String s1 = CryptoHelper.encryptCm(s, i);
                stringBuffer.append("?");
                stringBuffer.append("Data=");
                stringBuffer.append(URLEncoder.encode(s1, "UTF-8"));
                stringBuffer.append("&R=");
                stringBuffer.append(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringBuffer.toString();
        }
    }

    /**
     * Serializes any object and encrypts it with encryptTest under index i. Empty JSON
     * short-circuits to "" without calling the encryptor.
     */
    private String encryptPayload(Object signaclass, int i)
            throws Exception {
        String string = JsonUtil.toJson(signaclass);

        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String encryptedData = CryptoHelper.encryptTest(string, i);
        return encryptedData;
    }

    /**
     * Builds a fresh mutable list holding two fixed package names on each call.
     */
    public List<String> getWhitelistedPackages() {
        List<String> list = new ArrayList<String>();
        list.add("com.zalrezo.gps");
        list.add("com.zalrezo.filemanager");
        return list;
    }

}
