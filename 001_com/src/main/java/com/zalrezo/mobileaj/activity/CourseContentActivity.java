package com.zalrezo.mobileaj.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MyScriptsActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a web page for one course item, loading the URL and title received as intent extras into a
 * WebView configured for JavaScript, single-column layout and cache-first loading. A WebViewClient
 * shows a progress dialog when a page starts and dismisses it when the page finishes. A null or
 * empty URL hides the WebView and shows an empty-content message instead. The action bar shows the
 * title and offers back and a jump to MyScriptsActivity.
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class CourseContentActivity extends Activity {

	private WebView mCourseContent;// 网页内容

	private TextView mEmptyTv;// url为空的提示

	private TextView mBackBtn;

	private TextView mTitletv;
	private TextView mReturnIndexTv;
	private String webTitle = null;

	private ProgressDialog webViewDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_activity_course_content);

		initUI();
	}

	// initWebView runs first because loadWeb stores webTitle, which initActionBar then writes into
	// the title view.
	public void initUI() {
		// 初始化WebView
		initWebView();
		initActionBar();
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		mCourseContent = (WebView) findViewById(R.id.act_course_content_wv);
		mEmptyTv = (TextView) findViewById(R.id.act_url_isempty_text);

		mCourseContent.getSettings().setJavaScriptEnabled(true);

		WebSettings settings = mCourseContent.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 基于html文章排版结构重排。适用单页浏览。
		settings.setUseWideViewPort(true); // 试图窗口大小由html决定。
		settings.setLoadWithOverviewMode(true);

		settings.setJavaScriptEnabled(true);// 支持js
		settings.setDatabaseEnabled(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 渲染优先级
		// LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
		// goes to the network only when nothing is cached.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		// The app cache and the web database share one directory under external storage.
		String appCacheDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/webview";
		settings.setAppCachePath(appCacheDir);
		settings.setDatabasePath(appCacheDir);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		loadWeb();
	}

	/**
	 * 加载内容
	 */
	private void loadWeb() {
		Intent intent = getIntent();
		String webUrl = intent.getStringExtra("web_url_intent");

		// The client is installed before loadUrl, so the first page start already shows the
		// progress dialog.
		mCourseContent.setWebViewClient(new WebViewClient() {

			// 页面加载完成
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Guards against a finish callback that arrives when no dialog was created or it
				// is already closed.
				if (webViewDialog != null && webViewDialog.isShowing()) {
					webViewDialog.dismiss();
				}
			}

			// 页面开始加载
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Every page start, including redirects, reuses the one dialog held in
				// webViewDialog, which onPageFinished dismisses.
				if (webViewDialog == null) {
					webViewDialog = new ProgressDialog(CourseContentActivity.this);
					webViewDialog.setMessage(getResources().getString(R.string.loading_data));
				}
				if (!webViewDialog.isShowing()) {
					webViewDialog.show();
				}
			}
		});

		webTitle = intent.getStringExtra("web_title_intent");
		// With a null or empty URL, loadUrl is never called, so no page starts and the progress
		// dialog never appears.
		if (webUrl != null && !webUrl.equals("")) {
			mEmptyTv.setVisibility(View.GONE);
			mCourseContent.loadUrl(webUrl);
		} else {
			mEmptyTv.setVisibility(View.VISIBLE);
			mEmptyTv.setText(R.string.common_message_load_empty);
			mCourseContent.setVisibility(View.GONE);
		}
	}

	/**
	 * 在主线程中显示提示信息
	 * 
	 * @param message
	 */
	public void startFunction(final String message) {
		// Posts the toast to the UI thread, so this can be called from any thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(CourseContentActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * ActionBar初始化
	 */
	private void initActionBar() {
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.course_actionbar_header_layout, null);

		mBackBtn = (TextView) actionBarView
				.findViewById(R.id.actionbar_back_btn);
		mTitletv = (TextView) actionBarView
				.findViewById(R.id.actionbar_title_tv);
		mReturnIndexTv = (TextView) actionBarView
				.findViewById(R.id.actionbar_return_index_btn);

		mTitletv.setText(webTitle);

		// 设置监听
		mBackBtn.setOnClickListener(clickListener);
		mReturnIndexTv.setOnClickListener(clickListener);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

		getActionBar().setCustomView(actionBarView, lp);
		getActionBar().setDisplayShowTitleEnabled(false);
	}

	/*
	 * 各种按钮的点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.actionbar_back_btn:// 返回
				finish();
				break;
			case R.id.actionbar_return_index_btn:
				// Starts MyScriptsActivity without finishing this screen, so it stays on the back
				// stack.
				startActivity(new Intent(CourseContentActivity.this,MyScriptsActivity.class));
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
