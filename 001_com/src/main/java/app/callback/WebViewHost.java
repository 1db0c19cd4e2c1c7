/*
 * Host exposing a context and a WebView, and accepting URLs to load.
 */
package app.callback;

import android.content.Context;
import android.webkit.WebView;

/**
 * @Description WebView承载器
 */
public interface WebViewHost {

    Context getContext();

    void loadUrl(String url);

    WebView getWebView();
}
