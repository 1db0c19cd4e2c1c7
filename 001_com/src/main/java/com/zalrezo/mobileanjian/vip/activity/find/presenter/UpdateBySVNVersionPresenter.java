/*
 * Asks the server whether an update exists for a given SVN version, and tells the view only when
 * one does. loadUpdateBySvnVersion sends a GET built from the MobileUpdate base with data and
 * SVNVersion query parameters. getData parses the reply into an UpdateResult, and uiDataSuccess
 * calls onSuccessUpdateBySVN only when its result field is "1". Errors and every other result
 * produce no callback.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.inf.UpdateBySVNVersionView;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;

public class UpdateBySVNVersionPresenter extends BasicNetPresenter {

    private UpdateBySVNVersionView updateBySVNView;

    public UpdateBySVNVersionPresenter(UpdateBySVNVersionView updateBySVNView) {
        this.updateBySVNView = updateBySVNView;
    }

    public void loadUpdateBySvnVersion(Context context, String data, String svnVersion) {
        try {
            // appendQueryParameter URL-encodes both values, so raw strings can be passed in.
            Uri uri = Constants.getBuilder("MobileUpdate").appendQueryParameter("data", data)
                    .appendQueryParameter("SVNVersion", svnVersion).build();
            String url = uri.toString();
            LogUtils.logError("UpdateBySVNVersionPresenter==" + url);
            mHttpHelper.sendGetRequest(context, url);
        } catch (Exception e) {

        }
    }

    @Override
    public void uiDataError(VolleyError error) {

    }

    @Override
    public Object getData(String json) {
        LogUtils.logError("json===" + json);
        UpdateResult result = GsonExUtil.parsData(json, UpdateResult.class);
        return result;
    }

    @Override
    public void uiDataSuccess(Object object) {
        UpdateResult result = (UpdateResult) object;
        if (result != null) {
            // Only the exact string "1" counts as an available update; "0" or any other value is
            // silently ignored.
            if (result.getResult().equals("1")) {
                updateBySVNView.onSuccessUpdateBySVN(result);
            }
        }
    }

    public void onCancel() {
        if (mHttpHelper != null) {
            // Stops the in-flight request so no reply reaches the view after cancelling.
            mHttpHelper.stopRequest();
        }
    }
}
