/*
 * Adds ad-switch loading and two abstract load entry points to the network base presenter.
 * loadSwitch creates a fresh AdShowManager only when the network is available, and stopCancel
 * stops the last manager created, doing nothing if none was.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.manager.AdShowManager;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;

public abstract class FindBasicPresenter extends BasicNetPresenter {

    private AdShowManager adShowManager;

    public FindBasicPresenter(ILoadState mLoadState){
        super(mLoadState);
    }

    /**
     * 调接口需要传入开关和利用开关控制显示 加载广告
     * @param site
     * @param mContext
     */
    public void loadSwitch(int site , Context mContext){
        if (NetworkUtil.isAvailable(mContext)){
            // Each call replaces the previous manager, so stopCancel reaches only the most recent
            // one.
            adShowManager = new AdShowManager();
            adShowManager.AdIsShow(mContext, site);
        }

    }

    /**
     * 抽象类用于首次加载数据
     */
    abstract public void firstLoadData(final int currentState);

    /**
     * 抽象类用于重新加载数据
     */
    abstract public void loadData(final int currentState);

    /**
     * Stop请求
     */
    public void stopCancel(){
        if (adShowManager != null){
            adShowManager.onStop();
        }
    }
}
