package com.zalrezo.mobileanjian.vip.ddy.inf;

/**
 * description：数据加载接口
 */

public interface ILazyLoad {

    /**
     * 加载数据
     */
    public abstract void loadData(int isRefresh);

    /**
     * 暂时为第一次默认加载
     */
    public abstract boolean firstdata();
}
