/*
 * Edits a script passed in the intent. Pressing back returns the edited script as an OK result.
 */
package com.zalrezo.mobileanjian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.mobileanjian.fragment.ScriptEditFragment;
import com.zalrezo.mobileanjian.models.Script;

/**
 * 修改脚本界面
 * 
 */
public class ScriptEditActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Script script = getIntent().getParcelableExtra(Script.class.getCanonicalName());
		replaceFragment(ScriptEditFragment.newInstance(script),ScriptEditFragment.class.getCanonicalName());
	}

	@Override
	public void onBackPressed() {
	    // Found by the tag given in onCreate.
	    ScriptEditFragment editScriptFragment= (ScriptEditFragment) getSupportFragmentManager().findFragmentByTag(ScriptEditFragment.class.getCanonicalName());
		//设置返回值，把当前脚本传回上一界面
		Intent intent = new Intent();
		// The result is set before super.onBackPressed() finishes the activity, so the caller
		// receives it.
		intent.putExtra(Script.class.getCanonicalName(), editScriptFragment.getScripts());
		setResult(Activity.RESULT_OK,intent);
		super.onBackPressed();
	}

}
