/*
 * Lists the scripts of the Category passed in the intent, titling the screen with the category
 * name.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.ScriptListFragment;
import com.zalrezo.mobileanjian.models.Category;

/**
 * 脚本列表界面，用于显示用户选择的分类的脚本
 *
 */
public class ScriptListActivity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Category mCategory = getIntent().getParcelableExtra(Category.class.getCanonicalName());
		// A category literally named "Script" is shown with the unclassified title. Every other
		// name is shown as is.
		if(mCategory.getName().equals("Script")){//名为 Script 的分类显示为未分类
			getSupportActionBar().setTitle(R.string.unclassified);
		}else{
			getSupportActionBar().setTitle(mCategory.getName());
		}
		replaceFragment(ScriptListFragment.newInstance(mCategory));
	}

}
