/*
 * Reports a login for the current user ID and app channel to SyteRexManager and passes the outcome
 * to the FwLoginInf view. A ReturnType of 1 calls loginKick with the full result, 2 calls
 * loginSuccess, and a request failure calls loginFailure. Any other ReturnType produces no
 * callback.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwLoginInf;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.tools.login.bean.LoginResultV1Info;

public class FwLoginPresenter {

    /**
     * View callback that receives each login outcome; it is set once in the constructor.
     */
    private FwLoginInf fwLoginAccount;

    public FwLoginPresenter(FwLoginInf fwLoginAccount) {
        this.fwLoginAccount = fwLoginAccount;
    }

    public void loginFwAccount() {
        String userId = UserInfoManager.getInstance().getUserInfo().UserID;
        String channelID = BaseApplication.getInstance().getChannel();
        SyteRexManager.getInstance().loginSuccess(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                // The listener hands back an untyped Object, which is cast to LoginResultV1Info
                // before ReturnType is read.
                LoginResultV1Info resultInfo = (LoginResultV1Info) o;
                if (resultInfo.ReturnType == 1) {
                    fwLoginAccount.loginKick(resultInfo);
                } else if (resultInfo.ReturnType == 2){
                    fwLoginAccount.loginSuccess();
                }
            }

            @Override
            public void onFaulure(int loadState) {
                fwLoginAccount.loginFailure();
            }
        }, userId, channelID);
    }
}
