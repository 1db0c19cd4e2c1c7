/*
 * Activity that hosts a WebView payment page and queries the order status through OrderService
 * each time the user comes back to it. Callers start it through either startActivity overload,
 * which packs the page URL and, optionally, a token and order numbers into extras, and launches it
 * for result with request code 1. onCreate configures the WebView, reads those extras and loads
 * the URL. skipQuery, set true there, lets the first onResume after creation pass without a query,
 * so only later resumes send one.
 */
package com.welrovan.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.service.OrderService;

public class AppPayDialogView extends BasePayActivity {
	private WebView webView;
	private String url;
	private String tokenId;
	private String outTradeNo, myorderno;
	private boolean skipQuery = false;

	/**
	 * Request code 1 is the code the launching activity receives in onActivityResult.
	 */
	public static void startActivity(Activity activity, String url,
			String tokenId, String outTradeNo, String myorderno) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("tokenId", tokenId);
		intent.putExtra("outTradeNo", outTradeNo);
		intent.putExtra("myorderno", myorderno);
		intent.setClass(activity, AppPayDialogView.class);
		activity.startActivityForResult(intent, 1);
	}
	/**
	 * With this overload the token and order-number extras are absent, so getStringExtra gives
	 * null for them in onCreate and any later query carries nulls.
	 */
	public static void startActivity(Activity activity, String url) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.setClass(activity, AppPayDialogView.class);
		activity.startActivityForResult(intent, 1);
	}
	@Override
	protected void onResume() {
		dismissMyLoading();
		// Clearing the flag here means that, for example, create then resume skips the query, and
		// pause then resume runs it.
		if (skipQuery) {
			skipQuery = false;
		} else {
			// 调用服务器查询API接口
			RequestMsg msg = new RequestMsg(); 
			msg.setTokenId(this.tokenId);
			msg.setOutTradeNo(outTradeNo);
			msg.setmyOrderno(myorderno);
			
			// The reply goes to OrderQueryCallback, which is given this activity.
			OrderService.getInstance().unfiedQueryOrder(msg,new OrderQueryCallback(AppPayDialogView.this));
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		dismissMyLoading();
		super.onDestroy();
	}

	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skipQuery = true;
		webView = new WebView(this);
		// Page scripts reach the JsBridge object under the name local_obj.
		webView.addJavascriptInterface(new JsBridge(),"local_obj");
		WebSettings webSettings = webView.getSettings();// 对WebView进行配置
		// Zoom controls are hidden only when the device runs API level 17 exactly.
		if (Build.VERSION.SDK_INT == 17) {
			webSettings.setDisplayZoomControls(false);
		}
		webSettings.setLoadWithOverviewMode(true);
		DisplayMetrics mm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mm);
		int mDensity = mm.densityDpi;
		// Default zoom follows screen density: 120 dpi gives CLOSE, 160 gives MEDIUM and 240 gives
		// FAR. Any other density keeps the WebView default.
		if (mDensity == 120) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == 160) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 240) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new PayChromeClient());
		webView.setWebViewClient(new AppPayWebViewClient(this));
		url = getIntent().getStringExtra("url");
		tokenId = getIntent().getStringExtra("tokenId");
		outTradeNo = getIntent().getStringExtra("outTradeNo");
		myorderno = getIntent().getStringExtra("myorderno");
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
	}
}
