/*
 * Lists games fetched by AbnormalGamePresenter, keeps only the entries whose IsShow is "1", and
 * opens a detail activity for the tapped one. Each entry point passes the presenter its own code:
 * 1 for the first load, 2 for the next page and 3 for pull refresh. The presenter reports back
 * through the outcome methods overridden here. The fragment stays registered on EventBus from
 * initView until onDestroy. A download event stores the game and view it carries, and later
 * install, remove and start-download signals act on that stored pair only when the path or package
 * matches.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.AbnormalGameAdapter;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameBean;
import com.zalrezo.mobileanjian.activity.find.model.bean.AbnormalGameListBean;
import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.activity.find.presenter.AbnormalGamePresenter;
import com.zalrezo.mobileanjian.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.utils.IntentUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AbnormalGamesFragment extends AbnormalGamesBasicFragment implements RightBtnOpera {

    /**
     * Created in initDataAfterView; the loaders and onDestroy call it without a null check.
     */
    private AbnormalGamePresenter abnormalGamePresenter;
    private AbnormalGameAdapter mAdapter;

    /**
     * Download view and game from the last PopDialogEventFormAbGame event. Both are null until
     * such an event arrives, and each later event overwrites them.
     */
    private GameDownloadView gameDownload;

    private Game game;

    @Override
    protected void loadDataNextPage() {
        abnormalGamePresenter.loadData(2);
    }

    @Override
    protected void onRepeatRefresh() {
        abnormalGamePresenter.repeatLoadData(3);
    }

    @Override
    protected void firstLoadData() {
        abnormalGamePresenter.firstLoadData(1);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering before the view is built lets the onEventMainThread handlers receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    public void initDataAfterView() {
        abnormalGamePresenter = new AbnormalGamePresenter(this, getActivity(),this);
        abnormalGamePresenter.firstLoadData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's network callbacks first, then unregisters from EventBus to end
        // event delivery.
        abnormalGamePresenter.StopNetCallBack();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void firstLoadDataSuccess(Object obj) {
        super.firstLoadDataSuccess(obj);
        // onLoadSuccess runs before the adapter is filled, and setAdapterData can still switch to
        // the empty state when Data is empty.
        this.onLoadSuccess();
        // 转换
        AbnormalGameListBean mObiect = (AbnormalGameListBean) obj;
        // 判断非空
        setAdapterData(mObiect);


    }

    /**
     * A null or empty Data shows the empty state and leaves the adapter untouched. Otherwise a
     * fresh filtered list is built: three entries with IsShow "1", "0" and "1" give the adapter
     * two rows. The first call creates and attaches the adapter, and later calls replace its data.
     */
    private void setAdapterData(final AbnormalGameListBean mObiect) {
        if (mObiect.Data == null || mObiect.Data.size() == 0) {
            onLoadEmpty();
            return;
        }
        // 将数据添加到list
        final List<AbnormalGameBean> abnormalGameDatas = new ArrayList<AbnormalGameBean>();
        abnormalGameDatas.clear();
        for (AbnormalGameBean abnormalGameBean : mObiect.Data) {
            if ("1".equals(abnormalGameBean.IsShow)) {  //是否展示
                abnormalGameDatas.add(abnormalGameBean);
            }
        }
        if (mAdapter == null) {
            // 实例化
            mAdapter = new AbnormalGameAdapter(getActivity(), abnormalGameDatas);
            findSwipeRefreshLayout.setAdapter(mAdapter);
            findSwipeRefreshLayout.getListView().setDivider(null);
        } else {
            mAdapter.setData(abnormalGameDatas);
        }

        // The listener is replaced on every call, so a tap indexes into the list from the latest
        // first or repeat load. The Id string is parsed as a long, and a non-numeric Id throws
        // NumberFormatException.
        findSwipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbnormalGameBean abnormalGameBean = abnormalGameDatas.get(position);
                RecommendList recommendList = new RecommendList();
                recommendList.setGameID(Long.parseLong(abnormalGameBean.Id));
                recommendList.setTitle(abnormalGameBean.Name);
                recommendList.setAbnormalGame(true);
                IntentUtil.toFindToolBoxAppInfoActivity(getActivity(), recommendList);
            }
        });

    }

    @Override
    public void repeatLoadDataSuccess(Object obj) {
        super.repeatLoadDataSuccess(obj);
        AbnormalGameListBean mObiect = (AbnormalGameListBean) obj;
        setAdapterData(mObiect);
    }

    /**
     * Appends only the shown entries of a non-empty page. A null or empty Data adds nothing, and
     * the super call has already updated the footer.
     */
    @Override
    public void moreLoadDataSuccess(Object obj) {
        super.moreLoadDataSuccess(obj);
        // 转换
        AbnormalGameListBean mObiect = (AbnormalGameListBean) obj;
        // 判断非空
        if (mObiect.Data != null && mObiect.Data.size() > 0) {
            final List<AbnormalGameBean> abnormalGameDatas = new ArrayList<AbnormalGameBean>();
            abnormalGameDatas.clear();
            for (AbnormalGameBean abnormalGameBean : mObiect.Data) {
                if ("1".equals(abnormalGameBean.IsShow)) {  //是否展示
                    abnormalGameDatas.add(abnormalGameBean);
                }
            }
            mAdapter.appendItems(abnormalGameDatas);
        }
    }

    /**
     * Stores the event's view and game even when the URL is null, then starts the download only
     * when the URL equals the game's download path.
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.PopDialogEventFormAbGame event) {
        gameDownload=event.getGameDownloadView();
        game=event.getGame();
        if (event.getUrl() == null || gameDownload==null) {
            return;
        }

        if(game.getDownPath().equals(event.getUrl())){
            gameDownload.startDownload();
        }
    }

    /**
     * Handles only START_DOWNLOAD. param must be the URL string, and the download starts on the
     * stored view only if the URL matches the stored game's path.
     */
    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object param) {
        switch (type) {
            case START_DOWNLOAD:
                String url = (String) param;
                if (gameDownload == null || !game.getDownPath().equals(url)) {
                    return;
                }
                gameDownload.startDownload();
                break;
        }
    }

    /**
     * The event's packageName must be the game package with a "package:" prefix. On a match, the
     * view switches to the open-app label.
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.InstallAppSuccessEvent event) {
        if(game==null || gameDownload==null)
            return;
        if (("package:"+game.getGamePackage()).equals(event.getPackageName())) {
            gameDownload.showUnDownload(R.string.open_app);
        }
    }

    /**
     * Uses the same prefix match as the install handler, then passes the bare package name to
     * removeAppUpdateView.
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.RemoveAppSuccessEvent event) {
        if (game == null || gameDownload == null)
            return;
        if (("package:" + game.getGamePackage()).equals(event.getPackageName())) {
            gameDownload.removeAppUpdateView(game.getGamePackage());
        }
    }

}
