package com.zalrezo.mobileanjian.vip.activity.find.presenter.opera;

/**
 * Marks the classes that send a find page's requests for its presenter.
 */
public interface ViewOpera {
}
