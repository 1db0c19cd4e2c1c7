/*
 * Shows the app's version name and a title bar whose left button closes the screen. onCreate calls
 * initViews after setContentView, because initViews looks up views from that layout.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.base.BaseActivity;
import com.zalrezo.mobileanjian.customview.TitleView;

/**  
 * 关于界面
 */
public class AboutActivity extends BaseActivity {
	
	private TextView versionText;
	
	private TitleView titleView;
	
	private void initViews(){
		// 程序版本号
		PackageInfo info = null;
		try {
			info = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText = (TextView) findViewById(R.id.activity_about_text_version);
		String version = info.versionName;
		// A leading "q" marks the version as a forced update and is dropped for display. For
		// example, "q1.2.0" is shown as "1.2.0", since indexOf returns 0 and substring starts at
		// 1.
		if(version.startsWith("q")){
			version = version.substring(version.indexOf("q")+1);
			LogUtil.debug("强制更新>>>>"+version);
		}
		versionText.setText(this.getString(R.string.about_version)+version);
		
		
		titleView = (TitleView) findViewById(R.id.activity_about_title_about);
		titleView.setTitle(R.string.title_bar_about);
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}
}
