/*
 * Hosts FindSweepCodeFragment under a toolbar with a back button, a title and a right-hand text
 * action. Tapping that text opens the script run record screen through IntentUtil, passing the
 * value 3.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.view.View;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FindSweepCodeFragment;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 附属脚本列表扫码页面
 * @see AJJLBasicActivity
 * @see ActionBarFactory
 * @see FindSweepCodeFragment
 */
public class FindSweepCodeActivity extends AJJLBasicActivity{
	
	@Override
	public void initDataAfterView() {
		localSwapFragment(FindSweepCodeFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		String titleName = (String) params[0];
		// The second argument is the right-hand label. The factory call below gets 0 in place of a
		// drawable id.
		String rightTxt = (String) params[1];
		ActionBarFactory mFactory = new ActionBarFactory();
		mFactory.initAbBackAndRightTextOrIcon(this, mToolbar, titleName, 
				rightTxt, new RightTextOnClick(), 0);
	}
	
	/**
	 * 跳转到运行记录页面
	 *
	 */
	private class RightTextOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			IntentUtil.toScriptRunRecordActivity(FindSweepCodeActivity.this, 3);
		}
		
	}
}
