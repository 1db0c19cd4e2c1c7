/*
 * Shows a payment page in a WebView and hands loading, navigation, help and refresh to
 * WXPayEntryPresenter. The presenter drives this activity through IWXPayEntryActivity. The
 * presenter reports loading through onLoadStart, onLoadSuccess and onLoadFailed, which switch the
 * visible panel. onActivityResult handles the results of other activities: a "success" result code
 * loads the payment success URL, and any other result shows a failure toast.
 */
package com.syterex.gundam.ui.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.syterex.R;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.IntentUtil;
import com.syterex.gundam.ui.wxapi.inf.IWXPayEntryActivity;
import com.syterex.gundam.ui.wxapi.presenter.WXPayEntryPresenter;
import com.syterex.gundam.utils.pay.ThirdWXPay;

public class WXPayEntryActivity extends Activity  implements IWXPayEntryActivity, View.OnClickListener {

	
	private WebView mWebView;
	private View mLoadingView,mNoNetView,mUpdateData;
	private ImageView mBackTv,mCloseBtn;
	private TextView mHelpTv;
	private WXPayEntryPresenter vipPayPresenter;
	private TextView mTitleTv,mUserNameTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_web_pay);

		// The order matters: initListener and initData use the view fields, so initView must run
		// first or they hit null references.
		initView();
		initListener();
		initData();

		try {
			// getActionBar returns null when the theme has no action bar, so the hide call is
			// wrapped to keep that case from ending onCreate.
			if (Build.VERSION.SDK_INT < 19) {
				getActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent and getMyIntent calls return it. initData
		// is not run again, so the page is not reloaded here.
		setIntent(intent);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is null if onCreate failed before initData ran.
		if( vipPayPresenter != null)
			vipPayPresenter.onDestory();
	}

	public void initView() {
		mWebView = (WebView) findViewById(R.id.vip_web);
		mLoadingView = findViewById(R.id.loading_view);
		mNoNetView = findViewById(R.id.no_net_web);
		mUpdateData = findViewById(R.id.updateData);
		mBackTv = (ImageView) findViewById(R.id.back_iv);
		mCloseBtn = (ImageView) findViewById(R.id.closeActivity);
		mUserNameTv = (TextView) this.findViewById(R.id.vip_pay_user_name_tv);
		mHelpTv = (TextView) findViewById(R.id.vip_pay_help_tv);
		mTitleTv = (TextView) findViewById(R.id.vip_pay_title_tv);
	}

	public void initListener() {
		mHelpTv.setOnClickListener(this);
		mCloseBtn.setOnClickListener(this);
		mBackTv.setOnClickListener(this);
		mUpdateData.setOnClickListener(this);
	}

	/**
	 * 监听实体机返回键
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event)
	{
		// Back key-down events are consumed; other keys get the default handling. Back steps through the web history when it can and
		// closes the page otherwise.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (KeyCode)
			{
				case KeyEvent.KEYCODE_BACK:
					if (mWebView.canGoBack())
						vipPayPresenter.back();
					else
						finish();
					break;
				default:
					return super.onKeyDown(KeyCode, event);
			}
			return true;
		}
		// Events other than key-down are not consumed.
		return false;
	}

	public void initData() {
		// The presenter needs this activity as its view before it sets up the WebView. It checks
		// the network before initData loads the content named by the launch intent.
		vipPayPresenter = new WXPayEntryPresenter( this );
		vipPayPresenter.initWebView(mWebView,this);
		vipPayPresenter.isNetworkEnable(mWebView);
		vipPayPresenter.initData(getIntent());
	}

	/**
	 * These getters give the presenter access to the views and the intent without exposing the
	 * rest of the activity.
	 */
	@Override
	public WebView getWebView() {
		return mWebView;
	}

	@Override
	public TextView getTitleTv() {
		return mTitleTv;
	}

	@Override
	public TextView getUserNameTv() {
		return mUserNameTv;
	}

	@Override
	public Intent getMyIntent() {
		return getIntent();
	}

	/**
	 * Exactly one of the loading, no-network and web views is visible after each of these
	 * callbacks. The load outcome is also reported through toSyteRexRecharShow.
	 */
	@Override
	public void onLoadFailed() {
		mNoNetView.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);
		IntentUtil.toSyteRexRecharShow(false);
	}

	@Override
	public void onLoadSuccess() {
		mWebView.setVisibility(View.VISIBLE);
		mNoNetView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.GONE);
		IntentUtil.toSyteRexRecharShow(true);
	}

	@Override
	public void onLoadStart() {
		mLoadingView.setVisibility(View.VISIBLE);
		mNoNetView.setVisibility(View.GONE);
		mWebView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The on-screen back button behaves like the hardware back key: it steps back in the web
		// history when possible and otherwise closes the page.
		if( v.getId() == mBackTv.getId() ){
			if (mWebView.canGoBack())
				vipPayPresenter.back();
			else
				finish();
		}else if( v.getId() == mHelpTv.getId() ) {
			vipPayPresenter.onClickHelp();
		}else if( v.getId() == mUpdateData.getId() ){
			vipPayPresenter.updateData( mWebView );
		}else if( v.getId() == mCloseBtn.getId() ){
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 10103 together with RESULT_OK goes to the default handling. Every
		// other pair, including canceled results for 10103, is treated as a payment result.
		if (resultCode == Activity.RESULT_OK && requestCode == 10103) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			if (data == null) {
				return;
			}
			String result = data.getStringExtra("resultCode");
			Log.e("WXPayEntryActivity","onActivityResult: " + result + " " + data.getStringExtra("myorderno") + " " + data.getStringExtra("orderno"));
			// The comparison ignores case, so "SUCCESS" also counts. A null or empty result code
			// goes to the toast branch.
			if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
				// Adds the order ID as a query parameter and stores the longer URL back into the
				// static ThirdWXPay.successUrl. For example, a base ending in "/ok" with UCOrderId
				// 42 becomes "/ok?OrderId=42".
				ThirdWXPay.successUrl = ThirdWXPay.successUrl +"?OrderId="+ThirdWXPay.UCOrderId;
				mWebView.loadUrl(ThirdWXPay.successUrl);
			} else {
				// The toast uses the SyteRexManager context rather than this activity.
				ToastUtil.showToast(SyteRexManager.getInstance().getContext(),"支付取消或失败，请稍后重试或更换支付方式");
			}
		}
	}

	@Override
	public Context getCurrentContext() {
		// The presenter uses the activity itself as its context.
		return this;
	}
}
