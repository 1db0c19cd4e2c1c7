/*
 * Fetches the script list for one script id through MyFWConfig and forwards either the returned
 * List or the failure code to FwFloatListInf. The request handle is kept so stopRequest can cancel
 * the latest call.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwFloatListInf;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

public class FwFloatListPresenter {

	private final FwFloatListInf mFloatList;
	private IBaseModel mIModel;

	public FwFloatListPresenter(FwFloatListInf floatList) {
		mFloatList = floatList;
	}


	public void getScriptListById(long scriptId) {
		mIModel = MyFWConfig.get().getGamesScriptList(new GetDataListener() {
			@Override
			public void onSuccess(Object resultInfo) {
				// The result is passed on as a raw List, without checking its element type.
				mFloatList.onSuccess((List) resultInfo);
			}

			@Override
			public void onFaulure(int i) {
				mFloatList.onFailure(i);
			}
		}, scriptId);
	}

	public void stopRequest() {
		if (mIModel != null) {
			mIModel.stopRequest();
		}
	}
}
