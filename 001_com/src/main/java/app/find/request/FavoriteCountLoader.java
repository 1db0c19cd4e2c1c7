/*
 * Supplies two counts. The first is the user's favorite count, fetched through the caller's
 * VolleyRequester, which delivers the reply. The second is the number of locally stored scripts,
 * read from ScriptListDao and handed to a PlayerStateListener later on the calling thread's
 * message queue.
 */
package app.find.request;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.mobileanjian.vip.activity.find.model.request.GetFavoriteCountRequest;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.find.callback.PlayerStateListener;
import app.http.VolleyRequester;

public class FavoriteCountLoader {
    /**
     * Reads the user ID without a login check. If that throws, the catch drops the exception and
     * no request is sent.
     */
    public void loadFavoriteCount(VolleyRequester mReqeuster, Context mContext) {
        try {
            GetFavoriteCountRequest request = new GetFavoriteCountRequest();
            request.setUserID(UserInfoManager.getInstance().getUserInfo().UserID);
            String url = "http://app.service.example/api/GetFavoriteCount?" + request.toPrames();
            mReqeuster.requestFromContext(mContext, url);
        } catch (Exception e) {
        }
    }

    /**
     * 用户本地脚本数量
     */
    public void countLocalScripts(final Context context, final PlayerStateListener callback) {
        // 投递到当前线程的消息队列中查询数据库并回调数量
        Handler mHandler = new Handler();
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one. The database count then runs on that same thread once
        // the posted message is processed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                long count = new ScriptListDao(context).getCount();
                // The long count is narrowed to int, so a count above Integer.MAX_VALUE would
                // wrap.
                callback.onDownloadToolCountLoaded((int) count);
            }
        });

    }
}
