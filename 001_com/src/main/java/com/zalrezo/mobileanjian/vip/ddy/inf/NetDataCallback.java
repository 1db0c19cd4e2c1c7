/*
 * Generic request callback that receives a typed result, or a numeric code with an error message.
 */
package com.zalrezo.mobileanjian.vip.ddy.inf;

/**
 * 网络请求回调
 */
public interface NetDataCallback<T> {
    void onSuccess(T t);

    void onFail(int code, String errorMsg);
}
