package com.zalrezo.mobileanjian.vip.activity.find.inf;

/**
 * A search page that shows its hot words while the search box is empty.
 */
public interface FindSearch4GameInf {

    void showHotWordLayout();

    void hideHotWordLayout();
}
