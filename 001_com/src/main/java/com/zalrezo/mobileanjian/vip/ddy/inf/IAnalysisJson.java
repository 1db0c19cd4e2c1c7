package com.zalrezo.mobileanjian.vip.ddy.inf;

/**
 * description：解析json接口
 */

public interface IAnalysisJson {

    /**
     * 根据自定义的方式获取解析json
     */
    public abstract Object getData(String response);
}
