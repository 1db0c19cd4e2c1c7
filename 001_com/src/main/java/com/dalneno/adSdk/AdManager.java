/*
 * Initializes the SDK: the ad platform is set up only when a non-empty platform key is given,
 * while the site id is always stored for later requests.
 */
package com.dalneno.adSdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.adSdk.adPlatform.AdPlatformInitializer;
import com.dalneno.adSdk.request.RequestData;

public class AdManager {

    /**
     * 初始化广告SDK
     * @param context   applicationContext
     * @param siteId    应用的站点id
     * @param adPlatformKey  广告平台key，为空时不初始化广告平台
     */
    public static void init(Context context, String siteId, String adPlatformKey) {
        if (!TextUtils.isEmpty(adPlatformKey)) {
            AdPlatformInitializer.init(context, adPlatformKey);
        }
        RequestData.setSiteId(siteId);
    }

}
