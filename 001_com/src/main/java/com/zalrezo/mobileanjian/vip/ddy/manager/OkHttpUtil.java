/*
 * Wraps one shared OkHttpClient for synchronous and asynchronous GET and POST requests, with
 * optional headers and form or raw bodies. The asynchronous post records each Call in a map under
 * its URL so cancelRequestByTag can cancel it, and removes the entry when OkHttp reports a failure
 * or a response. The body is parsed with Gson into the given class and handed to a NetDataCallback
 * through a Handler. A loading dialog hangs on singleton state: setActivity or show(activity, ...)
 * supplies the activity, show(...) displays the dialog at once, and the async callbacks hide it.
 * Because the instance is shared, the show flag, message and activity carry over between requests
 * until they are changed.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.inf.NetDataCallback;
import com.google.gson.Gson;
import com.blankj.utilcode.util.EncodeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    private static final String DIALOG_MSG = "加载中...";
    /**
     * Created eagerly at class load; all callers share its client, call map and dialog state.
     */
    private static OkHttpUtil mInstance = new OkHttpUtil();

    /**
     * The no-argument constructor takes the current thread's Looper, so this binds to the thread
     * that initializes the class, and every async result is delivered on that thread.
     */
    private Handler mHandler = new Handler();
    private final OkHttpClient mOkHttpClient;
    //用于cancel 请求
    private HashMap<String, Call> mCallMap;
    private MyDialogFragment myDialogFragment;
    private FragmentActivity activity;
    private String msg = DIALOG_MSG;
    /**
     * show stays true after a request ends, so later requests keep hiding the dialog until
     * show(false) is called. cancellable controls both back-press and outside-touch cancelling.
     */
    private boolean show, cancellable;
    private Call mCall;

    /**
     * The 20 s read timeout and 10 s connect timeout apply to every instance method; the static
     * httpGet builds its own client with library defaults.
     */
    private OkHttpUtil() {
        mOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        mCallMap = new LinkedHashMap<>();
    }

    public static OkHttpUtil getInstance() {
        return mInstance;
    }

    /**
     * 发送同步-post请求
     *
     * @param url
     * @return
     */
    public String post(String url) throws Exception {
        // Sends an empty form body and reads the whole response body as a string. An IOException
        // is printed and becomes a null return.
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().build())
                .build();
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * s is parsed as the media type of body. The raw body is sent only when both are non-null;
     * otherwise an empty form body goes out.
     */
    public String post(String url, Map<String, String> headersMap, String s, String body) throws Exception {
        Request.Builder builder = commonPostBuilder(url, headersMap);
        Request request;
        if (body != null && s != null) {
            request = builder.post(RequestBody.create(MediaType.parse(s), body)).build();
        } else {
            request = builder.post(new FormBody.Builder().build()).build();
        }
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析服务器返回的数据，并返回
     * 主要用于：没有headers时使用
     *
     * @param url
     * @param params
     * @param tClass
     * @param netDataCallback
     */
    public <T> void post(final String url, Map<String, String> params, Class<T> tClass,
                         final NetDataCallback netDataCallback) throws Exception {
        // Delegates with null headers, which commonPostBuilder treats like an empty map.
        post(url, null, params, tClass, netDataCallback);
    }

    /**
     * 发送异步post请求
     *
     * @param url    请求地址
     * @param params 表单参数
     */
    public <T> void post(final String url, Map<String, String> headersMap, Map<String, String> params,
                         final Class<T> tClass, final NetDataCallback netDataCallback) throws Exception {
        // Headers, if any, come from headersMap, and the form fields come from params in their
        // iteration order.
        final Request request = commonPostBuilder(url, headersMap)
                .post(setRequestBody(params)).url(url).build();
        final Call call = mOkHttpClient.newCall(request);
        if (!call.isCanceled()) {
            SlLog.i(TAG, "post --> put url=" + url);
            // The URL is the cancel tag. A second request to the same URL replaces the first entry
            // in the map, and whichever request finishes first removes it.
            mCallMap.put(url, call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Runs on an OkHttp worker thread. The dialog is hidden and the tag removed
                    // before the callback is posted to the Handler's thread.
                    hideDialog();
                    removeCallByTag(url);
                    // A failure whose exception text contains closed is reported with a fixed
                    // cancellation message instead of the exception's own; both paths use code -1.
                    if (e.toString().contains("closed")) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                netDataCallback.onFail(-1, "已取消网络请求");
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                netDataCallback.onFail(-1, e.getMessage());
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    hideDialog();
                    removeCallByTag(url);
                    try {
                        // The HTTP status is not checked, so any body Gson can parse reaches
                        // onSuccess; an empty body parses to null and is passed on as null. Read
                        // or parse errors go to onFail with -1.
                        final String result = response.body().string();
                        final T t = new Gson().fromJson(result, tClass);
                        // The parsed object rides in the Message's obj field into the posted
                        // Runnable, which passes it to onSuccess.
                        final Message msg = Message.obtain();
                        msg.what = 200;
                        msg.obj = t;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                SlLog.i(TAG, "onResponse --> result=" + result);
                                netDataCallback.onSuccess(msg.obj);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                netDataCallback.onFail(-1, e.getMessage());
                            }
                        });
                    }
                }
            });
        } else {
            SlLog.i(TAG, "post --> request cancel url=" + url);
        }
    }

    /**
     * 构建带headers的get请求
     */
    private Request commonGetRequest(String url, Map<String, String> headersMap) throws Exception {
        Request.Builder builder = new Request.Builder();
        // A null or empty map builds a plain GET; otherwise the map becomes the request's whole
        // header set.
        if (headersMap != null && headersMap.keySet() != null && headersMap.keySet().size() > 0) {
            Headers headers = Headers.of(headersMap);
            return builder.get().url(url).headers(headers).build();
        } else {
            return builder.get().url(url).build();
        }
    }

    /**
     * 构建带headers的post请求
     */
    private Request.Builder commonPostBuilder(String url, Map<String, String> headersMap) throws Exception {
        // Returns a builder with no method set, so each caller attaches its own POST body.
        Request.Builder builder;
        if (headersMap != null && headersMap.keySet() != null && headersMap.keySet().size() > 0) {
            Headers headers = Headers.of(headersMap);
            builder = new Request.Builder().url(url).headers(headers);
        } else {
            builder = new Request.Builder().url(url);
        }
        return builder;
    }

    /**
     * 设置表单参数
     *
     * @param params
     * @return
     */
    private RequestBody setRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Null or empty params give an empty form body, which still makes the request a POST.
        if (params != null && params.keySet() != null && params.keySet().size() > 0) {
            for (Object object : params.keySet()) {
                String key = object.toString();
                builder.add(key, params.get(key));
            }
        }
        return builder.build();
    }

    /**
     * 发送同步-Get请求
     *
     * @param url
     * @return
     */
    public String get(String url, Map<String, String> headersMap) throws Exception {
        // The request is built outside the try, so a malformed URL throws to the caller. Failures
        // while executing or reading the body are logged and yield null.
        Request request = commonGetRequest(url, headersMap);
        String data = null;
        try {
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            data = response.body().string();
        } catch (Exception e) {
            SlLog.e(TAG, "发送同步-get请求发生异常：url={} " + e.fillInStackTrace());
        }
        return data;
    }

    /**
     * Uses a new client rather than the shared one. For example, base/path with {q=a b} requests
     * base/path?&q=a+b; errors are logged and yield null.
     */
    public static String httpGet(String url, Map<String, Object> params, Map<String, String> headersMap) {
        url = url + getParams(params);
        Headers headers = setHeaders(headersMap);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(url).headers(headers).build();
        final Call call = okHttpClient.newCall(request);
        String body = null;
        try {
            body = call.execute().body().string();
        } catch (Exception e) {
            SlLog.e(TAG, "调用三方接口出错 message=" + e.getMessage());
        }
        return body;
    }

    public static String getParams(Map<String, Object> map) {
        // The result starts with ?&, e.g. {a=1, b=2} gives ?&a=1&b=2 in map iteration order, with
        // each value URL-encoded (a b&c gives a+b%26c); an empty map gives an empty string, and a
        // map whose values are all skipped gives just ?.
        StringBuffer sb = new StringBuffer("?");
        if (map.size() > 0) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object obj = entry.getValue();
                if (obj == null || obj == "") {
                    continue;
                }
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(EncodeUtils.urlEncode(String.valueOf(obj)));
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 根据map构建headers
     */
    public static Headers setHeaders(Map<String, String> headersMap) {
        // Each entry is added as one header in key iteration order; an empty map gives no headers.
        Headers.Builder builder = new Headers.Builder();
        if (headersMap.size() > 0) {
            for (Object object : headersMap.keySet()) {
                String key = object.toString();
                builder.add(key, headersMap.get(key));
            }
        }
        return builder.build();
    }

    /**
     * 设置是否显示加载 dialog
     */
    public OkHttpUtil show(boolean show) {
        // Passing no message sets msg to null, which replaces the default loading text, so the
        // dialog shows an empty message.
        return show(show, null);
    }

    public OkHttpUtil show(boolean show, String msg) {
        return show(show, msg, false);
    }

    public OkHttpUtil show(FragmentActivity activity, boolean show, String msg) {
        this.activity = activity;
        return show(show, msg, false);
    }

    /**
     * Every show overload ends here. The settings are stored and the dialog appears at once, but
     * only if show is true and an activity is already set, so set the activity first.
     */
    public OkHttpUtil show(boolean show, String msg, boolean cancellable) {
        this.show = show;
        this.msg = msg;
        this.cancellable = cancellable;
        showDialog();
        return this;
    }

    /**
     * 显示加载dialog
     */
    private void showDialog() {

        // Without an activity nothing is shown, yet show stays true, so hideDialog still runs its
        // checks later.
        if (!show || activity == null) {
            return;
        }
        View view = View.inflate(activity, R.layout.dialog_progress, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        tvMsg.setText(msg);
        // Each call builds a new fragment and overwrites myDialogFragment, so hideDialog can reach
        // only the latest one.
        myDialogFragment = MyDialogFragment.newInstance(view, 0.5f);
        myDialogFragment.setCanceledOnTouchOutside(cancellable);
        myDialogFragment.setCancelable(cancellable);
        // Any exception from showing is printed and ignored, so the request can still proceed.
        try {
            myDialogFragment.showInActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载dialog
     */
    public void hideDialog() {
        if (!show) {
            return;
        }
        if (myDialogFragment != null && !myDialogFragment.isHidden()) {
            try {
                // dismissAllowingStateLoss does not throw when the activity's state is already
                // saved; the reference is kept after dismissal.
                myDialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 设置Activity
     */
    public OkHttpUtil setActivity(Context context) {
        // A context that is not a FragmentActivity leaves any earlier activity in place. A
        // finishing activity, new or old, is dropped so that no dialog attaches to it.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        if (activity != null && activity.isFinishing()) {
            activity = null;
        }
        return this;
    }

    /**
     * 根据 Tag 删除call
     */
    private void removeCallByTag(String tag) {
        // Called from both async callbacks once the request ends; an empty tag is ignored.
        if (TextUtils.isEmpty(tag)) return;
        try {
            mCallMap.remove(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 Tag 取消请求
     */
    public void cancelRequestByTag(String... tagArgs) {
        SlLog.i(TAG, "cancelRequestByTag --> 1 tagArgs=" + tagArgs);
        // Null or empty arguments return at once, and tags not in the map are skipped.
        if (tagArgs == null || tagArgs.length <= 0) return;
        try {
            for (String tag : tagArgs) {
                if (mCallMap.containsKey(tag)) {
                    Call call = mCallMap.get(tag);
                    SlLog.i(TAG, "cancelRequestByTag --> 2 call=" + call + ",tag=" + tag);
                    if (call != null) {
                        // Cancelling does not remove the entry itself; the async post's onFailure
                        // removes it when OkHttp reports the cancelled call.
                        call.cancel();
                    }
                }
            }
        } catch (Exception e) {
            SlLog.i(TAG, "cancelRequestByTag --> ex=" + e.getMessage());
            e.printStackTrace();
        }
    }

}
