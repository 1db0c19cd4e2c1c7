/*
 * Appends the MyApp records saved as JSON at AppConstants.MYAPP_PROPERTIES_PATH to the caller's
 * apps list. It then adds to appInfos the installed apps that AppListUtils reports as absent from
 * apps, and signals completion with an empty message of what 275. Both lists are modified in place
 * and are owned by the caller, which reads them once the message arrives.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.config.AppConstants;
import app.util2.AppListUtils;
import app.util.FileUtils2;

import java.util.List;

public class AppMergeTask implements Runnable {

    public List<AppInfo> appInfos;
    public Handler handler;
    public Context context;
    public List<MyApp> apps;

    public AppMergeTask(Handler handler, List<AppInfo> appInfos, Context context, List<MyApp> apps) {
        this.appInfos = appInfos;
        this.handler = handler;
        this.context = context;
        this.apps = apps;
    }

    @Override
    public void run() {
        String myAppProp = FileUtils2.readFile(AppConstants.MYAPP_PROPERTIES_PATH);
        if (!myAppProp.equals("")) {
            Gson gson = new Gson();
            List<MyApp> apps0 = gson.fromJson(myAppProp, new TypeToken<List<MyApp>>() {
            }.getType());
            apps.addAll(apps0);
        }
        // This must run after the JSON merge, because the exclusion uses the apps list including
        // the entries just added.
        appInfos.addAll(AppListUtils.getAppsExcludingMyApps(context, apps));
        handler.sendEmptyMessage(275);
    }
}
