/*
 * Loads the detail page for one game from a recommend list and picks one of two request formats
 * from that item's isAbnormalGame flag. For an abnormal game, getData turns the
 * AbnormalGameDetailsBean reply into the same GameInfoResult shape that the normal path parses
 * directly, so uiDataSuccess and the view handle both alike. Normal games also start an icon
 * request through AbnormalGameIconOperaPresenter. setRecommendList must be called before any load,
 * since every load path and getData read recommendList. getData checks the flag again when the
 * reply arrives, so the item must not be swapped while a request is in flight.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameDetailsBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GameInfoResult;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.FindToolBoxAppInfoOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FindToolBoxAppInfoPresenter extends FindBasicPresenter {


    /**
     * Load kind of the latest call, handed to every LoadViewHelper call.
     */
    private int currentState;
    private Context mContext;
    private RecommendList recommendList;

    public void setRecommendList(RecommendList recommendList) {
        this.recommendList = recommendList;
    }

    //页面业务逻辑操作
    private FindToolBoxAppInfoOpera findToolBoxAppInfoOpera;

    private FindBasicInf findBasicInf;
    private AbnormalGameIconOperaPresenter abnormalGameIconOperaPresenter;

    public FindToolBoxAppInfoPresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState, ImageView imageView) {
        super(iLoadState);
        this.findBasicInf = findBasicInf;
        findToolBoxAppInfoOpera = new FindToolBoxAppInfoOpera();
        mContext = context;

        // The icon presenter gets the given ImageView and is cancelled together with the detail
        // request in StopNetCallBack.
        abnormalGameIconOperaPresenter  = new AbnormalGameIconOperaPresenter(imageView,mContext);

    }

    @Override
    public void firstLoadData(int loadstatu) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            currentState = loadstatu;
            LogUtils.logError("FindToolBoxAppInfoPresenter id=" + recommendList.getGameID());

            // Abnormal games send the id as text to loadDetailInfoData; others send it unchanged
            // to loadData and also request the icon with the tag "AnJianYXXZ".
            if (recommendList.isAbnormalGame()) {
                //是特殊的游戏
                findToolBoxAppInfoOpera.loadDetailInfoData(  mHttpHelper,   mContext, String.valueOf(recommendList.getGameID()));
            } else {
                findToolBoxAppInfoOpera.loadData( mHttpHelper,   mContext, recommendList.getGameID());

                abnormalGameIconOperaPresenter.abnormalGameIconRequest("AnJianYXXZ");
            }

        } else {

            iLoadState.onLoadNotNetwork();
        }
    }

    public void repeatLoadData(int loadstatu) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            currentState = loadstatu;
            if (recommendList.isAbnormalGame()) {
                findToolBoxAppInfoOpera.loadDetailInfoData( mHttpHelper,  mContext,String.valueOf( recommendList.getGameID()));
            } else {
                // On retry the icon request starts before the detail request, the reverse of
                // firstLoadData, and no onLoadStart is sent.
                abnormalGameIconOperaPresenter.abnormalGameIconRequest("AnJianYXXZ");
                findToolBoxAppInfoOpera.loadData( mHttpHelper,    mContext, recommendList.getGameID());

            }

        } else {
            // Unlike the first load, a retry without network hides the loading indicator before
            // reporting no network.
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }


    @Override
    public void loadData(int loadstatu) {
        // This path has no network check and starts no icon request, whichever branch it takes.
        currentState = loadstatu;
        if (recommendList.isAbnormalGame()) {
            findToolBoxAppInfoOpera.loadDetailInfoData( mHttpHelper,  mContext,String.valueOf( recommendList.getGameID()));
        } else {
            findToolBoxAppInfoOpera.loadData( mHttpHelper, mContext, recommendList.getGameID());
        }


    }




    /**
     * 如果适配到异常游戏 自己组数据给前端
     * @param result
     * @return
     */
    @Override
    public Object getData(String result) {

        if (recommendList.isAbnormalGame()) {
            //是特殊游戏
            AbnormalGameDetailsBean abnormalGameDetailsBean = GsonExUtil.parsData(result, AbnormalGameDetailsBean.class);
            // 构造数据的时候 构造需要的数据 gameinfo 在重写这个方法实现自己的想要的功能逻辑
            GameInfoResult gameInfoResult = new GameInfoResult();

            // Id, DownLoadCount and IsShow arrive as strings and are parsed to numbers here; a
            // non-numeric value makes the parse throw NumberFormatException out of getData.
            Game game = new Game();
            game.setDownPath(abnormalGameDetailsBean.Data.DownLoadUrl);
            game.setGamePackage(abnormalGameDetailsBean.Data.PackageName);
            game.setGameID(Long.parseLong(abnormalGameDetailsBean.Data.Id));
            game.setDownCount(Integer.parseInt(abnormalGameDetailsBean.Data.DownLoadCount));
            game.setGameDesc(abnormalGameDetailsBean.Data.Detail);
            game.setGameSize(abnormalGameDetailsBean.Data.Size);
            game.setIsShow(Long.parseLong(abnormalGameDetailsBean.Data.IsShow));
            // canDownload and typeFromData are fixed values for every abnormal game, not taken
            // from the reply.
            game.setCanDownload(1);
            game.setGameName(abnormalGameDetailsBean.Data.Name);
            game.setImgUrl(abnormalGameDetailsBean.Data.Icon);
            game.setRelaseTime(abnormalGameDetailsBean.Data.CreateDate);
            game.setTypeFromData(2);

            GameInfo gameInfo = new GameInfo();
            gameInfo.setGame(game);
            //开始迭代遗弃空数据
            List<String> imagelist = new ArrayList<>();
            // Only non-empty image slots are kept, in slot order; e.g. with only Image1 and Image3
            // set, the image array has two entries.
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image1)) {
                imagelist.add(abnormalGameDetailsBean.Data.Image1);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image2)) {
                imagelist.add(abnormalGameDetailsBean.Data.Image2);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image3)) {
                imagelist.add(abnormalGameDetailsBean.Data.Image3);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image4)) {
                imagelist.add(abnormalGameDetailsBean.Data.Image4);
            }
            if (!TextUtils.isEmpty(abnormalGameDetailsBean.Data.Image5)) {
                imagelist.add(abnormalGameDetailsBean.Data.Image5);
            }
            gameInfo.setImgList(imagelist.toArray(new String[imagelist.size()]));


            GameInfoResult.GameInfoData gameInfoData = new GameInfoResult.GameInfoData();
            gameInfoData.setGameInfo(gameInfo);
            // An empty script list is set, so the abnormal result carries an empty list rather
            // than none.
            gameInfoData.setScriptList(new ArrayList<>());


            gameInfoResult.setData(gameInfoData);

            // The string Code "1" becomes code 1 and any other value becomes 0, which
            // uiDataSuccess then shows as no data.
            gameInfoResult.code = abnormalGameDetailsBean.Code.equals("1") ? 1 : 0;

            return gameInfoResult;

        } else {
            //正则游戏
            GameInfoResult gameInfoResult = GsonExUtil.parsData(result, GameInfoResult.class);
            return gameInfoResult;
        }

    }

    @Override
    public void uiDataSuccess(Object response) {

        // A response of another type, or a null one, makes the cast or the code read throw; the
        // catch turns that into the error state with a null VolleyError.
        try {
            GameInfoResult resultEntity = (GameInfoResult) response;
            if (resultEntity.code == 1) {

                // No PageInfo is passed because this view shows a single game, not pages.
                LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, response, null);

            } else {

                LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);
            }

        } catch (Exception e) {
            LoadViewHelper.loadDataError(findBasicInf, null, currentState);
        }


    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }

    public void StopNetCallBack() {

        mHttpHelper.stopRequest();
        abnormalGameIconOperaPresenter.onCancel();
    }
}
