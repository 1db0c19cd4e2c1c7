package com.zalrezo.mobileanjian.mvp.presenters;

/**
 * Presenter基类, Presenter在MVP是Model和View中间连接层。
 * Presenter的作用是: 当View的事件被触发，Presenter得到通知，并请求Model获取新的数据。
 */

public interface BasePresenter {
}
