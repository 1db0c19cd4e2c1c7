/*
 * Wraps OkHttp for synchronous GET and POST calls, for asynchronous form POSTs whose JSON is
 * parsed with Gson and reported through ResultCallback on the handler thread, for a file download
 * with progress, and for plain GETs to outside URLs. One shared instance holds the client, a map
 * from URL to pending asynchronous call used for cancelling, and the loading-dialog settings.
 * Callers first give it an activity (setContext or attachActivity) and then a loading option,
 * which shows the dialog at once. The asynchronous POST callbacks dismiss that dialog and drop the
 * URL from the map. The synchronous methods block the calling thread and rethrow failures.
 */
package app.cloud.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.ddy.manager.MyDialogFragment;
import com.google.gson.Gson;
import com.blankj.utilcode.util.EncodeUtils;

import d.h.g.c.f.callback.ResultCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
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

/**
 * okhttp工具封装类
 */
public class HttpUtils2 {
    public static final String LOADING_TEXT = "加载中...";
    /**
     * Every instance method reuses this client, with a 10 second connect and a 20 second read
     * timeout; requestThirdParty builds its own default client instead.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Keyed by URL, so a second request to the same URL replaces the first entry and only the
     * newer call can be cancelled by tag. Every access locks the map because OkHttp callbacks run
     * on its worker threads.
     */
    public HashMap<String, Call> callMap = new LinkedHashMap<>();
    public FragmentActivity activity;
    /**
     * Handler() binds to the Looper of the thread that creates the shared instance during static
     * initialisation; every ResultCallback call below is posted to it.
     */
    public Handler mainHandler = new Handler();
    /**
     * Set by setLoadingOptions; while it is false, both showLoadingDialog and dismissLoading
     * return at once.
     */
    public boolean showDialog;
    public String loadingMessage = LOADING_TEXT;
    public boolean cancelable;
    public MyDialogFragment dialogFragment;
    public static final String TAG = "g";

    public FragmentActivity getActivity() {
        return activity;
    }

    public static HttpUtils2 instance = new HttpUtils2();

    public static HttpUtils2 getInstance() {
        return instance;
    }

    public Call currentCall;

    /**
     * 显示loading动画
     */
    private void showLoadingDialog() {
        // With no activity there is nothing to host the fragment, so the dialog is skipped without
        // an error.
        if (!showDialog || activity == null) {
            return;
        }
        View view = View.inflate(activity, R.layout.dialog_progress, null);
        TextView tv_msg = view.findViewById(R.id.dialog_tv_msg);
        tv_msg.setText(loadingMessage);
        dialogFragment = MyDialogFragment.newInstance(view, .5f);
        dialogFragment.setCanceledOnTouchOutside(cancelable);
        dialogFragment.setCancelable(cancelable);
        // Any exception while showing the dialog is printed and swallowed, so the request still
        // goes ahead without it.
        try {
            dialogFragment.showInActivity(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据url移除已记录的请求
     *
     * @param url 请求地址
     */
    private void removeCall(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Uses the same lock as the put in postAsyncWithParams and the loop in
                // cancelRequestByTag.
                synchronized (callMap) {
                    callMap.remove(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * get请求 同步执行
     */
    public String getSync(String url, Map<String, String> headers) throws Exception {
        // Any headers given replace the builder's headers as a whole; a null or empty map sends
        // none.
        Request request = buildGetRequest(url, headers);
        String result = null;
        try {
            Call call = httpClient.newCall(request);
            // string() reads the whole body and closes it. Only exceptions count as failure, so a
            // non-2xx response still returns its body text.
            Response response = call.execute();
            result = response.body().string();
        } catch (Exception e) {
            SlLog.e(TAG, "发送同步-get请求发生异常：url={} " + e.fillInStackTrace());
            throw e;
        }
        return result;
    }

    /**
     * post异步请求，不带header
     */
    public <T> void postAsync(String url, Map<String, String> params, final Class<T> tClass, final ResultCallback<T> callback) throws Exception {
        postAsyncWithParams(url, null, params, tClass, callback);
    }


    /**
     * post异步请求，带header和表单参数
     */
    public <T> void postAsyncWithParams(String url, Map<String, String> headers, Map<String, String> params, final Class<T> tClass, final ResultCallback<T> callback) throws Exception {
        // The builder already carries the url and headers; the body is a form built from params,
        // and it is empty when params is null or empty.
        Request.Builder requestBuilder = buildRequestBuilder(url, headers);
        Request request = requestBuilder.post(buildFormBody(params)).url(url).build();
        final Call call = httpClient.newCall(request);
        // The call is stored under its URL before it is enqueued, so cancelRequestByTag can reach
        // it while it is in flight.
        if (!call.isCanceled()) {
            SlLog.i(TAG, "post --> put url=" + url);
            synchronized (callMap) {
                callMap.put(url, call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // Both callbacks run on an OkHttp worker thread. Each first dismisses the
                    // loading dialog and unregisters the URL, then posts the outcome to
                    // mainHandler so ResultCallback runs on the handler's thread.
                    dismissLoading();
                    removeCall(url);
                    // An IOException whose text contains "closed" is reported as -1 with a fixed
                    // cancellation message; any other failure passes -1 and the exception's own
                    // message.
                    if (e.toString().contains("closed")) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(-1, "已取消网络请求");
                            }
                        });
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(-1, e.getMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dismissLoading();
                    removeCall(url);
                    // A non-2xx response is closed without being read and reported with its HTTP
                    // code; for example, a 404 becomes onFail(404, server-error text followed by
                    // 404).
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        response.close();
                        mainHandler.post(() -> callback.onFail(code, "服务器错误: " + code));
                        return;
                    }
                    try {
                        // Reading and parsing both happen on the worker thread. A read error, or
                        // JSON that does not match tClass, goes to onFail with -1. Gson returns
                        // null for an empty body, so onSuccess can receive null.
                        final String result = response.body().string();

                        final Gson gson = new Gson();
                        final T t = gson.fromJson(result, tClass);
                        final Message message = Message.obtain();
                        message.what = 200;
                        message.obj = t;
                        mainHandler.post(() -> {
                            SlLog.i(TAG, "onResponse --> result=" + result);
                            callback.onSuccess((T) message.obj);
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mainHandler.post(() -> callback.onFail(-1, ex.getMessage()));
                    }
                }
            });
        } else {
            SlLog.i(TAG, "post --> request cancel url=" + url);
        }

    }

    /**
     * 构建get请求request
     */
    private Request buildGetRequest(String url, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder();
        Request request;
        // Headers.of replaces every header on the builder and rejects null names or values.
        if (headers != null && headers.keySet() != null && headers.keySet().size() > 0) {
            Headers addHeader = Headers.of(headers);
            //通过builder设置header，而非addHeader或removeHeader
            request = builder.get().url(url).headers(addHeader).build();
            return request;
        }
        request = builder.get().url(url).build();
        return request;
    }

    /**
     * 根据参数构建FormBody
     */
    private RequestBody buildFormBody(Map<String, String> postParams) {
        RequestBody ret;
        FormBody.Builder builder = new FormBody.Builder();
        // Keys are added in the map's iteration order; a null or empty map still yields an empty
        // form, so the POST always has a body.
        if (postParams != null && postParams.keySet() != null && postParams.keySet().size() > 0) {
            Iterator<?> iterator = postParams.keySet().iterator();
            String postKey;
            while (iterator.hasNext()) {
                postKey = iterator.next().toString();
                builder.add(postKey, postParams.get(postKey));
            }
        }
        ret = builder.build();
        return ret;
    }

    /**
     * okhttp同步post请求，不传数据相关
     */
    public String postSync(String url) throws Exception {
        // OkHttp's post needs a non-null body, so an empty form is sent when there is no data.
        Request request = new Request.Builder()
                .url(url)
                .post(new FormBody.Builder().build())
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * okhttp同步post请求
     *
     * @param contentType 内容类型
     * @param content     json字符串
     */
    public String postSyncBody(String url, Map<String, String> headers, String contentType, String content) throws Exception {
        Request.Builder requestBuilder = buildRequestBuilder(url, headers);
        Request request;
        // A raw body is sent only when both content and contentType are non-null, for example a
        // JSON string with "application/json"; otherwise the POST carries an empty form.
        if (content != null && contentType != null) {
            request = requestBuilder.post(RequestBody.create(MediaType.parse(contentType), content)).build();
        } else {
            request = requestBuilder.post(new FormBody.Builder().build()).build();
        }

        try {
            Response response = httpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 构建RequestBuilder
     */
    private Request.Builder buildRequestBuilder(String url, Map<String, String> headers) throws Exception {
        Request.Builder builder;
        if (headers != null && headers.keySet() != null && headers.keySet().size() > 0) {
            Headers addHeader = Headers.of(headers);
            builder = new Request.Builder().url(url).headers(addHeader);
        } else {
            builder = new Request.Builder().url(url);
        }
        return builder;
    }

    /**
     * 构建header
     */
    public static Headers buildHeaders(Map<String, String> headers) {
        // An empty map yields empty headers; a null map throws NullPointerException at size().
        Headers.Builder h = new Headers.Builder();
        if (headers.size() > 0) {
            for (Object o : headers.keySet()) {
                String headerKey = o.toString();
                h.add(headerKey, headers.get(headerKey));
            }
        }
        return h.build();

    }


    /**
     * 请求第三方接口
     */
    public static String requestThirdParty(String url, Map<String, Object> params, Map<String, String> headers) {
        // Uses a new default client, not the shared one, so the instance timeouts do not apply
        // here. Failures are logged and null is returned instead of being thrown.
        OkHttpClient httpClient = new OkHttpClient();
        // The query string is appended to url directly; with params a=1 and b=null the request
        // goes to url + "?&a=1", and an empty map adds nothing.
        String paramStr = buildQueryString(params);
        Headers header = buildHeaders(headers);
        Request request = new Request.Builder()
                .url(url + paramStr)
                .headers(header)
                .build();
        Call call = httpClient.newCall(request);
        String result = null;
        try {
            Response response = call.execute();
            result = response.body().string();
        } catch (Exception e) {
            SlLog.e(TAG, "调用三方接口出错 message=" + e.getMessage());
        }
        return result;
    }

    /**
     * 构建get请求query字符串
     */
    public static String buildQueryString(Map<String, Object> params) {
        // Entries with a null or empty value are skipped, and every kept pair, the first one
        // included, gets a leading "&". If every entry is skipped the result is just "?". A null
        // map throws NullPointerException.
        StringBuffer paramStr = new StringBuffer();
        paramStr.append("?");
        if (params.size() > 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null || "".equals(value)) {
                    continue;
                }
                paramStr.append("&");
                paramStr.append(entry.getKey()).append("=").append(EncodeUtils.urlEncode(String.valueOf(value)));
            }
            return paramStr.toString();
        } else {
            return "";
        }
    }

    /**
     * Passes a null message, which replaces LOADING_TEXT, so the dialog's text view is given null.
     */
    public HttpUtils2 setLoading(boolean show) {
        return setLoadingMessage(show, null);
    }

    /**
     * @param show
     * @param message 传入loading的message
     * @return
     */
    public HttpUtils2 setLoadingMessage(boolean show, String message) {
        return setLoadingOptions(show, message, false);
    }

    public HttpUtils2 attachActivity(FragmentActivity activity, boolean show, String message) {
        this.activity = activity;
        return setLoadingOptions(show, message, false);
    }


    /**
     * @param cancel  是否可以通过返回键和点击外部消除dialog
     */
    public HttpUtils2 setLoadingOptions(boolean show, String message, boolean cancel) {
        // Each call overwrites all three settings. If show is true and an activity is set, a new
        // dialog is shown at once and the reference to any earlier one is replaced.
        this.showDialog = show;
        this.loadingMessage = message;
        this.cancelable = cancel;
        showLoadingDialog();
        return this;
    }

    /**
     * Acts only when the last loading option had show set to true, and leaves showDialog
     * unchanged, so later requests dismiss again. Exceptions from dismissal are swallowed.
     */
    public void dismissLoading() {
        if (!showDialog) {
            return;
        }
        if (dialogFragment != null && !dialogFragment.isHidden()) {
            try {
                dialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示loading时必须设置context
     */
    public HttpUtils2 setContext(Context context) {
        // A context that is not a FragmentActivity leaves the previous activity in place. A
        // finishing activity, whether old or new, is cleared to null so no dialog is shown on it.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        activity = activity != null && !activity.isFinishing() ? activity : null;
        return this;
    }

    /**
     * 取消http请求
     *
     * @param tagArgs tag (url)
     */
    public void cancelRequestByTag(String... tagArgs) {
        SlLog.i(TAG, "cancelRequestByTag --> 1 tagArgs=" + tagArgs);
        if (tagArgs != null && tagArgs.length > 0) {
            try {
                synchronized (callMap) {
                for (String tag : tagArgs) {
                    // Tags not in the map are ignored. Cancelling leaves the entry in place; the
                    // cancelled call's onFailure then runs removeCall, which drops it.
                    if (callMap.containsKey(tag)) {
                        Call call = callMap.get(tag);
                        SlLog.i(TAG, "cancelRequestByTag --> 2 call=" + call + ",tag=" + tag);
                        if (call != null) {
                            call.cancel();
                        }

                    }
                }
                }
            } catch (Exception e) {
                SlLog.i(TAG, "cancelRequestByTag --> ex=" + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    /**
     * 下载回调接口
     */
    public interface DownloadCallback {
        void onSuccess();
        void onProgress(long total, long current);
        void onFail(String error);
    }

    /**
     * 下载文件方法
     *
     * @param url 下载地址
     * @param savePath 本地保存路径
     * @param callback 下载回调接口
     */
    public void downloadFile(String url, String savePath, DownloadCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Here, unlike postAsyncWithParams, the DownloadCallback methods run on the OkHttp worker
        // thread, and the call is not registered for cancelling by tag.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    callback.onFail("服务器错误: " + response.code());
                    response.close();
                    return;
                }

                // Try-with-resources closes both streams when the block ends, even on failure; a
                // partly written file is left at savePath.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(savePath)) {

                    byte[] buffer = new byte[8192];
                    // contentLength is -1 when the server sends no length, and onProgress then
                    // reports a total of -1. Reads of 8192, 8192 and 3616 bytes report current
                    // values of 8192, 16384 and 20000.
                    long total = response.body().contentLength();
                    long current = 0;
                    int read;

                    while ((read = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, read);
                        current += read;
                        // 计算并回调进度
                        callback.onProgress(total, current);
                    }

                    fos.flush();
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }
}
