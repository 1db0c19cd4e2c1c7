/*
 * Base for the find-page list presenters. It adds a first-load and load-more contract on top of
 * BasicNetPresenter, plus an ad-show check. loadSwitch creates a new AdShowManager only when the
 * network is available, replacing any earlier one. stopCancel stops the most recent manager and
 * does nothing if none was ever created.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import com.zalrezo.mobileanjian.activity.find.presenter.BasicNetPresenter;

import android.content.Context;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.manager.AdShowManager;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;

public abstract class FindBasicPresenter extends BasicNetPresenter {

    /**
     * Holds only the manager from the latest loadSwitch call made while online.
     */
    private AdShowManager adShowManager;

    public FindBasicPresenter(ILoadState iLoadState) {
        super(iLoadState);
    }

    public void loadSwitch(int state, Context context) {
        if (NetworkUtil.isAvailable(context)) {
            adShowManager = new AdShowManager();
            adShowManager.AdIsShow(context, state);
        }
    }

    public void stopCancel() {
        if (adShowManager != null) {
            adShowManager.onStop();
        }
    }

    /***
     * 第一次加载数据
     */
    public abstract void firstLoadData(int currentState);

    /***
     * 加载更多数据
     */
    public abstract void loadData(int currentState);
}
