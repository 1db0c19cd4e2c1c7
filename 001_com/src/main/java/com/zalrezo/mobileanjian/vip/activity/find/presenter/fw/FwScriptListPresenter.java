/*
 * Fetches script lists, either the recently run scripts or those for one game id, through
 * MyFWConfig. Both requests forward results to the same FwScriptListtInf and store their model in
 * one field. stopRequest therefore cancels only the request made last.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter.fw;

import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptListtInf;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

import java.util.List;

/**
 * @Description 脚本列表请求 Presenter
 */
public class FwScriptListPresenter {

    private IBaseModel iBaseModel;
    private final FwScriptListtInf fwScriptListResultInf;

    public FwScriptListPresenter(FwScriptListtInf fwScriptListResultInf) {
        this.fwScriptListResultInf = fwScriptListResultInf;
    }

    /****
     * 获取最近运行的脚本
     */
    public void getRecentlyRunScriptList() {
        iBaseModel = MyFWConfig.get().getRecentlyRunScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                // The list goes to the listener unchanged; no null or empty check is made here.
                List result = (List) o;
                fwScriptListResultInf.parseScriptListData(result);
            }

            @Override
            public void onFaulure(int i) {
                // The SDK's failure code is passed on as-is.
                fwScriptListResultInf.parseScriptListFails(i);
            }
        });
    }

    /****
     * 请求热门脚本or分类脚本
     */
    public void getScriptListByGameId(int gameId) {
        // gameId goes to the SDK request after the listener; both hot and category lists use this
        // call.
        iBaseModel = MyFWConfig.get().requestGameScriptContentEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                List result = (List) o;
                fwScriptListResultInf.parseScriptListData(result);
            }

            @Override
            public void onFaulure(int i) {
                fwScriptListResultInf.parseScriptListFails(i);
            }
        }, gameId);
    }

    /****
     * 取消请求
     */
    public void stopRequest() {
        // Does nothing if neither request has been made.
        if (null != iBaseModel)
            iBaseModel.stopRequest();
    }
}
