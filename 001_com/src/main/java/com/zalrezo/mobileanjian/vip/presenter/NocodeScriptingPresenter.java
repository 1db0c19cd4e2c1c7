/*
 * Backs the no-code script screen: getNoCodeScript loads every QuickDevScriptDao row into the
 * view's adapter, renameData writes an edited row back, and getScriptNumber asks CloudStorageApi
 * for the cloud and local script counts. The counts come back as message 17 on a main-looper
 * Handler, which passes arg1 and arg2 to the view; removMsg drops any such messages still queued.
 */
package com.zalrezo.mobileanjian.vip.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.vip.config.MyFWConfig;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.inf.NocodeScriptingInf;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;

import java.util.List;

public class NocodeScriptingPresenter {

    private final Context context;
    private final NocodeScriptingInf scriptingInf;
    private QuickDevScriptDao mQuickDevScriptDao;
    private static final String TAG = "NocodeScriptingPresenter";


    public NocodeScriptingPresenter(NocodeScriptingInf scriptingInf,Context context) {
        this.scriptingInf=scriptingInf;
        this.context=context;
    }


    public void getNoCodeScript(){
        // The DAO is created lazily here and renameData uses it without a check, so
        // getNoCodeScript must run before any rename.
        if (mQuickDevScriptDao == null) {
            mQuickDevScriptDao = new QuickDevScriptDao(context);
        }
        List<QuickDevSciptInfo> devSciptInfos = mQuickDevScriptDao.queryAll();
        scriptingInf.getAdapter().setNewData(devSciptInfos);
    }


    public void renameData(QuickDevSciptInfo quickDevSciptInfo) {

        mQuickDevScriptDao.update(quickDevSciptInfo);
    }

    public void getScriptNumber() {

        // Both the user manager and the config must report a login; otherwise nothing is requested
        // and the shown counts stay as they were.
        if (UserInfoManager.getInstance().isLogin()
                && MyFWConfig.get().isLogin()) {
            // Counts are reset to zero first so stale numbers are not shown while the query is
            // pending.
            scriptingInf.setScriptNumber(0, 0);
            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(myHandler, UserInfoManager.getInstance().getUserInfo().UserName);
        }
    }


    /**
     * Bound to the main looper so setScriptNumber updates the view on the UI thread, whatever
     * thread posts the result.
     */
    private final Handler myHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 17: 云端与本地脚本数量查询结果
            if (msg.what== 17){
                scriptingInf.setScriptNumber(msg.arg1, msg.arg2);
            }
        }
    };

    public void removMsg() {

        myHandler.removeMessages(17);
    }
}
