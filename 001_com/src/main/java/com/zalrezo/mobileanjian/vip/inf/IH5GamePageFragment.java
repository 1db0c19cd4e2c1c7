package com.zalrezo.mobileanjian.vip.inf;

import android.content.Context;
import android.webkit.WebView;

/**
 * The H5 mini-game page as its presenter sees it: the web view to load, its title and context.
 */
public interface IH5GamePageFragment {

    WebView getWebview();

    void setH5Title(String title);

    Context getCurrentContext();
}
