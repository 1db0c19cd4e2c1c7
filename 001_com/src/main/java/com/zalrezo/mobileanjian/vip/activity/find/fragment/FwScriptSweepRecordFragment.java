/*
 * Sweep-code record list. retryLoad reads all sweep records from SweepCodeDao by the addTime
 * column and logs the count and each entry through FeatureGate. It passes each entry to addRecord
 * and posts a PositionEvent with the count. The needReload flag set in onStop makes the next
 * onResume run retryLoad again.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.vip.db.dao.SweepCodeDao;

import app.event.ActionEvents;
import app.util2.FeatureGate;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FwScriptSweepRecordFragment extends FwScriptRunBtnListBaseFragment
{
   /**
    * False until the first onStop and never cleared afterwards, so once the fragment has stopped,
    * every later resume reloads.
    */
   public boolean needReload=false;

    @Override
    public void retryLoad()
    {

        showLoadFailed();
        // A new DAO is built on the current activity for each call.
        List<SweepCodeInfo> sweepCodeInfos=new SweepCodeDao(getActivity()).queryAllByAddColumn("addTime");

        FeatureGate.onTaskStart("FwScriptSweepRecordFragment  sweepCodeInfos= "+sweepCodeInfos.size());
        if(sweepCodeInfos != null && sweepCodeInfos.size() >0) {
            for (SweepCodeInfo scriptInfo : sweepCodeInfos) {
                FeatureGate.onTaskStart("FwScriptSweepRecordFragment  scriptName = "+scriptInfo.ScriptName+"scriptAddTime = "+scriptInfo.addTime+"AuthorName = "+scriptInfo.AuthorName);
                addRecord(scriptInfo);
            }
            // Carries 1 and the record count, and is posted only when at least one record exists.
            EventBus.getDefault().post(new ActionEvents.PositionEvent(1, sweepCodeInfos.size()));
        }
        else {
            showLoading();
        }

    }

    private void addRecord(SweepCodeInfo scriptInfo) {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        FeatureGate.onTaskStart("FwScriptSweepRecordFragment onDestroy = "+needReload);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        FeatureGate.onTaskStart("FwScriptSweepRecordFragment onResume = "+needReload);
       // On the first resume the flag is still false, so only the load from initViewData runs.
       if(needReload){
           retryLoad();
       }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Marks the list stale so the next onResume runs retryLoad.
        needReload=true;
        FeatureGate.onTaskStart("FwScriptSweepRecordFragment onStop = "+needReload);

    }

    @Override
    public void onClick(View v) {

    }
}
