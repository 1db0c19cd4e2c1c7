package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;

import java.util.List;

/**
 * The downloaded-tools page, updated on the main thread.
 */
public interface FindToolBoxDownloadViewInf {

    void emptyDataUI();

    void successDataUI(List<ScriptList> scriptLists);

    void deleteSuccess(int position);
}
