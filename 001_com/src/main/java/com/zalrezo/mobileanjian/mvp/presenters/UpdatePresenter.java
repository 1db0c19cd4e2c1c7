/*
 * Checks for an app update: checkUpdate asks an UpdateManager it owns, with the given Context, and
 * hands the resulting UpdateResult.Data to the UpdateView.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import android.content.Context;

import com.zalrezo.mobileanjian.models.UpdateResult;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.BaseManager;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.managers.UpdateManager;
import com.zalrezo.mobileanjian.mvp.views.UpdateView;

public class UpdatePresenter implements BaseManager {
    private UpdateView mUpdateView;
    private UpdateManager mUpdateManager;

    public UpdatePresenter(UpdateView updateView) {
        mUpdateView = updateView;
        mUpdateManager = new UpdateManager();
    }

    public void checkUpdate(Context context) {
        mUpdateManager.checkUpdate(context, new Callback<UpdateResult.Data>() {
            @Override
            public void onFinish(UpdateResult.Data result) {
                mUpdateView.checkUpdateResult(result);
            }

            // Errors are ignored and no loading state is shown, so the view hears back only when a
            // check succeeds.
            @Override
            public void onError() {

            }
        });
    }

}
