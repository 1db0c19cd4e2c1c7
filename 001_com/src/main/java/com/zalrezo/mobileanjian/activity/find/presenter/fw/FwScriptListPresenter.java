/*
 * Loads script lists from SyteRexManager, either the recently run scripts or the scripts of one
 * game. Both results go to the same FwScriptListtInf callbacks. One shared handle holds whichever
 * request was started last, so stopRequest cancels only that one.
 */
package com.zalrezo.mobileanjian.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptListtInf;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * <p>
 * 脚本列表控制器
 * </p>
 */
public class FwScriptListPresenter {

    private FwScriptListtInf fwScriptListResultInf;
    /**
     * Replaced by each request, so starting a second request loses the handle of the first.
     */
    private IBaseModel iBaseModel;

    public FwScriptListPresenter(FwScriptListtInf fwScriptListResultInf) {
        this.fwScriptListResultInf = fwScriptListResultInf;
    }

    public void getRecentlyRunScriptList() {
        iBaseModel = SyteRexManager.getInstance().getRecentlyRunScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object data) {
                List<MyFavoriteInfo> dataList = (List<MyFavoriteInfo>) data;
                // The list is passed on unchecked, so parseScriptListData must handle null or
                // empty data.
                fwScriptListResultInf.parseScriptListData(dataList);
            }

            @Override
            public void onFaulure(int code) {
                fwScriptListResultInf.parseScriptListFails(code);
            }
        });
    }

    /**
     * Same callbacks as the recent list, so the listener cannot tell which request a result came
     * from.
     */
    public void getScriptListByGameId(int gameId) {
        iBaseModel = SyteRexManager.getInstance().requestGameScriptContentEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object data) {
                List<MyFavoriteInfo> dataList = (List<MyFavoriteInfo>) data;
                fwScriptListResultInf.parseScriptListData(dataList);
            }

            @Override
            public void onFaulure(int code) {
                fwScriptListResultInf.parseScriptListFails(code);
            }
        },gameId);
    }

    public void stopRequest(){
        if (iBaseModel != null){
            iBaseModel.stopRequest();
        }
    }

}
