/*
 * Reports the start or stop of a script run to the statistics endpoint and keeps the run id the
 * server returns. loadData copies a SZScriptInfo and the current user into a new
 * ScriptRunTJRequestInfo held in mInfo. ScriptStatistics then sends it through a lazily created
 * ActivityHttpHelper. On a start report, the SID in a successful reply is saved both in mInfo and
 * in SyteRexManager's shared SID field, and a later stop report reads that shared field. There is
 * no caller listener: results are only recorded, and errors are dropped.
 */
package com.syterex.gundam.sdkcallback.model;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.request.ScriptRunTJRequestInfo;
import com.syterex.gundam.fengwoscript.bean.respone.ScriptRunResultInfo;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

/*
   ScriptID         int //脚本ID
   OnlyID          int //我窝ID
   ScriptAuthorID    int //作者
   ScriptName        string //脚本名称
   ScriptVersion     int  //脚本版本
   TopicID      int  //帖子ID
   UserID         int //用户ID
   StartOrStop      int //开始统计还是停止统计 开始统计值=1,停止计数=0
   Key    string //验证KEY
 */
public class StatisticsModel implements IBaseModel {

    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Replaced on every loadData, so the reply handler checks whichever request was built last,
     * not necessarily the one that reply belongs to.
     */
    private ScriptRunTJRequestInfo mInfo;

    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<ScriptRunResultInfo> info = (ResultWrapper<ScriptRunResultInfo>) object;
                if (info == null || info.getCode().intValue() != 1) {
                } else {
                    ScriptRunResultInfo result = info.getData();
                    // Only a start report stores the SID: e.g. loadData(script, 1) succeeds with
                    // SID 42, then loadData(script, 0) sends SID 42 with its stop report.
                    if(null!=mInfo&&mInfo.StartOrStop==1){
                        mInfo.SID = result.SID;
                        SyteRexManager.getInstance().SID = result.SID;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the reply, such as a failed cast, is printed and
                // ignored.
                e.printStackTrace();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    };
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<ScriptRunResultInfo>>() {
            });
        }

    };

    private void ScriptStatistics(ScriptRunTJRequestInfo info) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
        }
        try {
            String url = "http://app.service.example/api/ScriptRunTJV4?" + info.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public IBaseModel loadData(Object... obj) {

        SZScriptInfo szScriptInfo = (SZScriptInfo) obj[0];
        // obj[1] must be an Integer, 1 for start and 0 for stop; any other value is sent as given
        // but neither copies nor stores a SID.
        int startOrStop = (Integer) obj[1];

        mInfo = new ScriptRunTJRequestInfo();

        if (startOrStop == 0) {
            // A stop report carries the SID saved by the last successful start; if none has
            // arrived yet it sends whatever the shared field holds.
            mInfo.SID = SyteRexManager.getInstance().SID;
        }
        mInfo.ScriptID = szScriptInfo.ScriptID;
        mInfo.OnlyID = szScriptInfo.OnlyID;
        mInfo.ScriptAuthorID = szScriptInfo.ScriptAuthor;
        mInfo.ScriptName = szScriptInfo.ScriptName;
        mInfo.ScriptVersion = szScriptInfo.ScriptVersion;
        mInfo.TopicID = szScriptInfo.TopicID;
        mInfo.UserID = LoginManager.getInstance().getUid();
        mInfo.StartOrStop = startOrStop;
        mInfo.Key = "YOUR_SCRIPT_KEY";
        ScriptStatistics(mInfo);
        return this;
    }

    @Override
    public void stopRequest() {
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
            mActivityHttpHelper = null;
        }
    }
}
