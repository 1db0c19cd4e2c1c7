/*
 * Requests every game from SyteRexManager and passes the list to FwObtainAllGameInf. The request
 * handle is kept so cancelRequest can stop it.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * <p>
 * 获取方沃游戏子控制器
 * </p>
 */
public class FwObtainAllGamePresenter {

    private FwObtainAllGameInf fwObtainAllGame;
    private IBaseModel iBaseModel;

    public FwObtainAllGamePresenter(FwObtainAllGameInf fwObtainAllGame) {
        this.fwObtainAllGame = fwObtainAllGame;
    }

    public void obtainAllGames() {
        iBaseModel = SyteRexManager.getInstance().getAllGames(new GetDataListener() {
            @Override
            public void onSuccess(Object data) {
                List<GameModel> dataList = (List<GameModel>) data;
                // A null or empty list is reported through the same onFailure as a failed request,
                // and the SDK's failure code is dropped.
                if (null != dataList && dataList.size() > 0) {
                    fwObtainAllGame.onSuccess(dataList);
                } else {
                    fwObtainAllGame.onFailure();
                }
            }

            @Override
            public void onFaulure(int code) {
                fwObtainAllGame.onFailure();
            }
        });
    }

    public void cancelRequest() {
        if (iBaseModel != null) {
            iBaseModel.stopRequest();
        }
    }

}
