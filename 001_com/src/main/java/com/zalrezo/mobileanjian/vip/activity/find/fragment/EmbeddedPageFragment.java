/*
 * Shows a web page in a WebView, taking the title and URL from the host activity's intent extras.
 * Links clicked in the page open in the same WebView, and a download the page starts goes to
 * DownloadApkService under the "games_apk_url" extra. The downloading flag lets only one download
 * start until an EventBus CounterEvent with counter 1010 clears it, which is why the fragment
 * joins the bus in createView and leaves it in onDestroy, where the WebView is also destroyed.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.service.DownloadApkService;

import app.event.ActionEvents;
import app.util2.FeatureGate;

import de.greenrobot.event.EventBus;

public class EmbeddedPageFragment extends BasicFragment {
    public WebView webView;
    public String pageTitle;
    public boolean downloading = false;

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(pageTitle);
    }

    @Override
    public void initViewData() {
        Intent intent = getActivity().getIntent();
        webView.setVisibility(View.VISIBLE);
        // The title comes from "web_title_name". finishViewSetup later broadcasts it.
        pageTitle = intent.getStringExtra("web_title_name");
        // The URL comes from "web_content_url" and is passed to FeatureGate under an
        // "EmbeddedPageFragment:" key before loading.
        String pageUrl = intent.getStringExtra("web_content_url");
        FeatureGate.onTaskStart("EmbeddedPageFragment:" + pageUrl);
        loadPage(pageUrl);
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Cleared after destroy so the null check skips a second release.
            webView = null;
        }
    }

    public void onEventMainThread(ActionEvents.CounterEvent event) {
        if (event != null && event.getCounter() == 1010) {
            // Clearing the flag lets the next download link start a new service request.
            downloading = false;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_abgames_embedded_page, container, false);
        webView = (WebView) view.findViewById(R.id.webview_fragment_abgame);
        return view;
    }

    private void loadPage(String url) {
        WebSettings webSetting = webView.getSettings();
        // Scripts and DOM storage are enabled before the first load so the page runs with them.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (downloading || TextUtils.isEmpty(url)) { // 正在下载，点击无效
                    return;
                }
                // Set before the service starts, so repeat taps are ignored until the counter
                // event clears it.
                downloading = true;
                Intent intent = new Intent(getActivity(), DownloadApkService.class);
                intent.putExtra("games_apk_url", url);
                getActivity().startService(intent);
            }
        });
        webView.loadUrl(url);
    }
}
