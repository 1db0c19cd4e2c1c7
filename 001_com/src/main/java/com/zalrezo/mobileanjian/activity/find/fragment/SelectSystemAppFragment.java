/*
 * Passes FwScriptInfoManager.systemAppInfos to visibilityChange in two cases: once at setup if the
 * list already has entries, and again whenever a ReadInstallAppInfoEvent of type 2 arrives on the
 * main thread. The EventBus registration in initDataAfterView is paired with the unregistration in
 * onDestroy.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.event.Event;

import de.greenrobot.event.EventBus;

/**
 * Function:选择脚本的应用--系统应用
 */

public class SelectSystemAppFragment extends SelectAppTypeBaseFragment {

	@Override
	public void initDataAfterView() {
		EventBus.getDefault().register(this);
		if (FwScriptInfoManager.getInstance().systemAppInfos != null && FwScriptInfoManager.getInstance().systemAppInfos.size() > 0) {
			visibilityChange(FwScriptInfoManager.getInstance().systemAppInfos);
		}
	}


	/**
	 * 观察八卦读取的数据是否获取完成
	 * 
	 * @param e 事件
	 */
	public void onEventMainThread(Event.ReadInstallAppInfoEvent e) {
		// 获取系统应用信息完成
		if (e.getType() == 2) {
			visibilityChange(FwScriptInfoManager.getInstance().systemAppInfos);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
