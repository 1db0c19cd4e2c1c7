/*
 * Run-record tab for scanned scripts: retryLoad rebuilds records from SweepCodeDao and copies each
 * SweepCodeInfo into a MyFavoriteInfo for the shared adapter, and deleteRecord removes one row by
 * id. Each resume sets ScriptRunManager's ready flag to true, and a resume reloads only after a
 * stop.
 */
package com.zalrezo.mobileanjian.vip.fragment.user;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;
import com.syterex.gundam.model.MyFavoriteInfo;

import app.cache.state.ScriptRunManager;

import java.util.List;

public class FwSweepCodeRunRecordFragment extends FwScriptRunRecordBaseFragment {
    /**
     * Starts false because initViewData already loads once. It is set in onStop, so only a resume
     * after a stop reloads.
     */
    public boolean needReload = false;

    @Override
    public void retryLoad() {
        showLoadFailed();
        SweepCodeDao dao = new SweepCodeDao(getActivity());
        List<SweepCodeInfo> list = dao.queryAllByAddColumn("addTime");
        // Cleared before refilling, so a reload does not append a second copy of every row.
        records.clear();
        if (list != null && list.size() > 0) {
            for (SweepCodeInfo info : list) {
                // Only the id, name, icon and path are copied; the other MyFavoriteInfo fields are
                // not set here.
                MyFavoriteInfo record = new MyFavoriteInfo();
                record.OnlyID = info.OnlyID;
                record.ScriptName = info.ScriptName;
                record.ScriptIco = info.ScriptIco;
                record.ScriptPath = info.ScriptPath;
                records.add(record);
            }
            showContent();
        } else {
            showLoading();
        }
        // Runs on both branches, so an empty result also clears the shown rows; initViewData sets
        // adapter before its own retryLoad call.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteRecord(String id) {
        SweepCodeDao dao = new SweepCodeDao(getActivity());
        dao.deleteByOnlyId(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置 现在手机数据准备完成
        ScriptRunManager.getInstance().setReady(true);
        if (needReload) {
            retryLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        needReload = true;
    }


}
