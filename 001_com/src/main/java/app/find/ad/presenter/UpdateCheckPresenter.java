/*
 * Asks the server whether a newer build exists, and notifies the UpdateListener only when the
 * reply's result is "1". checkUpdate builds the MobileUpdate URL from the two version strings and
 * hands it to the executor inherited from BaseRequestPresenter. The executor's reply goes through
 * getData, which parses the JSON into an UpdateResult, and then through uiDataSuccess. Packages
 * other than the main one never send the request.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.manager.EvroTiaManager;
import com.zalrezo.mobileanjian.vip.model.response.UpdateResult;

import app.config.AppConstants;
import app.find.callback.UpdateListener;
import app.util2.FeatureGate;
import app.util2.JsonUtil;

public class UpdateCheckPresenter extends BaseRequestPresenter {
    public UpdateListener updateListener;

    public UpdateCheckPresenter(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void checkUpdate(Context context, String versionNum, String rVersionNum) {
        if (!EvroTiaManager.getInstance().isMainPackage()) {
            return;
        }
        try {
            // Example: versionNum "2" and rVersionNum "100" add data=2 and SVNVersion=100 to the
            // MobileUpdate API URI.
            String url = AppConstants.buildApiUri("MobileUpdate")
                    .appendQueryParameter("data", versionNum)
                    .appendQueryParameter("SVNVersion", rVersionNum)
                    .build().toString();
            executor.requestFromContext(context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        // Guards against the executor being absent, so cancel can be called at any time.
        if (executor != null) {
            executor.cancelRequests();
        }
    }

    @Override
    public Object getData(String json) {
        FeatureGate.onTaskStart("json===" + json);
        return JsonUtil.fromJson(json, UpdateResult.class);
    }

    @Override
    public void uiDataSuccess(Object data) {
        UpdateResult result = (UpdateResult) data;
        // A null parse result or any result other than "1" ends here without telling the listener.
        if (result != null && result.getResult()
                .equals("1")) {
            updateListener.onUpdateResult(result);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {

    }
}
