package com.zalrezo.mobileanjian.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * Base of the older screens: a toolbar as action bar, one fragment container, the default
 * preferences and a spinner progress dialog.
 */
public class BaseActivity extends AppCompatActivity {

	protected CommonLog commonLog = new CommonLog();
	protected SharedPreferences mDefaultSharedPreferences;
	protected ProgressDialog progressDialog = null;
	protected BaseApplication appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		appContext = (BaseApplication) getApplicationContext();
	}

	/** Layout with the toolbar and the fragment container; SwipeBackActivity shows it. */
	protected int getContentViewLayoutId() {
		return R.layout.activity_swipe_back_base;
	}

	protected void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	protected void replaceFragment(Fragment fragment) {
		replaceFragment(fragment, null);
	}

	protected void replaceFragment(Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_fragment, fragment, tag).commit();
	}

	protected void showProgressDialog(Context context, int title, int message) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(context.getString(title));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(context.getString(message));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}
}
