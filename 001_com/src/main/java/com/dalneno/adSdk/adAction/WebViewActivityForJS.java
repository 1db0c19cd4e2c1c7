/*
 * Shows a web page, given by the "intent_key_url" extra, in a WebView with a back button and a
 * title taken from the page. Every link the page follows goes through the WebViewClient. Deep
 * links are opened by DeepLinkHelper, and http or https links containing ".apk" start a download
 * and then close the page. Other http or https links load in the same view, and any other scheme
 * is handed to the system as a view intent.
 */
package com.dalneno.adSdk.adAction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalneno.adSdk.adPlatform.DalnenoAdPlatform;
import com.dalneno.felinksdk.R;

public class WebViewActivityForJS extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView title = (TextView) findViewById(R.id.title);
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);                               //支持JavaScript
        ws.setPluginState(WebSettings.PluginState.ON);               //支持插件
        ws.setDomStorageEnabled(true);                               // 开启 DOM storage API 功能
        ws.setLoadWithOverviewMode(true);                            //是否使用预览模式加载界面
        ws.setDatabaseEnabled(true);                                 // 开启 database storage API 功能
        ws.setGeolocationEnabled(true);                              //启用地理定位
        // Geolocation data is kept in the app's private "database" directory.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();    // 设置定位的数据库路径
        ws.setGeolocationDatabasePath(dir);
        ws.setTextZoom(100);     //设置字体缩放比例

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A deep link that fails to open is only logged, and the page stays where it is.
                if (DeepLinkHelper.isDeepLink(url)) {
                    if (!DeepLinkHelper.openDeepLink(view.getContext(), url)) {
                        Log.e("xxx", "deepLink open fail " + url);
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
                        // The test runs on the whole lowercased url, so ".APK", or ".apk" inside a
                        // query string, also counts as a download.
                        if (url.toLowerCase().contains(".apk")) {
                            DalnenoAdPlatform.startDownloadExecute(url, view.getContext(), null);
                            // The activity finishes 400 ms after the download starts.
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 400);
                        } else {
                            view.loadUrl(url);
                        }
                    } else {

                        // The catch covers a scheme that no installed app can handle, which makes
                        // startActivity throw.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            view.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning true means the WebView never navigates on its own, so every url goes
                // through the branches above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String tTitle) {
                super.onReceivedTitle(view, tTitle);
                // A null title leaves the previous text in place.
                if (tTitle != null) {
                    title.setText(tTitle);
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("intent_key_url");
        webView.loadUrl(url);
    }
}
