/*
 * Builds the list of installed apps the user can pick from, on a worker thread. run reads the
 * saved selection file, parses it as a JSON list of MyApp with Gson and appends it to the caller's
 * selectAppPackageNames. It then appends PackageExUtil.getUserAndFilter's result to the caller's
 * appInfos and sends an empty message with what 275. Both lists are filled in place, so the caller
 * should read them only after that message.
 */
package com.zalrezo.mobileanjian.vip.thread;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.utils.PackageExUtil;
import com.zalrezo.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetThirdAppThread implements Runnable {

    private List<AppInfo> appInfos;
    private Handler myHandler;
    private Context context;
    private List<MyApp> selectAppPackageNames;

    public GetThirdAppThread(Handler myHandler, List<AppInfo> appInfos, Context context, List<MyApp> selectAppPackageNames) {
        this.appInfos = appInfos;
        this.myHandler = myHandler;
        this.context = context;
        this.selectAppPackageNames = selectAppPackageNames;
    }

    @Override
    public void run() {
        String readFileContent = FileUtils.readFileContent(Constants.SHARE_SELECT_APP_FILE);

        // An empty file means nothing was saved, and parsing is skipped.
        if (!readFileContent.equals("")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // lose, so Gson builds MyApp objects rather than generic maps.
            Type type = new TypeToken<List<MyApp>>() {
            }.getType();
            List<MyApp> jsonToList = gson.fromJson(readFileContent, type);
            // 取里面的包名
            selectAppPackageNames.addAll(jsonToList);
        }

        List<AppInfo> userAndFilter = PackageExUtil.getUserAndFilter(context, selectAppPackageNames);
        appInfos.addAll(userAndFilter);
        myHandler.sendEmptyMessage(275);
    }

}
