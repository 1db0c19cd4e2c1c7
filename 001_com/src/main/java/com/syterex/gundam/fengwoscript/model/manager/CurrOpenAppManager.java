/*
 * Process-wide holder for the game and script the user currently has open, answering id, name and
 * icon queries with -1 or "" until the matching setter has stored a value. Its lifecycle calls
 * delegate to HeartAndPermManager: onCreate registers the stored context there, while onDestory,
 * also reached through homeResut, unregisters and then clears that manager's script info.
 */
package com.syterex.gundam.fengwoscript.model.manager;

import android.content.Context;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.SingleGameModel;

public class CurrOpenAppManager {

    private static CurrOpenAppManager manager;

    private Class mHomeResutClass = null;

    private int mWhere = 1001;

    private SingleGameModel mTopicInfo;

    private SZScriptInfo mScriptInfo;


    private CurrOpenAppManager() {


    }

    /**
     * The second null check inside the class lock makes a thread that waited on the lock reuse the
     * instance the first thread built.
     */
    public static CurrOpenAppManager getInstance() {
        if (manager == null) {
            synchronized (CurrOpenAppManager.class) {
                if (manager == null) {
                    manager = new CurrOpenAppManager();
                }
            }
        }
        return manager;

    }

    public void setTopicInfo(SingleGameModel topicInfo) {
        mTopicInfo = topicInfo;
    }

    /**
     * -1 means no topic has been set yet.
     */
    public long getTopId() {
        if (mTopicInfo == null) {
            return -1;
        }
        return mTopicInfo.GameID;
    }

    public String getIcoUrl() {
        if (mTopicInfo == null) {
            return "";
        }
        return mTopicInfo.IconUrl;
    }

    public String getGameName() {
        if (mTopicInfo == null) {
            return "";
        }
        return mTopicInfo.GameName;
    }

    public long getScriptId() {
        if (mScriptInfo == null) {
            return -1;
        }
        return mScriptInfo.ScriptID;
    }

    public int where() {
        return mWhere;
    }

    public SZScriptInfo getScriptInfo() {
        return mScriptInfo;
    }

    public void setScriptInfo(SZScriptInfo info) {
        mScriptInfo = info;
    }

    private Context mContext;

    public void homeResut() {

        onDestory();

    }

    public void onCreate() {

        HeartAndPermManager.getInstance().register(mContext);
    }

    public void onDestory() {

        // Clearing nulls the script info there, so its isLoaded and getVipAdResultInfo then report
        // false and null.
        HeartAndPermManager.getInstance().unregister();
        HeartAndPermManager.getInstance().clear();
    }

}
