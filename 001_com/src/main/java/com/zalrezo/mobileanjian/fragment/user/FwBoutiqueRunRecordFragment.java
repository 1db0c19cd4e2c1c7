/*
 * Lists boutique script run records, read synchronously from FwScriptRunRecordDao and converted
 * one by one to MyFavoriteInfo for the base list. The base class runs the first load in
 * initDataAfterView. isLoadData is set on every stop, so onResume reloads only after the fragment
 * has stopped once and the first resume does not load twice.
 */
package com.zalrezo.mobileanjian.fragment.user;

import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.db.dao.FwScriptRunRecordDao;
import com.zalrezo.mobileanjian.model.bean.FwScriptRunRecordInfo;
import com.syterex.gundam.model.MyFavoriteInfo;

import java.util.List;

/**
 * FwBoutiqueRunRecord Fragment
 *
 */
public class FwBoutiqueRunRecordFragment extends FwScriptRunRecordBaseFragment {

    private boolean isLoadData = false;



    @Override
    protected void firstLoadData() {
        // The list is cleared and redrawn first, so an empty query leaves no stale rows.
        myFavoriteInfos.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        onLoadStart();
        List<FwScriptRunRecordInfo> fwRunInfos = new FwScriptRunRecordDao(getActivity()).queryAllByAddColumn("addTime");
        if (fwRunInfos != null && fwRunInfos.size() > 0) {
            for (FwScriptRunRecordInfo fwRunInfo : fwRunInfos) {
                MyFavoriteInfo myFavoriteInfo = FwScriptRunRecordDao.covertToMyFavoriteInfo(fwRunInfo);
                myFavoriteInfos.add(myFavoriteInfo);
            }
            onLoadSuccess();
            mAdapter.notifyDataSetChanged();
        } else {
            onLoadEmpty();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sweep-code mode is switched off on both resume and stop.
        FwScriptInfoManager.getInstance().setSweepCode(false);
        if (isLoadData) {
            firstLoadData();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        isLoadData = true;
        FwScriptInfoManager.getInstance().setSweepCode(false);
    }

    @Override
    protected void deleteRecordFromSQL(String onlyId) {
        new FwScriptRunRecordDao(getActivity()).deleteByOnlyId(onlyId);
    }

}
