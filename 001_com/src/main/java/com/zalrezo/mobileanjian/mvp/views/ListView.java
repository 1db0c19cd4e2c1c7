/*
 * Receives a whole list through setDataList, on top of BaseView's loading calls.
 */
package com.zalrezo.mobileanjian.mvp.views;

import java.util.List;

public interface ListView<T> extends BaseView{

    void setDataList(List<T> list);

}
