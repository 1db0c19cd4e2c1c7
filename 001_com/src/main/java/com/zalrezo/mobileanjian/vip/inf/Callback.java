package com.zalrezo.mobileanjian.vip.inf;

/**
 * Result of an asynchronous step: onFinish with its value, or onError when it failed.
 */
public interface Callback<T> {
    void onFinish(T t);

    void onError();
}
