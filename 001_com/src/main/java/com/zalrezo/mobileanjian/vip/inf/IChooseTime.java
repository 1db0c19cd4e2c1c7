/*
 * Callback that delivers a chosen time of day as hour and minutes.
 */
package com.zalrezo.mobileanjian.vip.inf;

/**
 * 选择时分回调
 */

public interface IChooseTime {

    void choosed(int hour,int minutes);
}
