/*
 * Loads the tool box recommend list page by page through FindToolBoxOpera on the inherited
 * mHttpHelper. getData parses each reply and, when any hide flag is on, removes top ads and
 * recommend items that match those flags. uiDataSuccess keeps the page info from a successful
 * reply so the next loadData asks for the following page. currentState is set before each request
 * and passed to LoadViewHelper with the result.
 */
package com.zalrezo.mobileanjian.activity.find.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.FindToolBoxOpera;
import com.zalrezo.mobileanjian.vip.loadstate.helper.LoadViewHelper;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;
import com.zalrezo.mobileanjian.utils.ChannelController;
import com.zalrezo.mobileanjian.vip.utils.GsonExUtil;
import com.zalrezo.util.NetworkUtils;

import java.util.Iterator;
import java.util.List;

public class FindToolBoxPresenter extends FindBasicPresenter {
    /**
     * Public, and shared by all calls, so the view helper gets the kind of whichever load started
     * last.
     */
    public int currentState;
    //页数实体
    private PageInfo pageInfo = new PageInfo();
    private Context mContext;
    //页面业务逻辑操作
    private FindToolBoxOpera findToolBoxOpera;
    //主界面
    private FindBasicInf findBasicInf;


    public FindToolBoxPresenter(Context context, FindBasicInf findBasicInf, ILoadState iLoadState) {
        super(iLoadState);
        mContext = context;
        findToolBoxOpera = new FindToolBoxOpera();
        this.findBasicInf = findBasicInf;
    }

    /**
     * 首次加载数据
     */
    @Override
    public void firstLoadData(int loadstatu) {
        // First load and retry both request page 1; only the first load signals onLoadStart, and
        // only the retry hides the loading indicator when there is no network.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            iLoadState.onLoadStart();
            currentState = loadstatu;
            findToolBoxOpera.loadData(1, mHttpHelper, mContext);
        } else {

            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 再次加载数据
     */

    public void repeatLoadData(int loadstatu) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            currentState = loadstatu;
            findToolBoxOpera.loadData(1, mHttpHelper, mContext);
        } else {
            findBasicInf.hideLoading();
            iLoadState.onLoadNotNetwork();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadData(int loadstatu) {
        currentState = loadstatu;
        // Load more has no network check and asks for one past the last successful page, e.g. page
        // 3 after page 2 arrived.
        findToolBoxOpera.loadData(pageInfo.getCurrentPage() + 1, mHttpHelper, mContext);
    }

    @Override
    public Object getData(String result) {

        RecommendListResult resultEntity = GsonExUtil.parsData(result, RecommendListResult.class);


        // Filtering runs only when at least one of the hide flags, including the carousel flag, is
        // set. A null parse result is returned as is.
        if (resultEntity != null && (shouldHideTXItems() || shouldHideGameItemToFengwo() || shouldHideGameItemToGame()
                || ChannelController.shouldHideFindPageCarousel())) {
            List<TopAdInfo> listAd = resultEntity.getData().getTopAdInfo();

            for (Iterator<TopAdInfo> iterator = listAd.iterator(); iterator.hasNext(); ) {

                TopAdInfo topAdInfo = iterator.next();
                // Top ads whose title starts with "[" are removed when shouldHideTXItems is on;
                // continue keeps an ad already removed from reaching the carousel test, where a
                // second remove() would throw IllegalStateException.
                if (topAdInfo.getTitle().startsWith("[") && shouldHideTXItems()) {
                    iterator.remove();
                    continue;
                }
                // With the carousel flag on, ads with openType 1 are removed as well.
                if (ChannelController.shouldHideFindPageCarousel() && topAdInfo.getOpenType() == 1) {
                    iterator.remove();
                }
            }

            List<RecommendList> mList = resultEntity.getData().getRecommendList();

            for (Iterator<RecommendList> iterator = mList.iterator(); iterator.hasNext(); ) {
                RecommendList recommendList = iterator.next();
                // The else-if chain removes each item at most once: a "[" title under
                // shouldHideTXItems, else a FWJB jump under shouldHideGameItemToFengwo, else a YX
                // jump under shouldHideGameItemToGame.
                if (recommendList.getTitle().startsWith("[") && shouldHideTXItems()) {
                    iterator.remove();
                } else if (shouldHideGameItemToFengwo() && recommendList.getJumpCommand().equals("FWJB")) {
                    iterator.remove();
                } else if (shouldHideGameItemToGame() && recommendList.getJumpCommand().equals("YX")) {
                    iterator.remove();
                }
            }
        }


        return resultEntity;

    }

    @Override
    public void uiDataSuccess(Object response) {

        RecommendListResult resultEntity = (RecommendListResult) response;
        // A null reply or any code other than 1 shows no data and leaves pageInfo as it was, so
        // the next load more repeats the same page number.
        if (resultEntity == null) {

            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);

        } else if (resultEntity.code == 1) {

            pageInfo = resultEntity.getData().getPags();
            LoadViewHelper.loadSuccessHasData(findBasicInf, currentState, response, pageInfo);

        } else {

            LoadViewHelper.loadSuccessNoData(findBasicInf, currentState);

        }


    }

    @Override
    public void uiDataError(VolleyError error) {
        LoadViewHelper.loadDataError(findBasicInf, error, currentState);
    }


    public void StopNetCallBack() {

        mHttpHelper.stopRequest();
    }
}
