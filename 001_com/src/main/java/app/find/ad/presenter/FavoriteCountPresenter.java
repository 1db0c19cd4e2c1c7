/*
 * Loads two counts for a listener. The number of local scripts is counted by the loader without
 * any request. The favorite count is fetched over the network, and only when the user is logged
 * in. For the favorite count, the requester's parser turns the response JSON into a
 * GetFavoriteCountResult, and its success callback passes the data to the listener. Call release
 * when the owner goes away so pending requests are cancelled.
 */
package app.find.ad.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GetFavoriteCountResult;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.find.callback.PlayerStateListener;
import app.find.request.FavoriteCountLoader;
import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import app.util2.JsonUtil;
import app.util2.ToastUtils2;

public class FavoriteCountPresenter {

    public final Context context;
    public final PlayerStateListener listener;
    public final VolleyRequester requester = new VolleyRequester(new ResponseCallback() {
        @Override
        public void uiDataSuccess(Object data) {
            GetFavoriteCountResult result = (GetFavoriteCountResult) data;
            // Only code 1 counts as success; any other code shows result.msg as a toast and leaves
            // the listener untouched.
            if (result.code == 1) {
                listener.onCollectCountLoaded(result.getData());
            } else {
                ToastUtils2.show(context, result.msg);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    }, new DataParser() {
        @Override
        public Object getData(String json) {
            return JsonUtil.fromJson(json, GetFavoriteCountResult.class);
        }
    });
    public final FavoriteCountLoader loader = new FavoriteCountLoader();

    public FavoriteCountPresenter(Context context, PlayerStateListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Counting the downloaded tools (local scripts) needs no login and no network.
     */
    public void loadDownloadToolsCount() {
        loader.countLocalScripts(context, listener);
    }

    public void release() {
        requester.cancelRequests();
    }

    public void loadCollectCount() {
        // Logged-out users get no request and therefore no callback at all.
        if (!UserInfoManager.getInstance().isLogin()) {
            return;
        }
        // The loader is handed this presenter's requester, so the reply lands in the callbacks
        // declared above and release can cancel it.
        loader.loadFavoriteCount(requester, context);
    }

}
