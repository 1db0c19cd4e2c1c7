package com.zalrezo.core.widget.load.inf;

/**
 * Asked for the next page of a list.
 */
public interface IListViewLoadCallBack {

    void loadNextPage();
}
