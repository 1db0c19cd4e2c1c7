/*
 * Loads the list of Rdata items for a BeeScriptListView: initListData shows a loading state, asks
 * a BeeScriptListManager built from the given Context for the data, and hides the loading state
 * when either callback returns.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import android.content.Context;

import com.zalrezo.mobileanjian.models.Rdata;
import com.zalrezo.mobileanjian.mvp.managers.BeeScriptListManager;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.views.BeeScriptListView;

import java.util.List;

public class BeeScriptPresenter implements ListPresenter {

    private BeeScriptListView mBeeScriptListView;
    private BeeScriptListManager mBeeScriptListManager;

    public BeeScriptPresenter(BeeScriptListView beeScriptListView, Context context) {
        mBeeScriptListView = beeScriptListView;
        mBeeScriptListManager = new BeeScriptListManager(context);
    }

    @Override
    public void initListData() {
        mBeeScriptListView.showLoading();
        mBeeScriptListManager.getListData(new Callback<List<Rdata>>() {
            @Override
            public void onFinish(List<Rdata> result) {
                mBeeScriptListView.hideLoading();
                mBeeScriptListView.setDataList(result);
            }

            @Override
            public void onError() {
                mBeeScriptListView.hideLoading();
                // On error the view is handed null instead of a list, so setDataList must accept
                // null as well as a list.
                mBeeScriptListView.setDataList(null);
            }
        });
    }
}
