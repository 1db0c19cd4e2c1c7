/*
 * Contract for presenters that fill a view with list data on demand.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

public interface ListPresenter extends BasePresenter {

    void initListData();
}
