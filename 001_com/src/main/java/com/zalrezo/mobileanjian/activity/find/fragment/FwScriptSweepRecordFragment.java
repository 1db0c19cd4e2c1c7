/*
 * Loads the locally stored SweepCodeInfo records from SweepCodeDao and shows them as a script
 * list. firstLoadData reads the records, converts each one to a MyFavoriteInfo, posts the record
 * count on EventBus, and then passes the converted list to parseScriptListData, which builds a new
 * FwScriptUseAdapter. If there are no records, the load is reported as a failure with
 * NO_DATA_VALUE. After the fragment has been stopped once, every onResume runs the whole load
 * again.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.activity.find.model.bean.SweepCodeInfo;
import com.zalrezo.mobileanjian.db.dao.SweepCodeDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.syterex.gundam.model.MyFavoriteInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FwScriptSweepRecordFragment extends FwScriptRunBtnListBaseFragment
{

    /**
     * Collects the converted records for the current load. It is cleared at the start of each
     * load, so a reload from onResume does not append the same records a second time.
     */
    private List<MyFavoriteInfo> myFavoriteInfos = new ArrayList<>();

    @Override
    protected void firstLoadData()
    {
        myFavoriteInfos.clear();
        if (mAdapter!=null)
        {
            mAdapter.notifyDataSetChanged();
        }
        onLoadStart();
        SweepCodeDao sweepCodeDao = new SweepCodeDao(getActivity());
        // The result may be null or empty, and both cases take the no-data branch below.
        List<SweepCodeInfo> sweepCodeInfos = sweepCodeDao.queryAllByAddColumn("addTime");
        LogUtils.logError("FwScriptSweepRecordFragment  sweepCodeInfos= " + (sweepCodeInfos != null ? sweepCodeInfos.size() : 0));

        if (sweepCodeInfos != null && sweepCodeInfos.size() > 0) {
            for (SweepCodeInfo sweepCodeInfo : sweepCodeInfos) {
                LogUtils.logError("FwScriptSweepRecordFragment  scriptName = " + sweepCodeInfo.ScriptName + "scriptAddTime = " + sweepCodeInfo.addTime + "AuthorName = " + sweepCodeInfo.AuthorName);
                convertMyFavoriteInfo(sweepCodeInfo);
            }
            // Posted with type 1 and the record count before the list is built; for example, three
            // stored records post (1, 3).
            EventBus.getDefault().post(new Event.FwSweepCodeScriptCountEvent(1, sweepCodeInfos.size()));
            parseScriptListData(myFavoriteInfos);
        }
        else {
            // As an empty answer: a pull-to-refresh ends here, then the empty state shows.
            parseScriptListFails(NO_DATA_VALUE);
        }
    }

    @Override
    public void onClick(View view)
    {

    }

    /**
     * Becomes true after the first onStop and is never reset. From then on, each onResume reloads
     * the records, so entries added while the fragment was stopped appear.
     */
    private boolean isLoadData = false;

    @Override
    public void onStop()
    {
        super.onStop();
        isLoadData = true;
        LogUtils.logError("FwScriptSweepRecordFragment onStop = " + isLoadData);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        LogUtils.logError("FwScriptSweepRecordFragment onResume = " + isLoadData);
        if (isLoadData)
        {
            firstLoadData();
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtils.logError("FwScriptSweepRecordFragment onDestroy = " + isLoadData);
    }

    /**
     * Copies one stored record into the list item type that parseScriptListData takes. Note that
     * ScriptAuthor is copied into ScriptAuthorID.
     */
    private void convertMyFavoriteInfo(SweepCodeInfo scriptInfo)
    {
        MyFavoriteInfo sweepCodeInfo = new MyFavoriteInfo();
        sweepCodeInfo.OnlyID = scriptInfo.OnlyID;
        sweepCodeInfo.ScriptName = scriptInfo.ScriptName;
        // A null or empty AuthorName falls back to the sweep_code_script_author_nick string
        // resource.
        if (!TextUtils.isEmpty(scriptInfo.AuthorName))
        {
            sweepCodeInfo.NickName = scriptInfo.AuthorName;
        }
        else
        {
            sweepCodeInfo.NickName = getString(R.string.sweep_code_script_author_nick);
        }
        sweepCodeInfo.ScriptID = scriptInfo.ScriptID;
        sweepCodeInfo.ScriptAuthorID = scriptInfo.ScriptAuthor;
        sweepCodeInfo.EncryptKey = scriptInfo.EncryptKey;
        sweepCodeInfo.IsEncrypt = scriptInfo.IsEncrypt;
        sweepCodeInfo.ScriptVersion = scriptInfo.ScriptVersion;
        sweepCodeInfo.ReleaseDateStr = scriptInfo.ReleaseDateStr;
        sweepCodeInfo.ScriptIco = scriptInfo.ScriptIco;
        sweepCodeInfo.ScriptPath = scriptInfo.ScriptPath;
        sweepCodeInfo.ToolVip = scriptInfo.ToolVip;
        sweepCodeInfo.Status = scriptInfo.Status;
        sweepCodeInfo.TopicID = scriptInfo.TopicID;

        myFavoriteInfos.add(sweepCodeInfo);
    }

    @Override
    public void parseScriptListData(List<MyFavoriteInfo> myFavoriteInfos)
    {
        super.parseScriptListData(myFavoriteInfos);
        // The base class handles the list first; then the loading state is ended as a success.
        onLoadSuccess();
        // A fresh copy is made, so the adapter does not share myFavoriteInfos, which the next load
        // clears.
        scriptLists = new ArrayList<>();
        scriptLists.addAll(myFavoriteInfos);

        // A new adapter is created and set on the list view on every call instead of reusing the
        // old one.
        mAdapter = new FwScriptUseAdapter(getActivity(), scriptLists, 2);

        findSwipeRefreshLayout.getListView().setAdapter(mAdapter);
    }
}
