/*
 * Loads the script command help list and reports its state to a FindBasicInf view. firstLoadData
 * and repeatLoadData check the network, store the caller's state and send the request through
 * CommandHelpOpera with the inherited mHttpHelper. The reply is parsed by getData into a
 * CommandHelpResponse and routed by uiDataSuccess or uiDataError to LoadViewHelper. Without a
 * network only onLoadNotNetwork is signalled and nothing is sent.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.opera.CommandHelpOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

public class CommandHelpPresenter extends BasicNetPresenter {

    private FindBasicInf findBasicInf;
    private CommandHelpOpera commandHelpOpera;
    /**
     * Holds the state of the latest request and is passed back to LoadViewHelper in the callbacks;
     * each later call overwrites it.
     */
    private int currentState;
    private Context mContext;

    public CommandHelpPresenter(Context mContext, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        commandHelpOpera = new CommandHelpOpera();
        this.mContext = mContext;
    }


    public void loadData(int pageIndex) {

    }

    /**
     * 首页加载网络请求
     *
     * @param currentState
     * @param time
     */

    public void firstLoadData(int currentState, String time) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Only the first load signals onLoadStart; repeatLoadData sends without it.
            iLoadState.onLoadStart();
            this.currentState = currentState;
            commandHelpOpera.loadData(time, mHttpHelper);
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 重复加载网络请求
     *
     * @param currentState
     * @param time
     */
    public void repeatLoadData(int currentState, String time) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = currentState;
            commandHelpOpera.loadData(time, mHttpHelper);
        } else {
            iLoadState.onLoadNotNetwork();
        }

    }

    @Override
    public Object getData(String postData) {
        return  GsonExUtil.parsData(postData, CommandHelpResponse.class);
    }

    @Override
    public void uiDataSuccess(Object data) {
        int codes = ((CommandHelpResponse) data).code;
        // Code 1 means the response has data; any other code, such as 0, is shown as an empty
        // result.
        if (codes == 1) {
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, data, null);
        } else {
            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf,error,currentState);
    }
}
