/*
 * Declares the load-progress callbacks and getters a payment screen implements, so code handling
 * its WebView page can report progress and reach its context, intent and views.
 */
package com.syterex.gundam.ui.wxapi.inf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 微信支付界面活动的父接口
 *
 */
public interface IWXPayEntryActivity {

    /**
     * 加载界面成功，例如：在onPageFinished中调用
     */
    void onLoadSuccess();

    /**
     * 加载失败的时候调用该方法，例如：在onReceivedError调用
     */
    void onLoadFailed();

    /**
     * 开始加载，例如：onPageStarted调用
     */
    void onLoadStart();

    /**
     * 获取当前界面的Context
     */
    Context getCurrentContext();

    /**
     * 获取当前界面的WebView
     */
    WebView getWebView();

    /**
     * 获取当前界面的Intent
     */
    Intent getMyIntent();


    /**
     * Returns the screen's title view; the text it shows is set by whoever calls this.
     */
    TextView getTitleTv();

    /**
     * Returns the user-name text view, handled like the title view.
     */
    TextView getUserNameTv();
}
