/*
 * Shows the app's version name on an about screen, and reports page start and end to the analytics
 * agent as the activity resumes and pauses.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

public class APPAboutActivity extends BaseActivity {

	private TextView tvVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appabout_activity);
		getSupportActionBar().setTitle(R.string.about_about);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(APPAboutActivity.class.getCanonicalName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(APPAboutActivity.class.getCanonicalName());
	}

	private void initView() {
		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(this.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tvVersion = (TextView) findViewById(R.id.tv_about_version);
		String versionName = pinfo.versionName;
		// A version name that starts with "q" loses everything up to and including its first "q"
		// before display, so "q2.1" is shown as "2.1"; the stripped value is also logged.
		if (versionName.startsWith("q")) {
			versionName = versionName.substring(versionName.indexOf("q") + 1);
			commonLog.e("强制更新>>>>" + versionName);
		}
		// The label string is joined directly to the version name, with no separator added here.
		tvVersion.setText(getString(R.string.about_versions) + versionName);
	}
}
