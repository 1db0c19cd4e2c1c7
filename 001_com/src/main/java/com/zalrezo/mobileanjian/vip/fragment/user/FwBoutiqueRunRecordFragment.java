/*
 * Run-record tab backed by FwScriptRunRecordDao: retryLoad queries every record by the addTime
 * column and picks the content or empty state from the count, and deleteRecord removes one row by
 * id. Each resume and each stop sets ScriptRunManager's ready flag to false, and a resume reloads
 * only after a stop.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.vip.model.bean.FwScriptRunRecordInfo;

import app.cache.state.ScriptRunManager;

import java.util.List;

public class FwBoutiqueRunRecordFragment extends FwScriptRunRecordBaseFragment {
    /**
     * Starts false because initViewData already loads once. It is set in onStop, so only a resume
     * after a stop reloads.
     */
    public boolean needReload = false;

    @Override
    public void retryLoad() {
        showLoadFailed();
        FwScriptRunRecordDao dao = new FwScriptRunRecordDao(getActivity());
        List<FwScriptRunRecordInfo> list = dao.queryAllByAddColumn("addTime");
        // A null result and a zero-length result both go to showLoading.
        if (list != null && list.size() > 0) {
            for (FwScriptRunRecordInfo fwScriptRunRecordInfo : list) {
            }
            showContent();
        } else {
            showLoading();
        }
    }

    @Override
    public void deleteRecord(String id) {
        FwScriptRunRecordDao dao = new FwScriptRunRecordDao(getActivity());
        // Deletes only from the database and does not touch the shown list.
        dao.deleteByOnlyId(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置 现在不是手机数据准备完成
        ScriptRunManager.getInstance().setReady(false);
        if (needReload) {
            retryLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needReload = true;
        //设置 现在不是手机数据准备完成
        ScriptRunManager.getInstance().setReady(false);
    }
}
