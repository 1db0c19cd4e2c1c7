/*
 * Loads the details of one recommended game and hands the parsed result to the VolleyCallback list
 * through PageResultHandler. The RecommendList item set with setRecommendItem picks the path.
 * Abnormal games are requested by string ID, and their AbnormalGameDetailsBean reply is rebuilt
 * into a GameInfoResult in getData. Other games are requested by numeric ID, parsed directly, and
 * trigger a promotion lookup through statsTracker. setRecommendItem must be called before any load
 * or getData, since each dereferences recommendItem. position records which slot the pending
 * request belongs to and is passed back with every result.
 */
package app.find.ad.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameDetailsBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GameInfoResult;

import app.find.callback.VolleyCallback;
import app.find.request.GameInfoRequester;
import app.list.result.PageResultHandler;
import app.ui.state.StatefulView;
import app.util2.FeatureGate;
import app.util2.JsonUtil;
import app.util2.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

public class GameDetailPresenter extends BaseAdPresenter {

    public GameInfoRequester requester;
    public VolleyCallback listView;
    public Context context;

    /**
     * Chosen game; its isAbnormalGame flag decides both the request sent and how getData parses
     * the reply, so it should not change while a request is pending.
     */
    public RecommendList recommendItem;
    public int position;
    /**
     * Built with the right-hand ImageView; loadPopularize is called on it only for normal games,
     * and release is forwarded to it.
     */
    public AbnormalGameSwitchView statsTracker;

    public GameDetailPresenter(Context context, VolleyCallback listView, StatefulView view, ImageView ivRight) {
        super(view);
        this.listView = listView;
        requester = new GameInfoRequester();
        this.context = context;
        statsTracker = new AbnormalGameSwitchView(ivRight,this.context);
    }

    public void setRecommendItem(RecommendList item) {
        recommendItem = item;
    }

    @Override
    public void loadNextPage(int currentPos) {
        this.position = currentPos;
        if (recommendItem.isAbnormalGame()){
            requester.loadAbnormalGameInfo(executor, context,String.valueOf(recommendItem.getGameID()));
        }else {
            requester.loadGameInfo(executor, context, recommendItem.getGameID());
        }
    }

    public void reload(int currentPosition) {
        // When offline, the refresh indicator is stopped and the host shows the failed state;
        // position keeps its earlier value.
        if (NetworkUtils2.isNetworkAvailable(context)) {
            this.position = currentPosition;
            if (recommendItem.isAbnormalGame()){
                requester.loadAbnormalGameInfo(executor, context,String.valueOf(recommendItem.getGameID()));
            }else {
                statsTracker.loadPopularize("AnJianYXXZ");
                requester.loadGameInfo(executor, context, recommendItem.getGameID());
            }
        } else {
            listView.stopRefreshing();
            host.showLoadFailed();
        }
    }

    /**
     * 解绑监听
     */
    public void release() {
        // Cancels pending detail requests on the executor and releases statsTracker; call it when
        // the screen goes away.
        executor.cancelRequests();
        statsTracker.release();
    }

    @Override
    public Object getData(String responseStr) {
        if (recommendItem.isAbnormalGame()){
            AbnormalGameDetailsBean gameDetailsBean = JsonUtil.fromJson(responseStr, AbnormalGameDetailsBean.class);
            GameInfoResult infoResult = new GameInfoResult();
            Game game = new Game();
            game.setDownPath(gameDetailsBean.Data.DownLoadUrl);
            game.setGamePackage(gameDetailsBean.Data.PackageName);
            // Id, DownLoadCount and IsShow arrive as strings and are parsed here, so a non-numeric
            // value throws NumberFormatException out of getData.
            game.setGameID(Long.parseLong(gameDetailsBean.Data.Id));
            game.setDownCount(Integer.parseInt(gameDetailsBean.Data.DownLoadCount));
            game.setGameDesc(gameDetailsBean.Data.Detail);
            game.setGameSize(gameDetailsBean.Data.Size);
            game.setIsShow(Long.parseLong(gameDetailsBean.Data.IsShow));
            // Abnormal games are always marked downloadable with 1, whatever the reply says.
            game.setCanDownload(1);
            //游戏名称
            game.setGameName(gameDetailsBean.Data.Name);
            game.setImgUrl(gameDetailsBean.Data.Icon);
            //发布时间
            game.setRelaseTime(gameDetailsBean.Data.CreateDate);
            //来源类型设置为不安全游戏
            game.setTypeFromData(2);
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame(game);
            // Image1 to Image5 are collected in order, skipping null or empty ones, so the array
            // holds 0 to 5 URLs; for example, only Image1 and Image3 set gives a two-element
            // array.
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(gameDetailsBean.Data.Image1)) {
                list.add(gameDetailsBean.Data.Image1);
            }
            if (!TextUtils.isEmpty(gameDetailsBean.Data.Image2)) {
                list.add(gameDetailsBean.Data.Image2);
            }
            if (!TextUtils.isEmpty(gameDetailsBean.Data.Image3)) {
                list.add(gameDetailsBean.Data.Image3);
            }
            if (!TextUtils.isEmpty(gameDetailsBean.Data.Image4)) {
                list.add(gameDetailsBean.Data.Image4);
            }
            if (!TextUtils.isEmpty(gameDetailsBean.Data.Image5)) {
                list.add(gameDetailsBean.Data.Image5);
            }
            gameInfo.setImgList(list.toArray(new String[list.size()]));
            GameInfoResult.GameInfoData data = new GameInfoResult.GameInfoData();
            data.setGameInfo(gameInfo);
            // The result carries an empty, not null, script list, since the abnormal reply has no
            // scripts.
            data.setScriptList(new ArrayList<>());
            infoResult.setData(data);
            // A Code of "1" maps to 1 and any other value to 0, matching the success test in
            // uiDataSuccess; a null Code throws NullPointerException.
            infoResult.code = gameDetailsBean.Code.equals("1") ? 1 : 0;
            return infoResult;
        }else {
            return JsonUtil.fromJson(responseStr, GameInfoResult.class);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        PageResultHandler.handleError(listView, error, position);
    }

    @Override
    public void uiDataSuccess(Object object) {
        // A failed cast, or a null result that throws on result.code, falls to the catch and is
        // reported as an error with no VolleyError.
        try {
            GameInfoResult result = (GameInfoResult) object;
            if (result.code == 1) {
                PageResultHandler.handleResult(listView, position, object, null);
            } else {
                // Any code other than 1 is shown as a status through handleStatus rather than as a
                // result.
                PageResultHandler.handleStatus(listView, position);
            }
        } catch (Exception e) {
            PageResultHandler.handleError(listView, null, position);
        }
    }

    @Override
    public void loadFirstPage(int index) {
        // Offline, only the failed state is shown; position is not updated and no request is sent.
        if (NetworkUtils2.isNetworkAvailable(context)) {
            host.showLoading();
            this.position = index;
            FeatureGate.onTaskStart( "FindToolBoxAppInfoPresenter id=" + this.recommendItem.getGameID() );
            if (recommendItem.isAbnormalGame()){
                requester.loadAbnormalGameInfo(executor, context,String.valueOf(recommendItem.getGameID()));
            }else {
                requester.loadGameInfo(executor, context, recommendItem.getGameID());
                statsTracker.loadPopularize("AnJianYXXZ");
            }
        } else {
            host.showLoadFailed();
        }
    }
}
