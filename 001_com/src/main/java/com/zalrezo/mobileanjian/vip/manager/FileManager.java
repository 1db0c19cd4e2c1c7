/*
 * Removes one app record from the JSON list stored under "record_data" in shared preferences and
 * writes the list back.
 */
package com.zalrezo.mobileanjian.vip.manager;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FileManager {
    public static void removeMyAppInfoFromShare(MyApp myApp) {
        String recordDataKey = "record_data";
        // An empty string means nothing is stored, so the method returns without writing.
        String jsonData = SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name", recordDataKey, "");
        if (!jsonData.equals("")) {
            List<MyApp> datas = new Gson().fromJson(jsonData, new TypeToken<List<MyApp>>() {
            }.getType());
            // List.remove matches by MyApp.equals and removes only the first equal entry; with no
            // match the same list is written back.
            datas.remove(myApp);
            SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_file_name", recordDataKey, new Gson().toJson(datas));
        }
    }

}
