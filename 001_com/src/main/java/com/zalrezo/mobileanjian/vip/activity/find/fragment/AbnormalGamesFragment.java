/*
 * Concrete abnormal-games list: an AbnormalGameListPresenter created in initViewData fetches pages
 * and reports back through the A, B and C callbacks, which keep only games whose IsShow is "1".
 * onSuccessA and onSuccessC replace the adapter's rows, creating the adapter on first use, and
 * onSuccessB appends a further page. The fragment is on the EventBus from createView until
 * onDestroy, where pending requests are also cancelled. Download events record the
 * GameDownloadView and Game being worked on, and later events or a START_DOWNLOAD action act on
 * that pair only when the download path or package name matches.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AbnormalGameListBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

import com.zalrezo.mobileanjian.vip.activity.find.adapter.AbnormalGameAdapter;
import app.find.holder.GameHolders;
import app.find.ad.presenter.AbnormalGameListPresenter;
import app.callback.ActionBarOpsListener;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AbnormalGamesFragment extends AbnormalGamesBasicFragment implements ActionBarOpsListener {

    public AbnormalGameAdapter adapter;
    public AbnormalGameListPresenter presenter;

    public GameDownloadView downloadView;//当前操作的下载View
    public Game currentGame;

    @Override
    public void loadFirstPage() {
        presenter.loadFirstPage(1);
    }

    @Override
    public void loadNextPage() {
        presenter.loadNextPage(2);
    }

    @Override
    public void loadMorePages() {
        presenter.reloadPage(3);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Registering here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return super.createView(inflater, container, savedState);
    }
    @Override
    public void onSuccessB(Object resp) {
        // The footer is updated first, so an empty page still changes the footer but adds no rows.
        super.onSuccessB(resp);
        AbnormalGameListBean bean = (AbnormalGameListBean) resp;
        List<AbnormalGameBean> games = bean.Data;
        if(games == null || games.size() <= 0){
            return;
        }
        List<AbnormalGameBean> arrays = new ArrayList<>();
        arrays.clear();
        // Comparing from the literal skips a null IsShow without throwing; a game with "0" or null
        // is left out.
        for (AbnormalGameBean game : bean.Data) {
            if ("1".equals(game.IsShow)) {
                arrays.add(game);
            }
        }
        adapter.appendItems(arrays);
    }

    @Override
    public void initViewData() {
        // Creating the presenter here starts the first page; retry buttons later repeat the same
        // call through loadFirstPage.
        presenter = new AbnormalGameListPresenter(this, getActivity(), this);
        presenter.loadFirstPage(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before the fragment leaves the bus.
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下载启动事件响应
     */
    public void onEventMainThread(GameHolders.GameDownloadHolder event) {
        // The view and game are kept even when the name does not match, because START_DOWNLOAD and
        // the package events later use this pair.
        downloadView = event.getDownloadView();
        currentGame = event.getGame();

        // Download starts only when the event's name equals the current game's download path.
        if (event.getName() != null && downloadView != null && currentGame.getDownPath().equals(event.getName())) {
            downloadView.startDownload();
        }
    }

    @Override
    public void onAction(final ActionBarOperaEnum key, Object para) {
        switch (key) {
            case START_DOWNLOAD:
                String downurl = (String) para;
                // The action's parameter is a download URL; it must match the recorded game's path
                // before the recorded view starts.
                if (downloadView != null && currentGame.getDownPath().equals(downurl)) {
                    downloadView.startDownload();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccessA(Object resp) {
        super.onSuccessA(resp);
        // The loading view is switched to the list before the rows are set.
        showContent();
        AbnormalGameListBean result = (AbnormalGameListBean) resp;
        showGameList(result);
    }
    @Override
    public void onSuccessC(Object resp) {
        super.onSuccessC(resp);
        AbnormalGameListBean result = (AbnormalGameListBean) resp;
        showGameList(result);
    }
    private void showGameList(AbnormalGameListBean result){
        List<AbnormalGameBean> games = result.Data;
        if(games == null || games.size() == 0){
            showLoading();
            return;
        }
        List<AbnormalGameBean> arrays = new ArrayList<>();
        arrays.clear();
        for (AbnormalGameBean game : result.Data) {
            if ("1".equals(game.IsShow)) {
                arrays.add(game);
            }
        }
        // The first result creates the adapter and attaches it; later results replace its rows.
        if(adapter == null) {
            adapter = new AbnormalGameAdapter(getActivity(), arrays);
            swipeRefreshLayout.setAdapter(adapter);
            swipeRefreshLayout.getListView().setDivider(null);
        }else{
            adapter.setItems(arrays);
        }
        // The click listener is rebuilt on each call, so positions map into the list filtered by
        // this call.
        final List<AbnormalGameBean> finalArrays = arrays;
        swipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AbnormalGameBean game = finalArrays.get(position);
                RecommendList recommends = new RecommendList();
                // Id must be a decimal number, since parseLong throws NumberFormatException
                // otherwise.
                recommends.setGameID(Long.parseLong(game.Id));
                recommends.setTitle(game.Name);
                recommends.setAbnormalGame(true);
                ActivityNavigator.startFindToolBoxAppInfoActivity(getActivity(), recommends);
            }
        });
    }

    public void onEventMainThread(GameHolders.StringHolder4 event) {

        // Event text has the form "package:" plus a package name, e.g. "package:com.example.game",
        // and must match the current game.
        if (currentGame != null && ("package:" + currentGame.getGamePackage()).equals(event.getText()) && downloadView != null) {
            downloadView.showButtonText(R.string.open_app);
        }
    }

    public void onEventMainThread(GameHolders.StringHolder3 event) {
        // Same match as the handler above, but the view recomputes its state for the package
        // instead of setting fixed text.
        if (currentGame != null && ("package:" + currentGame.getGamePackage()).equals(event.getText()) && downloadView != null) {
            downloadView.refreshStateForPackage(currentGame.getGamePackage());
        }
    }
}
