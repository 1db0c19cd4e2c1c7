package com.zalrezo.mobileanjian.event;

/**
 * 后台状态变成前台状态
 */
public class BackToFrontEvent {
}
