/*
 * Shows a one-time guide about the floating view; its button records that the guide was seen and
 * then leaves. The ROM check in onCreate decides both the screen and where the button leads. On a
 * matching ROM the tips are shown and the button opens the system app-details page for this
 * package; otherwise the application's home jump is used.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

public class FloatViewGuideActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btKnew;
	private TextView tvTips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floatviewguide);
		// isMIUI must be set before initView, which reads it to choose the tips and the button
		// text.
		isMIUI = System.getProperty("http.agent").contains(ROMNAME_MIUI);
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(FloatViewGuideActivity.class
				.getCanonicalName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(FloatViewGuideActivity.class
				.getCanonicalName());
	}

	private void initView() {
		btKnew = (Button) findViewById(R.id.bt_floatviewguide);
		tvTips = (TextView) findViewById(R.id.tv_floatviewguide_tips);
		if (isMIUI) {
			tvTips.setVisibility(View.VISIBLE);
			btKnew.setText(R.string.guide_setfloatview);
		}
		btKnew.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_floatviewguide:
			SharedPreferences sharedPreferences = mDefaultSharedPreferences;
			SharedPreferences.Editor edit = sharedPreferences.edit();
			// Writing false under this key marks the guide as done; commit saves the value
			// synchronously before the activity finishes.
			edit.putBoolean("GuideFloatView2.2.0", false);
			edit.commit();
			// finish() only schedules the close, so the startActivity call below still runs from
			// this activity.
			finish();
			if (isMIUI) {
				startActivity(getAppDetailSettingIntent(this));
			} else {
				appContext.jumpToHome(this);
			}
			break;
		}
	}

	private boolean isMIUI;

	private final String ROMNAME_MIUI = "MIUI";

	private Intent getAppDetailSettingIntent(Context context) {
		Intent localIntent = new Intent();
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// On API 9 and later the standard app-details action with a package URI is used; the two
		// version checks never both apply.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			localIntent
					.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			localIntent.setData(Uri.fromParts("package",
					appContext.getPackageName(), null));
		}
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
			localIntent.setAction("android.intent.action.VIEW");
			localIntent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			localIntent.putExtra("com.android.settings.ApplicationPkgName",
					appContext.getPackageName());
		}
		return localIntent;
	}
}
