package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;

/**
 * Only a success callback exists; failures are not reported here.
 */
public interface UpdateBySVNVersionView {

	public void onSuccessUpdateBySVN(UpdateResult update);

}
