/*
 * Drives a payment page shown in a WebView and reacts to payment results sent as local broadcasts.
 * The constructor registers a receiver for "PAY_BROADCAST_ACTION". A result type of 9000 marks the
 * payment as done and may load a follow-up URL; back() then uses that flag to choose between
 * finishing the activity and stepping back in web history. initWebView installs the client
 * callbacks before isNetworkEnable or updateData loads the signed pay URL. Each load arms a
 * 30-second timeout on mHand that shows a local error page unless a page finishes or fails first,
 * and onDestory must be the last call since it unregisters the receiver and drops the handler.
 */
package com.syterex.gundam.ui.wxapi.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.syterex.R;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.model.request.PayRequestInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.IntentUtil;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.ui.wxapi.WXPayEntryActivity;
import com.syterex.gundam.ui.wxapi.inf.IWXPayEntryActivity;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.pay.VipPayJsCallAndroid;

public class WXPayEntryPresenter {

    /**
     * Appended to the app's private files directory to give one path used for both the WebView
     * database and its app cache.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private final String mHelpStr = "http://help.sdkvendor.example/Recharge/RechargeHelp.html";
    private IWXPayEntryActivity vipPayUIInf;
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished reports success only
     * for a page with no error reported since it started.
     */
    private boolean isErrorUrl = false;
    /**
     * Receives every local broadcast with action PAY_BROADCAST_ACTION from construction until
     * onDestory unregisters it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which takes the default branch and clears the success
            // flag like any other non-9000 code.
            int resultType = intent.getIntExtra("PAY_BROADCAST_RESULT_TYPE_KEY", -1);
            switch (resultType) {
                case 9000:
                    isPaySuccess = true;
                    String url = intent.getStringExtra("PAY_BROADCAST_RESULT_MSG_KEY");
                    // The follow-up URL is optional; with an empty or absent message the success
                    // flag is still set but the current page stays.
                    if (!TextUtils.isEmpty(url)) {
                        vipPayUIInf.getWebView().loadUrl(url);
                    }
                    break;
                default:
                    isPaySuccess = false;
                    break;
            }
        }
    };

    private LocalBroadcastManager localBroadcastManager;

    public WXPayEntryPresenter(IWXPayEntryActivity vipPayUIInf) {
        this.vipPayUIInf = vipPayUIInf;
        localBroadcastManager = LocalBroadcastManager.getInstance(this.vipPayUIInf.getCurrentContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAY_BROADCAST_ACTION");
        // Registering here means every presenter must be paired with an onDestory call, or the
        // receiver stays registered with the manager.
        localBroadcastManager.registerReceiver(mReceiver, filter);
    }

    /**
     * Does not return the network state: when online it loads the signed payment URL and arms the
     * timeout; when offline it shows a toast and reports failure through onLoadFailed.
     */
    public void isNetworkEnable(WebView webView) {
        boolean b = NetworkUtils.isNetworkAvailable(SyteRexManager.getInstance().getContext());
        if (b) {
            try {
                // Created once and kept, because urlSign reads both its signer and the R value
                // that signing sets; the listener callbacks are empty since only signing is used
                // here.
                if (mActivityHttpHelper == null) {
                    mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

                        @Override
                        public void uiDataSuccess(Object responseObj) {
                        }

                        @Override
                        public void uiDataError(VolleyError error) {
                        }
                    });

                }
                // The base URL already ends with '?', so the parameter string from PayRequestInfo
                // is appended directly before Sign and R are added.
                String url = urlSign("http://app.payvendor.example/RedirectToPay?");
                webView.loadUrl(url);
                // Clearing a pending timeout before arming a new 30000 ms one keeps a single timer
                // per load, so a reload restarts the countdown instead of stacking a second
                // error-page trigger.
                mHand.removeMessages(1);
                mHand.sendEmptyMessageDelayed(1, 1000 * 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(SyteRexManager.getInstance().getContext(), SyteRexManager.getInstance().getContext().getString(R.string.please_connect_networka));
            vipPayUIInf.onLoadFailed();
        }
    }

    /**
     * Must run before the first load: it installs the client whose callbacks report start, success
     * and failure to the UI and cancel the timeout.
     */
    public void initWebView(final WebView webView, Context context) {
        // Reset so back() walks web history until a new 9000 broadcast arrives.
        isPaySuccess = false;
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW; setMixedContentMode exists only from
            // API 21, hence the version check.
            webView.getSettings().setMixedContentMode(0);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
        webSettings.setBlockNetworkImage(false);// 解除图片阻止
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(false);// 是否应该使用其内置的缩放机制。还需要setSupportZoom（boolean）设置为true（默认值为false）
        webSettings.setLoadWithOverviewMode(true);// 将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setAppCacheEnabled(true);// 开启缓存
        // LOAD_NO_CACHE fetches every page from the network even though the app cache is enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用H5的缓存机制
        webSettings.setDomStorageEnabled(true);// 启用或禁用DOM缓存
        webSettings.setDatabaseEnabled(true);// 开启或关闭数据库存储API，默认值为false
        String cacheDirPath = webView.getContext().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);// 设置数据库路径
        webSettings.setAppCachePath(cacheDirPath);// 设置缓存路径
        webView.setInitialScale(70);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach this bridge under the name "VipPayJsCallAndroid"; the cast requires
        // the WebView to have been created with an Activity context, or it throws
        // ClassCastException.
        webView.addJavascriptInterface(new VipPayJsCallAndroid((Activity) webView.getContext()), "VipPayJsCallAndroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Offline it returns false and lets the WebView handle the URL itself. Online it
                // takes over: any URL starting with "http" is loaded in this same view, and any
                // other scheme is consumed without loading.
                boolean b = NetworkUtils.isNetworkAvailable(SyteRexManager.getInstance().getContext());
                if (b) {
                    if (url.startsWith("https") || url.startsWith("http")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared for each new page so an error from an earlier page cannot suppress this
                // page's success report.
                isErrorUrl = false;
                vipPayUIInf.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps a failed page
                // from being reported as success.
                if (!isErrorUrl) {
                    vipPayUIInf.onLoadSuccess();
                }
                // The handler is null after onDestory, and page callbacks can still arrive after
                // that.
                if (mHand != null) {
                    mHand.removeMessages(1);
                }
            }

            /**
             * 表单重复提交
             */
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isErrorUrl = true;
                vipPayUIInf.onLoadFailed();
                if (mHand != null) {
                    mHand.removeMessages(1);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load instead of proceeding; this method itself does
                // not call onLoadFailed.
                handler.cancel();
            }
        });
    }

    /**
     * Notifies the recharge return through IntentUtil, unregisters the receiver, removes the
     * pending timeout and nulls the handler; later page callbacks skip the timer through their
     * null checks.
     */
    public void onDestory() {
        IntentUtil.toSyteRexRecharBack();
        localBroadcastManager.unregisterReceiver(mReceiver);
        if (mHand != null) {
            mHand.removeMessages(1);
        }
        mHand = null;
    }

    /**
     * Becomes true only on a 9000 broadcast and false again on any other code or on initWebView.
     */
    private boolean isPaySuccess = false;

    public void initData(Intent intent) {
        // The title extra is keyed by the activity's simple class name; a missing or empty value
        // falls back to a fixed default.
        String title = intent.getStringExtra(WXPayEntryActivity.class.getSimpleName());
        if (StringUtil.isEmpty(title)) {
            title = "开通";
        }

        TextView tv = vipPayUIInf.getUserNameTv();
        if (tv != null) {
            // The user name is set only when logged in; otherwise the text view keeps its current
            // text.
            if (LoginManager.getInstance().isLoginV70()) {
                tv.setText(LoginManager.getInstance().getUserName());
            }
        }
        setTitle(title);
    }

    // 设置标题
    private void setTitle(String title) {
        TextView tv = vipPayUIInf.getTitleTv();
        if (tv != null) {
            tv.setText(title);
        }
    }

    public void onClickHelp() {
        IntentUtil.openUrlInBrowser(SyteRexManager.getInstance().getContext(), mHelpStr);
    }

    /**
     * Builds the payment URL from the base plus PayRequestInfo parameters with PayBusType 1, then
     * appends Sign and R. If signing throws, the returned URL carries the parameters without Sign
     * and R.
     */
    private String urlSign(String url) {
        String result = "";
        try {
            PayRequestInfo payRequestInfo = new PayRequestInfo();
            payRequestInfo.PayBusType = 1;
            result = url + payRequestInfo.toPrames();
            String pramesStr = result;
            String sign = mActivityHttpHelper.getAllMsgSigner(pramesStr);
            // R is read after getAllMsgSigner because that call draws the fresh R used in this
            // signature.
            result = pramesStr + "&Sign=" + sign + "&R=" + mActivityHttpHelper.R;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }

    /**
     * After a successful payment the activity is closed; otherwise the WebView steps back one
     * page. The cast requires the UI interface to be implemented by an Activity.
     */
    public void back() {
        String title = vipPayUIInf.getTitleTv().getText().toString();
        //充值成功
        if (isPaySuccess) {
            ((Activity) vipPayUIInf).finish();
        } else {
            vipPayUIInf.getWebView().goBack();
        }
    }

    public void updateData(WebView webView) {
        isNetworkEnable(webView);
    }

    // 加载超时后显示错误页
    private Handler mHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The default Handler constructor binds to the creating thread's Looper, so the
            // presenter must be built on such a thread; any message loads the bundled error page,
            // and only what 1 is sent.
            vipPayUIInf.getWebView().loadUrl("file:///android_asset/vip_error.html");
        }
    };
}
