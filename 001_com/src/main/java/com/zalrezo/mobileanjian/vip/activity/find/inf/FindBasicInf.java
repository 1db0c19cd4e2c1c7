package com.zalrezo.mobileanjian.vip.activity.find.inf;

/**
 * A find page's loading indicator, shown while a presenter's request runs.
 */
public interface FindBasicInf {

    void showLoading();

    void hideLoading();
}
