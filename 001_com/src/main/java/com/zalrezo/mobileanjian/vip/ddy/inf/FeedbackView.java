/*
 * Callback for the outcome of a feedback submission: a success message or an error text.
 */
package com.zalrezo.mobileanjian.vip.ddy.inf;

/**
 * 反馈提交后返回信息回调接口
 */
public interface FeedbackView {
    void onSuc(String msg);

    void onFail(String errorMsg);
}
