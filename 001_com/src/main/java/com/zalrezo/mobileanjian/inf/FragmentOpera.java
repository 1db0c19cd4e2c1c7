package com.zalrezo.mobileanjian.inf;

/**
 * What a fragment asks of the screen that hosts it: set the toolbar, and note which fragment shows.
 */
public interface FragmentOpera {
    void iToolBarOpera(Object... params);

    void setCurrentTag(String tag);
}
