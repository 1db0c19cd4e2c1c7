/*
 * Callback for loading all games: the GameModel list on success, nothing on failure.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.syterex.gundam.sdkcallback.bean.GameModel;

import java.util.List;

/**
 * Function:八卦获取所有游戏
 */

public interface FwObtainAllGameInf {
    void onSuccess(List<GameModel> listGameDatas);

    void onFailure();
}
