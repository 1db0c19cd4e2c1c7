/*
 * Drives a WebView page for an H5 game. It reads game info from H5GameInfoManager, loads the game
 * Url when the network is up, and switches the StatefulView between its states otherwise. register
 * and unregister attach it to the default EventBus, where an EmptyBetaEvent runs loadGame again.
 * setupWebView installs the settings and a WebViewClient whose callbacks share the pageLoadFailed
 * flag, so onPageFinished shows content only when no main-frame error arrived since the last
 * onPageStarted.
 */
package app.braravik;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.H5GameInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;

import app.event.StubEvents;
import app.callback.WebViewHost;
import app.ui.state.StatefulView;

import app.util2.NetworkUtils2;

import de.greenrobot.event.EventBus;

public class H5GamePresenter {
    public WebViewHost hostView;
    public StatefulView navigator;

    public H5GamePresenter(WebViewHost hostView, StatefulView navigator) {
        this.hostView = hostView;
        this.navigator = navigator;
    }

    /**
     * Must be paired with unregister; EventBus 2 rejects registering the same subscriber twice.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the manager's game-info work before leaving the bus; call it once for each register.
     */
    public void unregister() {
        H5GameInfoManager.getInstance().stopH5GameInfo();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted EmptyBetaEvent and re-reads the manager's current
     * info through loadGame.
     */
    public void onEventMainThread(StubEvents.EmptyBetaEvent event) {
        loadGame();
    }

    public H5GameInfo gameInfo;

    /**
     * With no cached info and the network up, it calls showLoadFailed, passes the default title
     * string to hostView.loadUrl and asks the manager to fetch the info; offline it only shows
     * refreshing. With info present it delegates to loadGame.
     */
    public void loadGameOrFallback() {
        gameInfo = H5GameInfoManager.getInstance().getH5GameInfo();
        if (gameInfo == null) {
            if (NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance())) {
                navigator.showLoadFailed();
                hostView.loadUrl(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));
                H5GameInfoManager.getInstance().requestH5GameInfo();
            } else {
                navigator.showRefreshing();
            }
        } else {
            loadGame();
        }
    }

    /**
     * Subdirectory of the app files dir, used as both the database path and the app-cache path in
     * setupWebView.
     */
    public final String cacheDir = "/webcache";

    /**
     * Requests the game count, loads gameInfo.Url into the WebView and hands GameName to
     * hostView.loadUrl; offline it shows refreshing and loads nothing. With no info it shows empty
     * when online or refreshing when offline, then passes the default title string.
     */
    public void loadGame() {
        gameInfo = H5GameInfoManager.getInstance().getH5GameInfo();
        if (gameInfo != null) {
            if (NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance())) {
                H5GameInfoManager.getInstance().requestH5GameCount();
                hostView.getWebView().loadUrl(gameInfo.Url);
                hostView.loadUrl(gameInfo.GameName);
            } else {
                navigator.showRefreshing();
            }
        } else {
            if (NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance())) {
                navigator.showEmpty();
            } else {
                navigator.showRefreshing();
            }
            hostView.loadUrl(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));
        }
    }

    /**
     * Set by main-frame errors and cleared at each page start, so it reflects only the current
     * load when onPageFinished reads it.
     */
    public boolean pageLoadFailed = false;

    // 初始化WebView的属性信息
    public void setupWebView() {
        WebView webview = hostView.getWebView();
        final Context context = hostView.getContext();
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(false);
        ws.setAppCacheEnabled(true);
        // Pages always come from the network, while DOM storage, databases and app cache stay
        // enabled under the same directory.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        String dir = context.getFilesDir().getAbsolutePath() + cacheDir;
        ws.setDatabasePath(dir);
        ws.setAppCachePath(dir);

        webview.setInitialScale(70);
        webview.setHorizontalScrollBarEnabled(false);// 水平不显示
        webview.setVerticalScrollBarEnabled(false); // 垂直不显示
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources such as images are ignored, so one broken asset does not
                // replace the page with an error state.
                if (!request.isForMainFrame()) {
                    return;
                }
                pageLoadFailed = true;
                if (NetworkUtils2.isNetworkAvailable(BaseApplication.getInstance())) {
                    navigator.showEmpty();
                } else {
                    navigator.showRefreshing();
                }
            }

            @Override
            public void onFormResubmission(WebView arg0, Message arg1,
                                           Message arg2) {
                super.onFormResubmission(arg0, arg1, arg2);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoadFailed = false;
                // 显示进度
                navigator.showLoadFailed();
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A failed load still reaches onPageFinished; this check keeps the empty or
                // refreshing state that onReceivedError chose.
                if (!pageLoadFailed) {
                    navigator.showContent();
                }
            }
        });
    }
}
