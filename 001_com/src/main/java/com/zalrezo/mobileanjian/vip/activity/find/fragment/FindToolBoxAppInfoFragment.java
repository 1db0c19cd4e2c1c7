/*
 * Shows a tool-box app's details: an optional game header view above a list of scripts, with data
 * loaded through GameDetailPresenter, which reports back through onSuccessA, onSuccessB and
 * onSuccessC. initViewData reads the RecommendList from the activity's intent and gives it to the
 * presenter. It then starts the first page load with code 1 and the ad with code 3, and wires row
 * clicks to open the script info screen. onSuccessA and onSuccessC add or update the header when
 * the game's isShow flag is 1 and set gameShown, which the click handler uses to skip the header
 * row. EventBus handlers, registered in createView and unregistered in onDestroy, refresh the
 * page, switch the recommend item, bump a script's comment count or repost download URLs.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GameInfoResult;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxAppInfoHeadView;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

import app.callback.ActionBarOpsListener;
import app.event.ActionEvents;
import app.find.toolbox.adapter.ToolBoxInfoAdapter;
import app.find.holder.BooleanHolders;
import app.find.holder.GameHolders;
import app.find.ad.presenter.GameDetailPresenter;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FindToolBoxAppInfoFragment extends FindBasicFragment implements ActionBarOpsListener {

    public static final String TAG = FindToolBoxAppInfoFragment.class.getSimpleName();

    /**
     * Index into scriptList of the last tapped script, with the header row already subtracted; the
     * BooleanHolder handler uses it to pick which script's comment count to increment.
     */
    public int selectedPosition = 0;
    public ToolBoxInfoAdapter adapter;
    public GameDetailPresenter presenter;
    public FindToolBoxAppInfoHeadView headView;
    /**
     * Holds the latest list from onSuccessA or onSuccessC and stays null until one of them runs;
     * the BooleanHolder handler reads it, so that event needs a prior successful load.
     */
    public List<ScriptList> scriptList;
    /**
     * True while the game header occupies the list's first row; the click handler shifts positions
     * by one only when this is set.
     */
    public boolean gameShown;
    public RelativeLayout adContainer;
    public ImageView adImage;
    public ImageView deleteIcon;
    public TextView adMarkView;
    public ImageView abnormalGameIcon;
    public RecommendList recommendList;
    public RelativeLayout bannerAdContainer;

    @Override
    public void finishViewSetup() {
        // recommendList must already be set, either from the intent in initViewData or by a
        // RecommendListHolder event, or this throws.
        activityCallback.broadcast(recommendList.getTitle());
    }


    /**
     * The header is detached and headView cleared before reloading, so the next successful load
     * builds a fresh header; gameShown is reset so clicks are not offset while no header is
     * attached.
     */
    @Override
    public void retryLoad() {
        if (headView != null) {
            refreshLayout.getListView().removeHeaderView(headView);
            headView = null;
            gameShown = false;
        }
        presenter.loadFirstPage(1);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPage(2);

    }

    /**
     * Runs on pull-to-refresh and on a HiddenEvent whose isHidden is true; it reloads both the ad
     * and the data with code 3.
     */
    @Override
    public void refresh() {
        presenter.showAd(3, getActivity());
        presenter.reload(3);
    }

    @Override
    public void initViewData() {
        presenter = new GameDetailPresenter(getActivity(), this, this, abnormalGameIcon);
        recommendList = getActivity().getIntent().getParcelableExtra(RecommendList.class.getName());
        presenter.setRecommendItem(recommendList);
        presenter.loadFirstPage(1);
        presenter.showAd(3, getActivity());
        refreshLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (gameShown) {
                    // the header view takes the first row
                    if (position > 0) {
                        // Example: with the header shown, tapping list row 3 opens the script at
                        // adapter index 2, and tapping row 0, the header itself, does nothing.
                        position = position - 1;
                        selectedPosition = position;
                        if (position <= 0) {
                            position = 0;
                        }
                        ActivityNavigator.startFindToolBoxScriptInfoActivity(getActivity(), adapter.getItem(position));
                    }
                } else {
                    // Without a header, list positions equal adapter positions, so no shift is
                    // applied.
                    selectedPosition = position;
                    ActivityNavigator.startFindToolBoxScriptInfoActivity(getActivity(), adapter.getItem(position));
                }
            }
        });
    }


    @Override
    public void setupListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adImage.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only the delete icon has a case here: it hides both the ad container and the banner
     * container, while a click on adImage matches no case.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_find_delete_icon:
                adContainer.setVisibility(View.GONE);
                bannerAdContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.VersionEvent event) {
        String siteLog = "onEventMainThread --> site=" + event.getCode();
        if (event.getCode() == 3) {
            String statusLog = "onEventMainThread --> status=" + event.getLabel();
        }
    }

    /**
     * Only creates the adapter on the first result or replaces its items afterwards; unlike
     * onSuccessA and onSuccessC it leaves the header, gameShown and scriptList unchanged.
     */
    @Override
    public void onSuccessB(Object t) {
        showContent();
        refreshLayout.getListView().loadComplete();
        // The presenter is expected to deliver a GameInfoResult here; any other type fails this
        // cast.
        GameInfoResult gameInfoResult = (GameInfoResult) t;
        if (adapter == null) {
            adapter = new ToolBoxInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
            refreshLayout.getListView().setAdapter(adapter);
        } else {
            adapter.setItems(gameInfoResult.getData().getScriptList());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister call in onDestroy, so events are handled
        // only between view creation and destruction.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fragment_find_tool_box_app_info, container, false);
        refreshLayout = (FindSwipeRefreshLayout) v
                .findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        refreshLayout.getListView().loadComplete();
        adContainer = (RelativeLayout) v.findViewById(R.id.rl_find_iflyad_container);
        adImage = (ImageView) v.findViewById(R.id.iv_find_iflyad_display);
        deleteIcon = (ImageView) v.findViewById(R.id.iv_find_delete_icon);
        adMarkView = (TextView) v.findViewById(R.id.tv_find_ilfyad_mark);
        abnormalGameIcon = (ImageView) v.findViewById(R.id.iv_game_download_abnormal_game);
        bannerAdContainer = (RelativeLayout) v.findViewById(R.id.banner_ad_contain);
        return v;
    }

    public void onEventMainThread(ActionEvents.HiddenEvent event) {
        if (event.isHidden()) {
            refresh();
        }
    }

    /**
     * Increments, in place, the comment count of the script at selectedPosition, then hands the
     * same list back to the adapter so the row redraws; it needs scriptList and adapter set and
     * selectedPosition within the list.
     */
    public void onEventMainThread(BooleanHolders.BooleanHolder booleanHolder) {
        int commentCount = scriptList.get(selectedPosition).getCommentCount();
        scriptList.get(selectedPosition).setCommentCount(commentCount + 1);
        adapter.setItems(scriptList);
    }

    @Override
    public void onSuccessC(Object t) {
        showContent();
        refreshLayout.getListView().loadComplete();
        GameInfoResult gameInfoResult = (GameInfoResult) t;
        // The header is used only when the game's isShow value is exactly 1; it is created once,
        // added to the list and afterwards just updated.
        if (gameInfoResult.getData().getGameInfo().getGame().getIsShow() == 1L) {
            if (headView == null) {
                headView = new FindToolBoxAppInfoHeadView(getActivity());
                refreshLayout.getListView().addHeaderView(headView);
            }
            headView.setContentToUpdateView(gameInfoResult.getData().getGameInfo());
            gameShown = true;
        } else {
            // Here the header is also detached and headView cleared, so a later result with isShow
            // equal to 1 builds a new header.
            gameShown = false;
            refreshLayout.getListView().removeHeaderView(headView);
            headView = null;

        }
        scriptList = gameInfoResult.getData().getScriptList();
        // An empty script list with no header leaves nothing to show, so showLoading is called and
        // the method returns before the adapter is created or changed.
        if (scriptList.size() == 0 && !gameShown) {
            showLoading();
            return;
        }
        if (null == adapter) {
            adapter = new ToolBoxInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
            refreshLayout.getListView().setAdapter(adapter);
        } else {
            adapter.setItems(gameInfoResult.getData().getScriptList());
        }
    }

    /**
     * Reposts the pair's second value as a StringHolder2 only when it is non-null and non-empty;
     * either case returns without posting.
     */
    public void onEventMainThread(GameHolders.StringPairHolder2 stringPairHolder) {
        if (stringPairHolder.getSecond() == null) {
            return;
        }
        if (TextUtils.isEmpty(stringPairHolder.getSecond())) {
            return;
        }
        EventBus.getDefault().post(new GameHolders.StringHolder2(stringPairHolder.getSecond()));
    }

    /**
     * recommendList must be replaced before finishViewSetup, which broadcasts its title; the
     * presenter then gets the new item and reloads with code 3.
     */
    public void onEventMainThread(GameHolders.RecommendListHolder recommendListHolder) {
        recommendList = recommendListHolder.getRecommendList();
        finishViewSetup();
        presenter.setRecommendItem(recommendList);
        presenter.reload(3);

    }

    @Override
    public void onSuccessA(Object t) {
        showContent();
        refreshLayout.getListView().loadComplete();
        GameInfoResult gameInfoResult = (GameInfoResult) t;
        // Same header handling as onSuccessC, except that when isShow is not 1 only gameShown is
        // cleared here.
        if (gameInfoResult.getData().getGameInfo().getGame().getIsShow() == 1L) {
            if (headView == null) {
                headView = new FindToolBoxAppInfoHeadView(getActivity());
                refreshLayout.getListView().addHeaderView(headView);
            }
            headView.setContentToUpdateView(gameInfoResult.getData().getGameInfo());
            gameShown = true;
        } else {
            gameShown = false;
        }
        scriptList = gameInfoResult.getData().getScriptList();
        // Example: zero scripts with isShow equal to 1 still fills the adapter, since the header
        // alone is content; zero scripts without it calls showLoading instead.
        if (scriptList.size() == 0 && !gameShown) {
            showLoading();
            return;
        }
        if (adapter == null) {
            adapter = new ToolBoxInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
            refreshLayout.getListView().setAdapter(adapter);
        } else {
            adapter.setItems(gameInfoResult.getData().getScriptList());
        }
    }

    @Override
    public void onErrorA(VolleyError t) {
        super.onErrorA(t);
    }

    /**
     * For START_DOWNLOAD the object is taken as the URL string and reposted as a StringHolder2
     * event; all other actions are ignored.
     */
    @Override
    public void onAction(ActionBarOperaEnum action, Object o) {
        switch (action) {

            case START_DOWNLOAD:
                String url = (String) o;
                EventBus.getDefault().post(new GameHolders.StringHolder2(url));
                break;

        }
    }

}
