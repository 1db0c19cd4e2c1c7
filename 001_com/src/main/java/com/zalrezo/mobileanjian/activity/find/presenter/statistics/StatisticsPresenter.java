/*
 * Base for the statistics reporters. Each instance builds one ActivityHttpHelper that uses the
 * instance as both JSON parser and UI listener, and the default callbacks ignore every reply.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.statistics;

import com.android.volley.VolleyError;
import com.zalrezo.core.http.vollery.ActivityHttpHelper;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

public class StatisticsPresenter implements IAnalysisJson, IUIDataListener
{

	/**
	 * Created in the constructor and used for every request a subclass sends.
	 */
	protected ActivityHttpHelper mHttpHelper;
	
	public StatisticsPresenter()
	{
		mHttpHelper = new ActivityHttpHelper(this, this);
	}

	@Override
	public Object getData(String json) {
		return null;
	}

	@Override
	public void uiDataSuccess(Object object) {

	}

	@Override
	public void uiDataError(VolleyError error) {

	}

	public void onCancel() {
		mHttpHelper.stopRequest();
	}

}
