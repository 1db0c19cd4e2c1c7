/*
 * Hosts FwScriptRecordFragment under a back-button toolbar with a fw_scan_code_white icon on the
 * right; tapping the icon opens the sweep-code screen through IntentUtil. When a new intent is
 * delivered, the activity replaces its stored intent and posts FwUseScriptRecordEvent(true) on the
 * EventBus. Both onCreate and onNewIntent log the int extra keyed by this class's canonical name,
 * which defaults to 0.
 */
package com.zalrezo.mobileanjian.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FwScriptRecordFragment;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

import de.greenrobot.event.EventBus;

/**
 * 附属脚本运行记录页面
 * @see AJJLBasicActivity
 * @see ActionBarFactory
 * @see FwScriptRecordFragment
 */
public class FwScriptRecordActivity extends AJJLBasicActivity{
	
	@Override
	public void initDataAfterView() {
		localSwapFragment(FwScriptRecordFragment.class.getName(), 0, false, null);
	}

	@Override
	public void iToolBarOpera(Object... params) {
		String titleName = (String) params[0];
		ActionBarFactory mFactory = new ActionBarFactory();
		// Passes an empty label and a drawable id, the reverse of FindSweepCodeActivity, which
		// passes text and 0.
		mFactory.initAbBackAndRightTextOrIcon(this, mToolbar, titleName, 
				"", new ImageViewOnClick(),R.drawable.fw_scan_code_white);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.logError("FwScriptRecordActivity onCreate "+getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName()
                , 0));
	}

	/**
	 * 扫码 点击监听事件
	 *
	 */
	private class ImageViewOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			IntentUtil.toSweepCodeActivity(FwScriptRecordActivity.this);
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must run before the getIntent call in the log below; otherwise the log would
		// read the extra from the launch intent, not from the new one.
		this.setIntent(intent);
		// 刷新运行记录
		EventBus.getDefault().post(new Event.FwUseScriptRecordEvent(true));
		LogUtils.logError("FwScriptRecordActivity setIntent "+getIntent().getIntExtra(FwScriptRecordActivity.class.getCanonicalName()
	                , 0));
	}
	
}
