/*
 * Login outcome callback: success, failure, or a kick, which carries the LoginResultV1Info.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

/**
 * Function:八卦登陆得回调
 */

public interface FwLoginInf {

	void loginSuccess();

	void loginFailure();

	void loginKick(LoginResultV1Info loginResultV1Info);

}
