package com.zalrezo.mobileanjian.vip.manager;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.util.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import constants.ShareConstants;

import java.util.List;

public class FileManager {
    public static void removeMyAppInfoFromShare(MyApp myApp) {
        String recordDataKey = ShareConstants.RECORD_DATA;
        String jsonData = SharedPrefs.getString(recordDataKey);
        // An empty string means nothing is stored, and nothing is written back. Otherwise the
        // first entry equal to myApp is removed and the list is saved again.
        if (!jsonData.equals("")) {
            List<MyApp> datas = new Gson().fromJson(jsonData, new TypeToken<List<MyApp>>() {
            }.getType());
            datas.remove(myApp);
            SharedPrefs.putString(recordDataKey, new Gson().toJson(datas), false);
        }
    }

}
