/*
 * Drives the H5 game page: it takes the game info cached by H5GameInfoManager, loads its URL into
 * the fragment's WebView and reports progress through ILoadState. When the info is missing,
 * loadFailUrl asks the manager to fetch it, and the H5GameGetDataInfoEvent delivered on the main
 * thread after registerEvent calls loadUrl again. initWebView sets up the WebViewClient whose
 * callbacks report page start, success and main-frame errors, with isErrorUrl as the state shared
 * between them. unRegisterEvent stops the manager's info work and detaches from EventBus.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.MainActivityEvent;
import com.zalrezo.mobileanjian.vip.inf.IH5GamePageFragment;
import com.zalrezo.mobileanjian.vip.manager.H5GameInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;
import com.zalrezo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * h5 游戏首页 presenter
 */
public class H5GamePagePresenter {

    /**
     * Appended to the app's internal files directory to form the single path used for both the
     * WebView database and the app cache.
     */
    private final String APP_CACAHE_DIRNAME = "/webcache";

    private ILoadState iLoadState;
    private IH5GamePageFragment ih5GamePageFragment;
    private H5GameInfo mH5GameInfo;

    /**
     * Cleared on each page start and set on a main-frame error, so onPageFinished does not report
     * success for a page whose main frame failed.
     */
    private boolean isErrorUrl = false;


    public H5GamePagePresenter(IH5GamePageFragment iH5GamePageFragment, ILoadState iLoadState) {

        this.ih5GamePageFragment = iH5GamePageFragment;
        this.iLoadState = iLoadState;
    }

    public void loadUrl() {

        // The info is read from the manager on every call, not kept from an earlier one, so a
        // fetch that finished in between is picked up.
        mH5GameInfo = H5GameInfoManager.getInstance().getH5GameInfo();

        if (mH5GameInfo != null) {
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
                // requestH5GameCount is called only on the path that actually loads the URL;
                // offline or missing-info calls send nothing.
                H5GameInfoManager.getInstance().requestH5GameCount();
                ih5GamePageFragment.getWebview().loadUrl(mH5GameInfo.Url);
                ih5GamePageFragment.setH5Title(mH5GameInfo.GameName);
            }else {
                iLoadState.onLoadNotNetwork();
            }
        } else {
            // Without game info nothing can load; online gives onLoadFailed, offline gives
            // onLoadNotNetwork, and the title falls back to the default string either way.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                iLoadState.onLoadFailed();
            } else {
                iLoadState.onLoadNotNetwork();
            }
            ih5GamePageFragment.setH5Title(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));
        }


    }

    /**
     * 加载失败 重新加载
     */
    public void loadFailUrl() {

        mH5GameInfo = H5GameInfoManager.getInstance().getH5GameInfo();

        // With info present the retry is just loadUrl; with it missing and the device online, the
        // page shows loading and waits for the manager's fetch, whose event reaches
        // onEventMainThread.
        if (mH5GameInfo == null) {
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                iLoadState.onLoadStart();
                ih5GamePageFragment.setH5Title(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));
                H5GameInfoManager.getInstance().requestH5GameInfo();
            } else {
                iLoadState.onLoadNotNetwork();
            }

        } else
            loadUrl();
    }

    /**
     * EventBus calls this on the main thread only while registered; the event's contents are
     * ignored and the page reloads from the manager's cache.
     */
    public void onEventMainThread(MainActivityEvent.H5GameGetDataInfoEvent event) {
        loadUrl();
    }


    public void initWebView() {

        final WebView webView = ih5GamePageFragment.getWebview();

        final Context mContext = ih5GamePageFragment.getCurrentContext();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //允许访问文件系统
        webSettings.setAllowFileAccess(true);
        //不使用内置的缩放控件
        webSettings.setBuiltInZoomControls(false);

        //单列布局，并以宽视口的概览模式加载页面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);

        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //* 缓存模式如下：
        //* LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //* LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //* LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //* LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);

        // The argument is a percentage, so pages start at 70% of their size.
        webView.setInitialScale(70);
        webView.setHorizontalScrollBarEnabled(false);// 是否显示水平滚动条
        webView.setVerticalScrollBarEnabled(false); // 是否显示垂直滚动条
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);


        webView.setWebViewClient(new WebViewClient() {

            // Returning true in every case keeps the WebView from navigating by itself; the link
            // is loaded here only when online, so offline taps are ignored and the current page
            // stays.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (NetworkUtils.isNetworkAvailable(mContext))
                    view.loadUrl(url);

                return true;
            }

            // Each new page clears the error flag left by an earlier failure before showing the
            // loading state.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isErrorUrl = false;
                iLoadState.onLoadStart();
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isErrorUrl)
                    iLoadState.onLoadSuccess();

            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts and other sub-resources are ignored so they do not
                // replace a page that otherwise loaded.
                if (!request.isForMainFrame()) {
                    return;
                }
                isErrorUrl = true;
                // Online errors count as a page failure and offline ones as missing network, the
                // same split loadUrl makes.
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    iLoadState.onLoadFailed();
                } else {
                    iLoadState.onLoadNotNetwork();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }


    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {

        // Stops the manager's info work as well as detaching, so it undoes both registerEvent and
        // the request loadFailUrl may have started.
        H5GameInfoManager.getInstance().stopH5GameInfo();
        EventBus.getDefault().unregister(this);
    }

}
