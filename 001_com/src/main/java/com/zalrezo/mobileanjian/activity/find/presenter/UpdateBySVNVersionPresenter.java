/*
 * Checks for an app update: one GET request to the MobileUpdate endpoint carries the app version
 * and the SVN version, and the reply is parsed into UpdateResult. The view is told only when the
 * result is "1". A null reply, any other result, or any network error gives the view no callback.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.activity.find.inf.UpdateBySVNVersionView;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;

public class UpdateBySVNVersionPresenter extends BasicNetPresenter {

    /***提供操作类的view*/
    private UpdateBySVNVersionView updateBySVNView;

    public UpdateBySVNVersionPresenter(UpdateBySVNVersionView updateBySVNView) {
        this.updateBySVNView = updateBySVNView;
    }


    public void loadUpdateBySvnVersion(Context context, String AppVersion, String SVNVersion) {
        try {
            // Any exception while building or sending the request is caught and ends the call with
            // no callback to the view.
            String url = Constants.getBuilder("MobileUpdate")
                    .appendQueryParameter("data", AppVersion)
                    .appendQueryParameter("SVNVersion", SVNVersion)
                    .build().toString();
            LogUtils.logError("UpdateBySVNVersionPresenter==" + url);
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {
        }


    }

    @Override
    public Object getData(String result) {
        LogUtils.logError("json===" + result);
        UpdateResult updateResult = GsonExUtil.parsData(result, UpdateResult.class);

        return updateResult;

    }

    @Override
    public void uiDataSuccess(Object response) {
        UpdateResult updateResult = (UpdateResult) response;
        if (updateResult != null) {
            if (updateResult.getResult().equals("1")) {
                updateBySVNView.onSuccessUpdateBySVN(updateResult);
            }
        }
    }

    @Override
    public void uiDataError(VolleyError error) {

    }


    public void onCancel() {
        // Can be called whether or not a request was sent; it stops mHttpHelper only when that
        // field is non-null.
        if (mHttpHelper != null) {

            mHttpHelper.stopRequest();
        }
    }

}
