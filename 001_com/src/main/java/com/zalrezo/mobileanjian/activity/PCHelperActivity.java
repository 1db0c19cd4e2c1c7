/*
 * Shows a screen with one button that opens a fixed web address in any app that handles
 * ACTION_VIEW, and reports the page's start and end to analytics as the screen resumes and pauses.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

public class PCHelperActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	public static final String URL_PCHELPER = "http://m.helper.example/";
	private Button btPCHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pchelper_activity);
		// 设置Actionbar的Title
		getSupportActionBar().setTitle(R.string.pchelper_pchelper);

		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计页面
		MobclickAgent.onPageStart(PCHelperActivity.class.getCanonicalName());

	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, using the same name so each visible period is
		// recorded as one page view.
		MobclickAgent.onPageEnd(PCHelperActivity.class.getCanonicalName());
	}

	private void initView() {

		// Relies on setContentView having run first in onCreate; otherwise the lookup finds no
		// button.
		btPCHelper = (Button) findViewById(R.id.bt_pchelper_link);
		btPCHelper.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_pchelper_link:
			Uri uri = Uri.parse(URL_PCHELPER);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			break;
		}
	}

}
