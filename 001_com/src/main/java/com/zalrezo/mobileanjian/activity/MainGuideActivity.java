/*
 * Shows a full-screen guide with no title bar; its one button opens MainActivity and finishes the
 * guide, so back does not return to it.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

public class MainGuideActivity extends BaseActivity implements View.OnClickListener {
	private Button btKnew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mainguide);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(MainGuideActivity.class.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(MainGuideActivity.class.getCanonicalName());
	}

	private void initView() {
		btKnew = (Button) findViewById(R.id.bt_mainguide);
		btKnew.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_mainguide:
			Intent mainIntent = new Intent(this, MainActivity.class);
			startActivity(mainIntent);
			// Finishing after startActivity removes the guide from the back stack.
			finish();
			break;
		}
	}
}
