/*
 * Feeds a no-code scripting view. loadLocalScripts reads every QuickDevScriptDao row into the
 * view's adapter, and checkCloudScripts, for a logged-in user, resets the counts to zero and asks
 * CloudStorageApi for cloud and local script numbers, passing a main-looper handler. updateScript
 * writes through the same DAO, which loadLocalScripts creates, so loadLocalScripts must run first.
 */
package app.braravik;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;

import app.callback.NoCodeScriptingView;

import java.util.List;

public class QuickDevPresenter {
    public static final String TAG = "NocodeScriptingPresenter";

    public final NoCodeScriptingView view;
    public final Context context;

    public QuickDevPresenter(NoCodeScriptingView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Messages with what 17 carry two counts in arg1 and arg2 and reach view.onScroll on the main
     * thread; other codes are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 云端与本地脚本数量结果
                case 17:
                    view.onScroll(msg.arg1, msg.arg2);
                    break;
            }
        }
    };

    public void checkCloudScripts() {

        if (UserInfoManager.getInstance().isLogin()) {
            view.onScroll(0, 0);
            CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(handler, UserInfoManager.getInstance().getUserInfo().UserName);
        }
    }

    public void removeMessages() {
        // Drops pending what-17 messages so no counts reach the view after this call.
        handler.removeMessages(17);
    }

    public QuickDevScriptDao quickDevScriptDao;

    public void loadLocalScripts() {
        if (quickDevScriptDao == null) {
            quickDevScriptDao = new QuickDevScriptDao(context);
        }
        List<QuickDevSciptInfo> list = quickDevScriptDao.queryAll();
        System.out.println("list:" + list.size());
        view.getAdapter().setNewData(list);
    }

    public void updateScript(QuickDevSciptInfo item) {
        quickDevScriptDao.update(item);
    }
}
