/*
 * Fetches the script list of one game from SyteRexManager and forwards the result or the failure
 * code to FwFloatListInf. The latest request handle is kept so stopRequest can cancel it.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwFloatListInf;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * <p>
 * 脚本列表控制器
 * </p>
 */
public class FwFloatListPresenter {

    private FwFloatListInf mFloatList;
    private IBaseModel mIModel;

    public FwFloatListPresenter(FwFloatListInf floatList) {
        this.mFloatList = floatList;
    }

    public void getScriptListById(long gameID) {
        mIModel = SyteRexManager.getInstance().getGamesScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object data) {
                // The data is cast to a raw List and passed on unchecked, so the listener must
                // handle null or empty lists itself.
                mFloatList.onSuccess((List) data);
            }

            @Override
            public void onFaulure(int code) {
                mFloatList.onFailure(code);
            }
        }, gameID);
    }

    public void stopRequest() {
        if (mIModel != null) {
            mIModel.stopRequest();
        }
    }
}
