package com.zalrezo.mobileanjian.presenter;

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

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.event.MainActivityEvent;
import com.zalrezo.mobileanjian.vip.inf.IH5GamePageFragment;
import com.zalrezo.mobileanjian.manager.H5GameInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.H5GameInfo;
import com.zalrezo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

/**
 * @Describe 线上游戏的业务
 */
public class H5GamePagePresenter {

    private final String APP_CACAHE_DIRNAME = "/webcache";

    private IH5GamePageFragment ih5GamePageFragment;
    private ILoadState iLoadState;

    /**
     * 保存一份线上游戏数据
     */
    private H5GameInfo mH5GameInfo;
    /**
     * 页面是否显示错误页
     */
    private boolean isErrorUrl = false;


    public H5GamePagePresenter(IH5GamePageFragment ih5GamePageFragment, ILoadState iLoadState) {
        this.ih5GamePageFragment = ih5GamePageFragment;
        this.iLoadState = iLoadState;
    }


    /**
     * 加载URL
     */
    public void loadUrl() {
        mH5GameInfo = H5GameInfoManager.getInstance().getH5GameInfo();
        if (mH5GameInfo != null) {
            // 检查网络
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                // 请求线上游戏的统计
                H5GameInfoManager.getInstance().requestH5GameCount();
                // 加载URL
                ih5GamePageFragment.getWebview().loadUrl(mH5GameInfo.Url);
                // 设置title
                ih5GamePageFragment.setH5Title(mH5GameInfo.GameName);
            } else {
                iLoadState.onLoadNotNetwork();
            }
        } else {
            // 显示重新加载的页面
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                iLoadState.onLoadFailed();
            } else {
                iLoadState.onLoadNotNetwork();
            }
            // 设置标题
            ih5GamePageFragment.setH5Title(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));
        }
    }

    /**
     * 点击失败页 重新加载URL
     */
    public void loadFailUrl() {

        mH5GameInfo = H5GameInfoManager.getInstance().getH5GameInfo();

        if (mH5GameInfo == null) {
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                iLoadState.onLoadStart();
                // 设置标题
                ih5GamePageFragment.setH5Title(BaseApplication.getInstance().getResources().getString(R.string.h5game_title_default));

                // 当本地游戏信息为空的情况，先去请求网络
                H5GameInfoManager.getInstance().requestH5GameInfo();
            } else {
                iLoadState.onLoadNotNetwork();
            }
        } else {
            loadUrl();
        }

    }

    /**
     * 线上游戏信息返回
     */
    public void onEventMainThread(MainActivityEvent.H5GameGetDataInfoEvent event) {
        loadUrl();
    }


    /**
     * 初始化webview
     */
    public void initWebView() {
        final WebView mWebView = ih5GamePageFragment.getWebview();
        final Context context = ih5GamePageFragment.getCurrentContext();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);

        mWebView.setInitialScale(70);
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isErrorUrl = false;
                iLoadState.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 如果没有加载错误的情况下 则显示成功界面
                if (!isErrorUrl) {
                    iLoadState.onLoadSuccess();
                }
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                isErrorUrl = true;
                //断网或者网络连接超时
                if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    iLoadState.onLoadFailed();
                } else {
                    iLoadState.onLoadNotNetwork();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();

            }

        });
    }


    public void registerEvent() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        H5GameInfoManager.getInstance().stopH5GameInfo();
        EventBus.getDefault().unregister(this);
    }
}
