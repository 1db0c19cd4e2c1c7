/*
 * Follows the click-run loader's flow but for records whose recordType is RECORD. It queries the
 * run-record table and deletes records whose .prop file has disappeared. The remaining records are
 * read into MyAppScript entries of type RECORD, each with its page enum. The list is handed to
 * CallBack.onSuccess through the Handler, and it is empty when there are no records.
 */
package com.zalrezo.mobileanjian.thread;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.db.dao.ClickAndRecordRunDao;
import com.zalrezo.mobileanjian.vip.model.ScriptSetEnum;
import com.zalrezo.mobileanjian.model.bean.ClickAndRecordRunRecordInfo;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetRecordRunRecordInfo implements Runnable
{
    private Handler          mHandler;

    private Context          mContext;
    private ScriptType type;
    /**
     * This value is matched against the recordType column, so only recorded-run entries are
     * returned.
     */
    private String           runType = "RECORD";
    private CallBack         callBack;

    public GetRecordRunRecordInfo(Context context, CallBack callBack, Handler handler)
    {
        this.mContext = context;
        this.type = ScriptType.RECORD;
        this.callBack = callBack;
        this.mHandler = handler;
    }

    @Override
    public void run()
    {
        final List<MyAppScript> myAppScripts = new ArrayList<>();
        List<ClickAndRecordRunRecordInfo> recordInfos = new ClickAndRecordRunDao(mContext).queryAllByAddColumn(
                "recordType", runType, "addTime");
        // A null or empty query result skips the scan and still reports an empty list.
        if (recordInfos != null && !recordInfos.isEmpty())
        {
            // 获取脚本集合在脚本管理的页数
            ScriptSetEnum scriptSetEnum = ProjectHelpUtil.getScriptSetEnum(type);
            for (ClickAndRecordRunRecordInfo oneRecord : recordInfos)
            {
                File file = new File(oneRecord.propPath);
                if (!file.exists())
                {
                    // The stale record is removed by scriptId, and nothing is added to the list
                    // for it.
                    new ClickAndRecordRunDao(mContext).deleteByOnlyId(oneRecord.scriptId);
                }
                else
                {
                    MyAppScript myAppScript = new MyAppScript();
                    myAppScript.type = type;
                    myAppScript.script = ProjectHelpUtil.getScriptFromFile(file);
                    // A file that cannot be parsed into a script is skipped, but its record is
                    // kept.
                    if (myAppScript.script != null)
                    {
                        myAppScript.scriptPath = myAppScript.script.getPROPFile().getPath();
                        myAppScript.scriptSetEnum = scriptSetEnum;
                        // Scripts with a UIP file use THIRD_PAGE instead of the type's own page.
                        if (myAppScript.script.getUIPFile().exists())
                        {
                            myAppScript.scriptSetEnum = ScriptSetEnum.THIRD_PAGE;
                        }
                        myAppScripts.add(myAppScript);
                    }
                }

            }

            // myAppScripts is final so that the posted Runnable can read it; onSuccess runs on the
            // Handler's thread once its looper reaches the post.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callBack.onSuccess(myAppScripts);
                }
            });
        }
        else
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    callBack.onSuccess(myAppScripts);
                }
            });
        }

    }

    /**
     * Implemented by the caller to receive the list on the Handler's thread.
     */
    public interface CallBack
    {
        void onSuccess(List<MyAppScript> myAppScripts);
    }
}
