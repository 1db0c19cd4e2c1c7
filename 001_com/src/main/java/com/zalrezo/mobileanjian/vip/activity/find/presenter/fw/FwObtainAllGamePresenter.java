/*
 * Loads the full game list through MyFWConfig and reports the result to a FwObtainAllGameInf. A
 * non-empty list goes to onSuccess; a null or empty list and any SDK failure go to onFailure. The
 * returned model is kept so cancelRequest can stop the latest request.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * @Description 脚本（游戏）相关 Presenter
 */
public class FwObtainAllGamePresenter {

    private static final String TAG = "FwObtainAllGamePresenter";

    private IBaseModel iBaseModel;
    private final FwObtainAllGameInf fwObtainAllGame;

    public FwObtainAllGamePresenter(FwObtainAllGameInf fwObtainAllGame) {
        this.fwObtainAllGame = fwObtainAllGame;
    }

    /***
     * 获取所有脚本（游戏）
     */
    public void obtainAllGames() {
        // Each call overwrites the stored model, so cancelRequest stops only the most recent
        // request.
        iBaseModel = MyFWConfig.get().getAllGames(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                List result = (List) o;
                // onSuccess therefore always receives a list with at least one element.
                if (null != result && result.size() > 0) {
                    SlLog.i(TAG, "obtainAllGames --> onSuccess");
                    fwObtainAllGame.onSuccess(result);
                } else {
                    SlLog.i(TAG, "obtainAllGames --> onSuccess data size = 0");
                    fwObtainAllGame.onFailure();
                }
            }

            @Override
            public void onFaulure(int i) {
                // The failure code is only logged; the listener gets no code.
                SlLog.i(TAG, "obtainAllGames --> onFaulure i=" + i);
                fwObtainAllGame.onFailure();
            }
        });
    }

    /****
     * 取消请求
     */
    public void cancelRequest() {
        // The null check covers a cancel before any request was made.
        if (null != iBaseModel)
            iBaseModel.stopRequest();
    }
}
