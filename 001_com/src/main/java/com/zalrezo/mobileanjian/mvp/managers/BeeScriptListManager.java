package com.zalrezo.mobileanjian.mvp.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Data;
import com.zalrezo.mobileanjian.models.Rdata;
import com.zalrezo.mobileanjian.net.OkHttpManager;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The scripts that the find page offers: fetched from the script list address (the setting
 * bee_script_list_url) as {"rdata": [...]}, and handed back on the main thread.
 */
public class BeeScriptListManager {

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BeeScriptListManager(Context context) {
        mContext = context;
    }

    public void getListData(final Callback<List<Rdata>> callback) {
        Request request = new Request.Builder().url(mContext.getString(R.string.bee_script_list_url)).build();
        OkHttpManager.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                post(callback, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Data data = null;
                if (response.isSuccessful()) {
                    try {
                        data = new Gson().fromJson(response.body().string(), Data.class);
                    } catch (JsonSyntaxException e) {
                        data = null;
                    } catch (IOException e) {
                        data = null;
                    }
                } else {
                    try {
                        response.body().close();
                    } catch (IOException e) {
                        // nothing more to release
                    }
                }
                post(callback, data == null || data.getRdata() == null ? null : Arrays.asList(data.getRdata()));
            }
        });
    }

    private void post(final Callback<List<Rdata>> callback, final List<Rdata> result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    callback.onError();
                } else {
                    callback.onFinish(result);
                }
            }
        });
    }
}
