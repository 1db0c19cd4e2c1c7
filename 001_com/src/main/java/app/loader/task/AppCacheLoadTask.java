/*
 * Reads a JSON list of MyApp records from the file at AppConstants.MYAPP_PROPERTIES_PATH and
 * reports it to the given Handler. A message is sent on every run. The list goes in obj, with what
 * 273, only when the file text is non-empty and parses to a non-empty list. Otherwise what and obj
 * keep the values that obtainMessage gave.
 */
package app.loader.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.config.AppConstants;
import app.util.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class AppCacheLoadTask implements Runnable {

    public Context context;
    public Handler handler;

    public AppCacheLoadTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        Message message = handler.obtainMessage();
        String myAppProp = FileUtils2.readFile(AppConstants.MYAPP_PROPERTIES_PATH);
        // An empty read skips parsing entirely, so the message goes out without a list.
        if (!myAppProp.equals("")) {
            Gson gson = new Gson();
            List<MyApp> apps0 = gson.fromJson(myAppProp, new TypeToken<List<MyApp>>() {
            }.getType());
            if (!apps0.isEmpty() && apps0.size() > 0) {
                // The parsed entries are copied one by one into a new ArrayList, and that list,
                // not the Gson result, is what the receiver gets.
                List<MyApp> apps = new ArrayList<>();
                for (MyApp a : apps0) {
                    apps.add(a);
                }
                if (!apps.isEmpty()) {
                    message.obj = apps;
                    message.what = 273;
                }
            }
        }
        handler.sendMessage(message);
    }
}
