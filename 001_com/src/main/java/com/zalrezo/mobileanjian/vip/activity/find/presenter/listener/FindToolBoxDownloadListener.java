package com.zalrezo.mobileanjian.vip.activity.find.presenter.listener;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;

import java.util.List;

/**
 * Results of the local downloaded-tool queries, called from the worker thread.
 */
public interface FindToolBoxDownloadListener {

    void emptyDataUI();

    void successDataUI(List<ScriptList> scriptLists);

    void deleteSuccess();
}
