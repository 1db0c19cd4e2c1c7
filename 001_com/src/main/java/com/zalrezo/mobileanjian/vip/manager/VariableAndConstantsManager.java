/*
 * A singleton that holds ad switches and builds the common request fields and encoded parameter
 * maps used for server calls. getBaseRequestParams fills an SLBaseRequestInfo with the app
 * version, device id and name, a timestamp in seconds and the OS type. Each toMapPrams variant
 * serializes its request object to JSON, transforms it with a random key from 0 to 7 through
 * ResultDecoder, and returns a map of "Data" and "R". Ad on/off settings are cached per ad id in
 * an insertion-ordered map.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.ddy.entity.request.BaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.model.request.SLBaseRequestInfo;

import app.util2.ScreenUtils;
import app.util2.ResultDecoder;
import app.util2.JsonUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class VariableAndConstantsManager {
    public static final String TAG = "VariableAndConstantsManager";
    /**
     * Stored and returned here and not read anywhere else in this class.
     */
    public int thirdBannerSwitch = 0;

    /**
     * 缓存广告设置
     */
    public HashMap<Integer, Boolean> mAdsSettingMap = new LinkedHashMap<>();


    public int getThirdBannerSwitch() {
        return thirdBannerSwitch;
    }

    public void setThirdBannerSwitch(int thirdBannerSwitch) {
        this.thirdBannerSwitch = thirdBannerSwitch;
    }

    /**
     * 单列模式
     */
    public static VariableAndConstantsManager sVariableAndConstantManager;

    /**
     * The first caller creates the instance under the class lock, and later calls return that same
     * instance.
     */
    public static VariableAndConstantsManager getInstance() {
        if (sVariableAndConstantManager == null) {
            synchronized (VariableAndConstantsManager.class) {
                if (sVariableAndConstantManager == null) {
                    sVariableAndConstantManager = new VariableAndConstantsManager();
                }
            }
        }
        return sVariableAndConstantManager;
    }


    /**
     * 获取随机的R值
     */
    private int getRandomInt() {
        //随机实例化R
        return new Random().nextInt(8);
    }


    /**
     * Builds a new object on every call. The inner version is fixed at 424 rather than read from
     * the package. The timestamp is in seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
     */
    public SLBaseRequestInfo getBaseRequestParams(Context context) {
        SLBaseRequestInfo baseRequestInfo = new SLBaseRequestInfo();
        /**
         * App的版本名称
         */
        baseRequestInfo.setAppVersion(ScreenUtils.getVersionName(context));
        /**
         * App的内部版本号
         */
        baseRequestInfo.setAppInnerVersion(424);
        /**
         * App安装的设备Id
         */
        baseRequestInfo.setDeviceId(ScreenUtils.getImei(context));
        /**
         * App安装的设备名称（型号）
         */
        baseRequestInfo.setDeviceName(ScreenUtils.getDeviceName());
        /**
         * App的当前时间戳
         */
        baseRequestInfo.setClientTimestamp(System.currentTimeMillis() / 1000);
        /**
         * App的操作系统类型，值为1时代表是安卓系统
         */
        baseRequestInfo.setOSType(1);
        return baseRequestInfo;
    }


    /**
     * 把对象toSlMapPrams
     *
     * @param obj 请求对象
     * @return Map
     */
    public Map<String, String> toMapPrams(BaseRequestValueInfo obj) throws Exception {
        // Locking on this serializes all three encoders against each other, while each call still
        // builds its own map. R comes from nextInt(8), so it is 0 to 7 inclusive.
        synchronized (this) {
            //转json
            String jsonResult = JsonUtil.toJson(obj);

            //随机实例化R
            int R = getRandomInt();

            //翻译Data
            String Data = ResultDecoder.transformWithKey(jsonResult, R);

            Map<String, String> map = new HashMap<>();
            map.put("Data", Data);
            // The key is sent as decimal text beside the data; for example, R = 5 is stored as
            // "5".
            map.put("R", String.valueOf(R));

            return map;
        }
    }

    /**
     * 远程调试 把对象toSlMapPrams
     *
     * @param obj 请求对象
     * @return Map
     */
    public Map<String, String> toRemoteDebuggingMapPrams(SLBaseRequestInfo obj) throws Exception {
        // Produces the same Data and R layout as the SLBaseRequestInfo overload of toMapPrams.
        synchronized (this) {
            //转json
            String jsonResult = JsonUtil.toJson(obj);

            //随机实例化R
            int R = getRandomInt();

            //翻译Data
            String Data = ResultDecoder.transformWithKey(jsonResult, R);

            Map<String, String> map = new HashMap<>();
            map.put("Data", Data);
            map.put("R", String.valueOf(R));

            return map;
        }
    }

    /**
     * 把对象toSlMapPrams
     *
     * @param obj 请求对象
     * @return Map
     */
    public Map<String, String> toMapPrams(SLBaseRequestInfo obj) throws Exception {
        // Same encoding as the BaseRequestValueInfo overload, applied to the common request
        // fields.
        synchronized (this) {
            //转json
            String jsonResult = JsonUtil.toJson(obj);

            //随机实例化R
            int R = getRandomInt();

            //翻译Data
            String Data = ResultDecoder.transformWithKey(jsonResult, R);

            Map<String, String> map = new HashMap<>();
            map.put("Data", Data);
            map.put("R", String.valueOf(R));

            return map;
        }
    }


    /**
     * For an unknown id, get returns null and unboxing throws a NullPointerException. That
     * exception is caught and printed, so the method returns false.
     */
    public boolean getSettingByAdId(int adId) {
        boolean result = false;
        try {
            result = mAdsSettingMap.get(adId).booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Putting an existing id replaces its value but keeps the id's original position in the
     * LinkedHashMap.
     */
    public void putAdSetting(int adId, boolean isOpen) {
        try {
            mAdsSettingMap.put(adId, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
