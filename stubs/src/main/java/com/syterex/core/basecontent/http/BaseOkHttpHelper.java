/*
 * Replacement for the partner SDK's HTTP base (the SDK is not served by any registry). A request
 * runs on an OkHttp call off the main thread; the answer body goes through the given
 * IAnalysisJson and the result (or the failure, as a VolleyError) comes back on the main thread.
 */
package com.syterex.core.basecontent.http;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseOkHttpHelper {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public abstract void onResponse(Object object);

    public abstract void onErrorResponse(VolleyError error);

    public Disposable sendGetRequest(Context context, Object reqId, String url, IAnalysisJson analysisJson,
                                     int requestCode) {
        return send(new Request.Builder().url(url).tag(reqId).build(), analysisJson);
    }

    public Disposable sendPostRequest(Context context, Object reqId, String url, Map<String, String> map,
                                      IAnalysisJson analysisJson, int requestCode) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return send(new Request.Builder().url(url).tag(reqId).post(body.build()).build(), analysisJson);
    }

    private Disposable send(final Request request, final IAnalysisJson analysisJson) {
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new VolleyError("HTTP " + response.code());
                }
                String body = response.body() == null ? "" : response.body().string();
                Object result = analysisJson == null ? body : analysisJson.getData(body);
                // fromCallable may not hand on null.
                return result == null ? new Object[0] : new Object[]{result};
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onResponse(result.length == 0 ? null : result[0]),
                        error -> onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error)));
    }
}
