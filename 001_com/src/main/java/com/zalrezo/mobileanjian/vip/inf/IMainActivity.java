package com.zalrezo.mobileanjian.vip.inf;

/**
 * The home screen as its presenter sees it.
 */
public interface IMainActivity {
    void loadH5GameIcon();
}
