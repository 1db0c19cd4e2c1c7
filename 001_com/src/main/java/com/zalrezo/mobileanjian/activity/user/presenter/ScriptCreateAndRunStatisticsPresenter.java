/*
 * Sends create-and-run statistics for scripts as one GET request through the inherited HTTP
 * helper, using a single lazily created shared instance.
 */
package com.zalrezo.mobileanjian.activity.user.presenter;

import android.content.Context;

import com.zalrezo.mobileanjian.activity.find.presenter.statistics.StatisticsPresenter;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.model.bean.ScriptCreateWithRunStaticsBean;

/**
 * @Description 创建和运行脚本统计
 */
public class ScriptCreateAndRunStatisticsPresenter extends StatisticsPresenter {
	private static ScriptCreateAndRunStatisticsPresenter mInstance;

	private ScriptCreateAndRunStatisticsPresenter() {
	}

	/**
	 * Double-checked creation: the lock is taken only while mInstance is still null, and the
	 * second check inside it stops two threads from both constructing an instance.
	 */
	public static ScriptCreateAndRunStatisticsPresenter getInstance() {
		if (mInstance == null) {
			synchronized (ScriptCreateAndRunStatisticsPresenter.class) {
				if (mInstance == null) {
					mInstance = new ScriptCreateAndRunStatisticsPresenter();
				}
			}
		}
		return mInstance;
	}

	public void onCreateAndRunStatics(Context context,
			ScriptCreateWithRunStaticsBean params) {
		// Any exception raised while building or sending the request is printed and swallowed, so
		// it does not reach the caller.
		try {
			String url = Constants
					.getBuilder("SetDYDAndLZStatisticsData")
					.appendQueryParameter("module", params.module)
					.appendQueryParameter("type", params.type)
					.appendQueryParameter("username", params.userAccount)
					.appendQueryParameter("imei", params.imei)
					.appendQueryParameter("scriptid", params.scriptId)
					.appendQueryParameter("scriptname", params.scriptName)
					.build().toString();
			mHttpHelper.sendGetRequest(context, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
