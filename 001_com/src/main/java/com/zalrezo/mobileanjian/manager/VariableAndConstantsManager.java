/*
 * Holds process-wide request helpers and ad switch states in one double-checked singleton.
 * getBaseRequestParams fills an SLBaseRequestInfo with the app version, device id, device name,
 * current time and OS type 1. toMapPrams serialises such an object to JSON, encodes it with
 * SLSignUtil.des under a random index, and returns the form fields Data and R. putAdSetting and
 * getSettingByAdId keep an in-memory map from ad slot ids to on/off flags.
 */
package com.zalrezo.mobileanjian.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.model.request.SLBaseRequestInfo;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.SLSignUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class VariableAndConstantsManager {
     private static final String TAG = VariableAndConstantsManager.class.getSimpleName();
     private static VariableAndConstantsManager sVariableAndConstantManager;

    //当前时间戳
    public static long sCurrentTimestamp;

    //各广告位的开关状态
    private HashMap<Integer, Boolean> mAdsSettingMap;

    /**
     * 实例化
     */
    private VariableAndConstantsManager() {
        // A LinkedHashMap keeps slots in insertion order, though callers only look values up by
        // id.
        mAdsSettingMap = new LinkedHashMap<>();
    }

    /**
     * 单例获取VariableAndConstantManager方法
     * @return  VariableAndConstantManager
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

    public SLBaseRequestInfo getBaseRequestParams(Context context) {
        SLBaseRequestInfo baseRequestParams = new SLBaseRequestInfo();
        baseRequestParams.setAppVersion(AppUtil.getVersionName(context));
        baseRequestParams.setDeviceId(AppUtil.getLocalDeviceId(context));
        baseRequestParams.setDeviceName(ScreenUtils.getDeviceName());
        // The timestamp is taken when the object is built, so build the params right before each
        // request.
        baseRequestParams.setClientTimestamp(System.currentTimeMillis());
        baseRequestParams.setOSType(1);
        return baseRequestParams;
    }

    public Map<String,String> toMapPrams(SLBaseRequestInfo data) throws Exception{
        // Locking on the singleton makes concurrent callers serialise and encode one at a time.
        synchronized (this){
            String jsonResult = GsonExUtil.class2Data(data);
            SlLog.d(TAG,"toSlMapPrams -> jsonResult=" + jsonResult);
            // R carries the index used to encode Data, so both must come from the same ran.
            int ran = getRandomInt();
            String dataDes = SLSignUtil.des(jsonResult, ran);
            Map<String, String> map = new HashMap<>();
            map.put("Data", dataDes);
            map.put("R", String.valueOf(ran));
            SlLog.d(TAG,"toSlMapPrams -> Data=" + dataDes + ",R=" + ran);
            return map;
        }
    }


    private int getRandomInt() {
        Random random = new Random();
        // Returns a value from 0 to 7 inclusive.
        return random.nextInt(8);
    }

    public boolean getSettingByAdId(int idGroup) {
        boolean regSetting = false;
        try {
            // For an id never stored, get returns null and unboxing it throws; the catch then
            // leaves false, so unknown slots read as off. Example: getSettingByAdId(5) before any
            // putAdSetting(5, ...) returns false.
            regSetting = mAdsSettingMap.get(idGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regSetting;
    }

    public void putAdSetting(int idGroup, boolean isOpen) {
        try {
            mAdsSettingMap.put(idGroup, isOpen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
