/*
 * Loads the detail of one game picked from a recommend list and reports it to the view through
 * LoadViewHelper. The RecommendList given through setRecommendList decides the request. Entries
 * marked abnormal use FindToolBoxAppInfoOpera's detail request, which returns a differently shaped
 * response. Other entries use the normal request plus an icon request through
 * AbnormalGameIconOperaPresenter. getData converts both shapes into GameInfoResult, so
 * uiDataSuccess handles one type, and setRecommendList must be called before any load because
 * every load and getData read the entry.
 */
package com.zalrezo.mobileanjian.vip.activity.find.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameDetailsBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GameInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.FindToolBoxAppInfoOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FindToolBoxAppInfoPresenter extends FindBasicPresenter {

    private FindBasicInf                  findBasicInf;

    private FindToolBoxAppInfoOpera       findToolBoxAppInfoOpera;

    private Context                       mContext;

    private int                           currentState;

    /**
     * Set through setRecommendList; every load method and getData dereference it.
     */
    private RecommendList                 recommendList;

    /**
     * Built in the constructor around the given ImageView, used for the icon request and cancelled
     * in StopNetCallBack.
     */
    private AbnormalGameIconOperaPresenter abnormalGameIconOperaPresenter;

    public void setRecommendList(RecommendList recommendList) {
        this.recommendList = recommendList;

    }

    public FindToolBoxAppInfoPresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState, ImageView iv) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        this.findToolBoxAppInfoOpera = new FindToolBoxAppInfoOpera();
        this.mContext = context;
        abnormalGameIconOperaPresenter = new AbnormalGameIconOperaPresenter(iv, mContext);
    }

    @Override
    public void firstLoadData(int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            // The id argument is stored as the load kind that LoadViewHelper receives, not as a
            // game id.
            this.currentState = id;
            LogUtils.logError("FindToolBoxAppInfoPresenter id=" + recommendList.getGameID());
            // Abnormal games send their id as a string to the detail request and skip the icon
            // request.
            if (recommendList.isAbnormalGame()) {
                findToolBoxAppInfoOpera.loadDetailInfoData(mHttpHelper, mContext, String.valueOf(recommendList.getGameID()));
            } else {
                findToolBoxAppInfoOpera.loadData(mHttpHelper, mContext, recommendList.getGameID());
                abnormalGameIconOperaPresenter.abnormalGameIconRequest("AnJianYXXZ");
            }
        } else {
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Unlike firstLoadData it skips onLoadStart and sends the icon request before the game
     * request. With no network it also hides the loading view.
     */
    public void repeatLoadData(int id) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            this.currentState = id;
            if (recommendList.isAbnormalGame()) {
                findToolBoxAppInfoOpera.loadDetailInfoData(mHttpHelper, mContext, String.valueOf(recommendList.getGameID()));
            } else {
                abnormalGameIconOperaPresenter.abnormalGameIconRequest("AnJianYXXZ");
                findToolBoxAppInfoOpera.loadData(mHttpHelper, mContext, recommendList.getGameID());
            }
        } else {
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * Has no network check and no icon request; it only resends the game request for the current
     * entry.
     */
    @Override
    public void loadData(int id) {
        this.currentState = id;
        if (recommendList.isAbnormalGame()) {
            findToolBoxAppInfoOpera.loadDetailInfoData(mHttpHelper, mContext, String.valueOf(recommendList.getGameID()));
        } else {
            findToolBoxAppInfoOpera.loadData(mHttpHelper, mContext, recommendList.getGameID());
        }
    }

    @Override
    public Object getData(String result) {
        // The same isAbnormalGame flag that chose the request picks the parser, so the response
        // shape follows the request made for this entry.
        if (recommendList.isAbnormalGame()) {
            // 怪异数据结构解析转换
            AbnormalGameDetailsBean abnormalGameDetailsBean = GsonExUtil.parsData(result, AbnormalGameDetailsBean.class);
            GameInfoResult gameInfoResult = new GameInfoResult();
            GameInfoResult.GameInfoData gameInfoData = new GameInfoResult.GameInfoData();
            Game game = new Game();
            game.setDownPath(abnormalGameDetailsBean.Data.DownLoadUrl);
            game.setGamePackage(abnormalGameDetailsBean.Data.PackageName);
            // Id, download count and IsShow arrive as strings and are parsed here, so a
            // non-numeric value throws NumberFormatException out of getData.
            game.setGameID(Long.parseLong(abnormalGameDetailsBean.Data.Id));
            game.setDownCount(Integer.parseInt(abnormalGameDetailsBean.Data.DownLoadCount));
            game.setGameDesc(abnormalGameDetailsBean.Data.Detail);
            game.setGameSize(abnormalGameDetailsBean.Data.Size);
            game.setIsShow(Long.parseLong(abnormalGameDetailsBean.Data.IsShow));
            game.setCanDownload(1);
            game.setGameName(abnormalGameDetailsBean.Data.Name);
            game.setImgUrl(abnormalGameDetailsBean.Data.Icon);
            game.setRelaseTime(abnormalGameDetailsBean.Data.CreateDate);
            game.setTypeFromData(2);
            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame(game);
            List<String> stringList = new ArrayList<>();
            // Only non-empty image fields are kept, in order. For example, Image1 and Image3 set
            // with the rest empty gives a two-element array.
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image1)) {
                stringList.add(abnormalGameDetailsBean.Data.Image1);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image2)) {
                stringList.add(abnormalGameDetailsBean.Data.Image2);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image3)) {
                stringList.add(abnormalGameDetailsBean.Data.Image3);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image4)) {
                stringList.add(abnormalGameDetailsBean.Data.Image4);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image5)) {
                stringList.add(abnormalGameDetailsBean.Data.Image5);
            }

            gameInfo.setImgList(stringList.toArray(new String[stringList.size()]));
            gameInfoData.setGameInfo(gameInfo);
            // The detail response carries no script list, so an empty one is supplied.
            gameInfoData.setScriptList(new ArrayList<>());
            gameInfoResult.setData(gameInfoData);
            // Maps the string code to the int code that uiDataSuccess checks: "1" becomes 1 and
            // any other value becomes 0.
            if (abnormalGameDetailsBean.Code.equals("1")) {
                gameInfoResult.code = 1;
            } else {
                gameInfoResult.code = 0;
            }

            return gameInfoResult;
        } else {
            GameInfoResult gameInfoResult = GsonExUtil.parsData(result, GameInfoResult.class);
            return gameInfoResult;
        }
    }

    @Override
    public void uiDataSuccess(Object dataResult) {
        // Any exception while casting or reading the result, such as a null result, is reported as
        // a load error with no VolleyError.
        try {
            GameInfoResult gameInfoResult = (GameInfoResult) dataResult;
            if (gameInfoResult.code == 1) {
                // No page info is passed because the result is a single detail, not a list.
                LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, dataResult, null);
            } else {
                LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            }
        } catch (Exception e) {
            LoadViewHelper.loadDataError(findBasicInf, null, currentState);
        }

    }

    @Override
    public void uiDataError(VolleyError volleyError) {
        LoadViewHelper.loadDataError(findBasicInf, volleyError, currentState);
    }

    /**
     * Cancels both the game request and the icon request.
     */
    public void StopNetCallBack() {
        mHttpHelper.stopRequest();
        abnormalGameIconOperaPresenter.onCancel();
    }
}
