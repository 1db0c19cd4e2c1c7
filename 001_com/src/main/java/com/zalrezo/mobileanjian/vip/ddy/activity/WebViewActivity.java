/*
 * Shows a web page whose URL and title come from intent extras, with scripts, DOM storage, file
 * access and geolocation enabled. Page scripts reach native code through the JsBridge object
 * exposed as "JsCallAndroid": it can open login screens, show dialogs, launch other apps, close
 * the page and append pay parameters to a URL. Every navigation is intercepted: http links other
 * than the listed pay schemes load inside the WebView, and everything else is sent to the system
 * as an ACTION_VIEW intent. Load errors hide the WebView and open a dialog that either finishes
 * the activity or reloads. The static needRefreshOnResume flag links JsBridge to onResume across
 * the login screen round trip.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMBaseRequestValueInfo;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.CMWeViewPayInfo;
import com.zalrezo.mobileanjian.vip.fragment.user.LoginFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.google.gson.Gson;

import app.event.ActionEvents;
import app.account.WebViewFinisher;
import app.dialogs.AlertDialogs;
import app.cloud.api.DialogHelper;
import app.cloud.api.RequestManager;
import app.cloud.api.ServerConfig;
import d.h.g.c.f.dialog.ConfirmClickListener;
import app.crypto.prefs.AppSpUtils;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_URL = "web_view_url";
    public static final int REQUEST_CODE_PICK_FILE = 1000;
    public static final int REQUEST_CODE_PICK_FILES = 1001;

    public static final int REQUEST_CODE_LOGIN = 1002;
    public static final int REQUEST_CODE_PAY = 1003;

    /**
     * Static, so it is shared by every instance; toDdyLoginPage sets it before opening login, and
     * onResume and onDestroy clear it.
     */
    public static boolean needRefreshOnResume = false;

    public final String TAG = WebViewActivity.class.getSimpleName();

    public ImageView backButton;
    public TextView titleView;
    public WebView webView;
    public ProgressBar progressBar;
    public static final String EXTRA_TITLE = "web_view_title";

    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * runnables posted to it run there.
     */
    public WeakHandler handler = new WeakHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        loadInitialUrl();
        setListeners();
    }

    private void setListeners() {
        // The WebViewFinisher built for this activity runs 300 ms after the tap, on the handler's
        // thread.
        backButton.setOnClickListener(v -> handler.postDelayed(new WebViewFinisher(WebViewActivity.this), 300));
    }

    private void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.wv_content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void loadInitialUrl() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        // An empty or missing title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        SlLog.i(TAG, "initData --> url=" + url);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // The geolocation database path is built from this app's package name under its private
        // data directory.
        settings.setGeolocationDatabasePath("/data/data/" + getPackageName() + "/databases/");
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.addJavascriptInterface(new JsBridge(), "JsCallAndroid");
        //允许https页面加载http混合内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置缓存模式
        if (NetworkUtils.isConnected()) {
            // default
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // prefer cache
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                filePathCallbacks = filePathCallback;
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                SlLog.i(TAG, "openFileChooser");
                filePathCallback = uploadMsg;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any value below 100 shows the bar with that value, e.g. 40 shows it at 40; 100
                // hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                SlLog.i(TAG, "onPageFinished 1 " + " --> url=" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView is hidden so the failed page is not shown behind the dialog; the
                // dialog's cancel path makes it visible again.
                view.setVisibility(View.INVISIBLE);
                Message message = Message.obtain();
                message.what = errorCode;
                message.obj = description;
                // A new handler bound to the calling thread's looper shows the dialog in a later
                // message, with the error code as what and the description as obj.
                new ErrorHandler().sendMessage(message);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning true below means WebView never navigates by itself: internal URLs are
                // loaded explicitly here and all others go to external apps.
                if (isExternalUrl(url)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * 是否是外部链接
     */
    public boolean isExternalUrl(String url) {
        if (url.startsWith("http")
                && !url.startsWith("weixin://wap/pay?")// 微信支付
                && !url.startsWith("alipay://")// 支付宝支付
        ) {
            if (url.startsWith("https:")) {
                ;
            }
            return false;
        } else {
            return true;
        }
    }

    public class JsBridge {

        /**
         * 跳转到ddy登录页
         */
        @JavascriptInterface
        public void toDdyLoginPage() {
            SlLog.d(TAG, "toDdyLoginPage");
            // The flag is set before login starts, so onResume loads the pay URL when this page
            // returns to the foreground.
            needRefreshOnResume = true;
            LoginActivity.startLogin(WebViewActivity.this);
        }

        /**
         * 跳转到会员登录页
         */
        @JavascriptInterface
        public void toLoginPage() {
            SlLog.d(TAG, "toLoginPage");
            // Unlike toDdyLoginPage, this closes the web page, so nothing is reloaded on return.
            ActivityNavigator.startLoginActivityWithType(WebViewActivity.this, LoginFragment.FROM_MEMBER);
            finish();
        }

        @JavascriptInterface
        public void showToast(final String msg) {
            AlertDialogs.showMessageDialog(WebViewActivity.this, getString(R.string.tip), msg,
                    null);
        }

        /**
         * js切换导航栏标题
         */
        @JavascriptInterface
        public void setNavigationBar(final String json) {
            SlLog.i(TAG, "setNavigationBar --> json=" + json);
            handleNavigationBar(json);
        }

        /**
         * 跳转外部浏览器
         */
        @JavascriptInterface
        public void toExternalBrowser(String url) {
            SlLog.d(TAG, "toExternalBrowser-->url==" + url);
            ActivityNavigator.openUrlInBrowser(WebViewActivity.this, url);
        }

        /**
         * 跳转qq聊天
         */
        @JavascriptInterface
        public void toIcqBrowser(String url) {
            SlLog.d(TAG, "toIcqBrowser-->url==" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = getPackageManager();
            // MATCH_DEFAULT_ONLY checks that some activity accepts the default-category intent
            // before launching it, so a missing handler gives a toast instead of an exception.
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                WebViewActivity.this.startActivity(intent);
            } else {
                ToastUtils.showShort("未安装QQ！");
            }

        }

        /**
         * 关闭当前页
         */
        @JavascriptInterface
        public void watchDevice() {
            finish();
        }

        /**
         * 实名认证成功，关闭当前页
         */
        @JavascriptInterface
        public void realNameVerifySuccess() {
            // finish only schedules the close, so the verified flag is still stored on the call
            // that follows.
            finish();
            UserInfoManager.getInstance().setRealNameVerified(true);
        }

        /**
         * 支付宝支付：把支付参数拼接到url后返回
         */
        @JavascriptInterface
        public String aLiPayPrepare(String url, String json) {
            // The returned string goes back to the calling script as the JavaScript function's
            // result.
            SlLog.i(TAG, "aLiPayPrepare --> json=" + json);
            String preUrl = prepareAliPay(url, json);
            SlLog.i(TAG, "aLiPayPrepare --> result=" + preUrl);
            return preUrl;
        }


        @JavascriptInterface
        public void AjPaySuccess() {
            // This posts to the de.greenrobot default bus, which is separate from the
            // org.greenrobot bus used elsewhere in this package.
            EventBus.getDefault().post(new ActionEvents.LoadEvent());
        }

    }

    @Override
    public void onBackPressed() {
        //判断webview是否能后退
        if (webView.canGoBack()) {
            //如果返回true，则执行后退动作
            webView.goBack();
        } else {
            //如果返回false，则关闭activity
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            //从ddy登录页返回时刷新
            webView.loadUrl(ActivityNavigator.getAjVipPayUrl(this));
            needRefreshOnResume = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static flag keeps a later instance from reloading on its first resume
        // because of a login started here.
        needRefreshOnResume = false;
    }

    public static class WeakHandler extends Handler {
        public WeakReference<WebViewActivity> activityRef;

        public WeakHandler(WebViewActivity webViewActivity) {
            this.activityRef = new WeakReference<>(webViewActivity);
        }
    }

    public class ErrorHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // The description placed in obj by onReceivedError is the dialog's message; confirm
            // finishes the activity, and cancel shows the WebView again and reloads it.
            String errorMsg = (String) message.obj;
            DialogHelper.getInstance().showVersionDialog(-1, errorMsg, WebViewActivity.this,
                    new ConfirmClickListener() {
                        @Override
                        public void onConfirm() {
                            WebViewActivity.this.finish();
                        }

                        @Override
                        public void onCancel() {
                            webView.setVisibility(View.VISIBLE);
                            webView.reload();
                        }
                    });
        }
    }

    private void handleNavigationBar(String json) {
    }

    private String prepareAliPay(String url, String json) {
        String result = url;
        SlLog.i(TAG, "aLiPayPrepareOperate--> json=" + json);
        try {
            // Null or empty json makes Gson return null, so the field write throws; that and
            // malformed json are caught, and the caller gets the unchanged url.
            CMBaseRequestValueInfo cmWeViewPayInfo = new Gson().fromJson(json, CMWeViewPayInfo.class);
            // UserId and AppId are always overwritten, so any values the page put in the json for
            // them are not used.
            cmWeViewPayInfo.UserId = AppSpUtils.getInstance().getUserIdLong();
            cmWeViewPayInfo.AppId = ServerConfig.getEndTime();
            result = RequestManager.getInstance().appendParamsToUrl(url, cmWeViewPayInfo);
            SlLog.i(TAG, "aLiPayPrepareOperate--> result" + result);
        } catch (Exception e) {
            e.printStackTrace();
            SlLog.i(TAG, "aLiPayPrepareOperate--> ex" + e.getMessage());
        }
        return result;
    }

    public ValueCallback<Uri[]> filePathCallbacks;
    public ValueCallback<Uri> filePathCallback;

    public static void startWithTitleAndUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * No URL extra is set here, so loadInitialUrl reads a null URL.
     */
    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * This builds the same intent as startWithTitleAndUrl, with url and title in the other order.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
