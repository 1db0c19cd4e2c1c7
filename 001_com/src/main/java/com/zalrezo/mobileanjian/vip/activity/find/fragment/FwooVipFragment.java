/*
 * Shows a list of games with an A–Z letter index, and two list headers: recommended tools loaded
 * through RecommendToolsPresenter, and games already matched on the device taken from
 * MainActivity.fwGameList. createView builds the views and headers. initViewData registers with
 * EventBus and starts the tools request, or shows the error layout when offline. It also fills the
 * matched-games header at once if MainActivity has already loaded it. Results come back through
 * onToolsLoaded and onClose, and through the OpenEvent handler, which posts MSG_LOCAL_DATA to the
 * handler; the failure flags they set decide whether checkLoadFailure shows the network error
 * screen. Taps on list rows or tools first check login or overlay permission, then record the game
 * in the ScriptRunManager singleton and open either DownloadDialog or a page jump.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.activity.find.view.FwVipHeadRecommendToolView;
import com.zalrezo.mobileanjian.vip.activity.find.view.FwVipHeaderPairsView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.InstallAppResult;
import com.zalrezo.mobileanjian.vip.view.AvatarView;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;

import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.find.toolbox.adapter.GameListAdapter;
import app.cache.state.ScriptRunManager;
import app.find.ad.presenter.RecommendToolsPresenter;
import app.find.presenter.MillionAnswerPresenter;
import app.find.request.PageJumper;
import statistics.HoneycombStatistics;
import statistics.VipBoutiqueStatistics;
import app.ui.callback.RecommendToolsListener;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import app.util2.NetworkUtils2;
import app.util2.ScreenUtils;
import app.util2.AppUtils;
import app.ui.dialog4.DownloadDialog;
import app.floatview.dialog.AppOpsDialog;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 精品脚本界面
 */
public class FwooVipFragment extends BasicFragment implements View.OnClickListener, RecommendToolsListener {
    private static final String TAG = FwooVipFragment.class.getSimpleName();
    /**
     * How long the letter hint stays on screen after the most recent letter change in the index
     * bar.
     */
    private static final int HINT_DELAY_MS = 500;
    /**
     * Must equal the number of addHeaderView calls in createView. List positions count these
     * headers even while they are GONE, so row position p maps to gameList index p - 2; for
     * example, position 2 is gameList[0].
     */
    private static final int HEADER_COUNT = 2; // 列表头（推荐工具 + 本地匹配）
    /**
     * Message codes for handler: MSG_DATA_READY stops the spinner and re-sorts the list, and
     * MSG_LOCAL_DATA fills the matched-games header.
     */
    private static final int MSG_DATA_READY = 11;
    private static final int MSG_LOCAL_DATA = 12;
    private static final int REQUEST_TYPE_TOOLS = 1;

    private QuickIndexBar quickIndexBar;
    private ListView listView;
    private TextView hintView;
    private LinearLayout searchLayout;
    private TextView searchTip;
    private LinearLayout contentLayout;
    private LinearLayout loadingView;
    private LinearLayout loadingErrorLayout;
    private TextView errorRetryButton;
    private TextView errorTips;
    private AvatarView avatarView3;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecommendToolsPresenter presenter;

    /**
     * Final, so the list given to the adapter is never replaced; refreshGameList reorders it in
     * place and then notifies the adapter.
     */
    private final ArrayList<FwGameListInfo> gameList = new ArrayList<>();
    /**
     * Scratch list for entries whose pinyin starts with "#"; refreshGameList clears it on every
     * call before using it.
     */
    private final ArrayList<FwGameListInfo> hashGameList = new ArrayList<>();
    private GameListAdapter adapter;

    private FwVipHeaderPairsView headerPairsView;
    private FwVipHeadRecommendToolView headRecommendToolView;
    private ImageView rightIconView;

    /**
     * Holds the same list object as MainActivity.fwGameList once a header fill happens; it is
     * assigned, not copied.
     */
    private List<FwGameListInfo> matchedGames = new ArrayList<>();
    /**
     * Set once the matched-games header has been filled, so that initViewData and MSG_LOCAL_DATA
     * fill it only once. It also keeps checkLoadFailure's second branch from showing the error
     * screen when local data exists.
     */
    private boolean hasPreloadedData = false;

    /**
     * Set true on both success and failure of the tools request, so it means "request finished";
     * requestFailed tells the two outcomes apart.
     */
    private boolean toolsLoaded = false;
    private boolean requestFailed = false;

    /**
     * Blocks overlapping pull-to-refresh requests; the presenter callbacks and refreshGameList
     * clear it.
     */
    private boolean isRefreshing = false;

    private final Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            hintView.setVisibility(View.GONE);
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields; setupListeners and initViewData rely
        // on every one of them being non-null.
        View rootView = inflater.inflate(R.layout.fragment_fw_boutique, container, false);
        quickIndexBar = (QuickIndexBar) rootView.findViewById(R.id.quick_index);
        listView = (ListView) rootView.findViewById(R.id.lv_list);
        hintView = (TextView) rootView.findViewById(R.id.tv_hint);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ffb_search_layout);
        searchTip = (TextView) rootView.findViewById(R.id.search_tip);
        searchTip.setHint(R.string.search_fw_game);

        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        loadingView = (LinearLayout) rootView.findViewById(R.id.loading_view_include);
        loadingErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_network_error);
        errorRetryButton = (TextView) rootView.findViewById(R.id.vel_error_btn);
        errorTips = (TextView) rootView.findViewById(R.id.vel_error_tips);
        avatarView3 = (AvatarView) rootView.findViewById(R.id.user_avatarview_fwvip);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);

        //listview添加头部：推荐工具
        headerPairsView = new FwVipHeaderPairsView(getActivity());
        headRecommendToolView = new FwVipHeadRecommendToolView(getActivity());
        headerPairsView.setVisibility(View.GONE);
        headRecommendToolView.setVisibility(View.GONE);
        listView.addHeaderView(headRecommendToolView);
        listView.addHeaderView(headerPairsView);
        adapter = new GameListAdapter(gameList, getActivity());
        listView.setAdapter(adapter);
        rightIconView = rootView.findViewById(R.id.iv_right_icon);
        // INVISIBLE keeps the icon's layout space, although setupListeners still attaches a click
        // listener to it.
        rightIconView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void initViewData() {
        // Paired with the unregister in onDestroy; the onEventMainThread methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);
        presenter = new RecommendToolsPresenter(this);
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            requestRecommendTools();
        } else {
            loadingView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            loadingErrorLayout.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String message = "onItemClick --> position=" + position;
                // The login check runs before the header check, so even taps on header positions
                // send a logged-out user to login.
                if (!UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startLoginActivityNewTask(getActivity());
                    return;
                }
                // Positions 0 and 1 are the header views and are ignored here; header taps are
                // handled by the header views themselves.
                if (position >= HEADER_COUNT) {
                    // 判断是否有悬浮窗权限
                    if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                        new AppOpsDialog(getContext(), R.style.Dialog).show();
                        return;
                    }
                    FwGameListInfo gameInfo = gameList.get(position - HEADER_COUNT);
                    // The game's name is stored as scriptPath. It is kept on the DownloadDialog
                    // path but cleared again below before a page jump.
                    ScriptRunManager.getInstance().hasGame = true;
                    ScriptRunManager.getInstance().scriptPath = gameInfo.getGameNames();
                    // When the game is installed, the resolved package name overwrites the stored
                    // one before the info goes to ScriptRunManager.
                    InstallAppResult result = ScreenUtils.getInstallResult(getActivity(), gameInfo.getPackageNames());
                    // Installed and saveNoRootFlag true: open DownloadDialog, and only if no
                    // instance is already showing, to avoid stacking dialogs. In every other case
                    // control falls through to the type-1 page jump.
                    if (result.isInstall && AlertWindowUtil.saveNoRootFlag(getContext())) {
                        gameInfo.setPackageNames(result.packageName);
                        ScriptRunManager.getInstance().setGameInfo(gameInfo);
                        if (!DownloadDialog.isInstanceShowing()) {
                            DownloadDialog.show(getContext(), gameInfo.getGameNames());
                        }
                        return;
                    }
                    if (result.isInstall) {
                        gameInfo.setPackageNames(result.packageName);
                        ScriptRunManager.getInstance().setGameInfo(gameInfo);
                    }
                    ScriptRunManager.getInstance().scriptPath = null;
                    // Type-1 jump whose content is the game ID as text; for example, ID 42 gives
                    // content "42".
                    PageJumpBean bean = new PageJumpBean();
                    bean.mContext = getActivity();
                    bean.content = String.valueOf(gameInfo.getGameID());
                    bean.type = 1;
                    bean.title = gameInfo.getTopicName();
                    MillionAnswerPresenter.getInstance().setPageJump(bean);
                    MillionAnswerPresenter.getInstance().requestSwitch(getActivity());
                }
            }
        });
        // MainActivity may finish matching before this fragment starts; this catches that case,
        // while OpenEvent covers a later finish. The cast requires the host activity to be
        // MainActivity, otherwise a ClassCastException is thrown.
        if (!hasPreloadedData && ((MainActivity) getActivity()).isFwGameListLoaded && ((MainActivity) getActivity()).fwGameList.size() > 0) {
            LogUtils.logInfo("FwooVipFragment 蜂窝本地匹配数据提前完成");
            matchedGames = ((MainActivity) getActivity()).fwGameList;
            headerPairsView.updateView(matchedGames);
            headerPairsView.setVisibility(View.VISIBLE);
            hasPreloadedData = true;
        }
        // Analytics event 1010; the same event is sent again on every ResumeEvent.
        AppBuriedClickAgent.get().onEvent(getActivity(), 1010, "精品辅助", "");
    }

    @Override
    public void setupListeners() {
        avatarView3.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        errorRetryButton.setOnClickListener(this);
        quickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String firstLetter) {
                showHintText(firstLetter);
                // Linear scan for the first game whose pinyin starts with the chosen letter,
                // offset by the headers. For example, the first "B" at index 3 gives
                // setSelection(5). Every pinyin must be non-empty, since substring(0, 1) throws on
                // an empty string.
                for (int i = 0; i < gameList.size(); i++) {
                    String letter = gameList.get(i).getPinyin().substring(0, 1);
                    if (TextUtils.equals(letter, firstLetter)) {
                        listView.setSelection(i + HEADER_COUNT);
                        break;
                    }
                }
            }
        });
        //点击推荐工具进行统计
        headRecommendToolView.setItemClickStatistics(new FwVipHeadRecommendToolView.ToolClickListener() {
            @Override
            public void onToolTitleClick(String titleName) {
                // 点击标题进行统计
                VipBoutiqueStatistics.getInstance().recordClick(
                        getActivity(), VipBoutiqueStatistics.TYPE_1, titleName);
            }

            @Override
            public void onToolClick(int jumpType, FwRecommendToolsInfo gameInfo) {
                // 判断是否有悬浮窗权限
                if (!AlertWindowUtil.canShowAlertWindow(getContext())) {
                    new AppOpsDialog(getContext(), R.style.Dialog).show();
                    return;
                }
                ScriptRunManager.getInstance().hasGame = true;
                // Only an installed tool package gets a FwGameListInfo stored in ScriptRunManager.
                // Otherwise only hasGame is set before the jump at the end.
                if (!TextUtils.isEmpty(gameInfo.PackageName) && AppUtils.isPackageInstalled(getActivity(), gameInfo.PackageName)) {
                    FwGameListInfo info = new FwGameListInfo();
                    info.setPackageNames(gameInfo.PackageName);
                    info.setIconUrl(gameInfo.Icon);
                    // LinkContent is used as the game ID only when it parses as a long.
                    try {
                        info.setGameID(Long.parseLong(gameInfo.LinkContent));
                    } catch (NumberFormatException ignored) {
                    }
                    info.setTopicName(gameInfo.Title);
                    ScriptRunManager.getInstance().setGameInfo(info);
                    // On the saveNoRootFlag path, a numeric LinkContent opens DownloadDialog and
                    // anything else shows a parameter-error toast; both return without a page
                    // jump.
                    if (AlertWindowUtil.saveNoRootFlag(getContext())) {
                        if (PageJumper.isNumeric(gameInfo.LinkContent)) {
                            if (!DownloadDialog.isInstanceShowing()) {
                                DownloadDialog.show(getContext(), gameInfo.Title);
                            }
                        } else {
                            ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.fw_params_set_error));
                        }
                        return;
                    }
                    // Type 1 goes through MillionAnswerPresenter's switch request; every other
                    // type goes directly through PageJumper.
                    if (jumpType == 1) {
                        PageJumpBean bean = new PageJumpBean();
                        bean.mContext = getActivity();
                        bean.content = gameInfo.LinkContent;
                        bean.type = jumpType;
                        bean.title = gameInfo.Title;
                        MillionAnswerPresenter.getInstance().setPageJump(bean);
                        MillionAnswerPresenter.getInstance().requestSwitch(getActivity());
                        return;
                    } else {
                        PageJumper.jumpToPage(getActivity(), jumpType, gameInfo.Title, gameInfo.LinkContent);
                        return;
                    }
                }
                if (jumpType == 1) {
                    PageJumpBean bean = new PageJumpBean();
                    bean.mContext = getActivity();
                    bean.content = gameInfo.LinkContent;
                    bean.type = jumpType;
                    bean.title = gameInfo.Title;
                    MillionAnswerPresenter.getInstance().setPageJump(bean);
                    MillionAnswerPresenter.getInstance().requestSwitch(getActivity());
                } else {
                    PageJumper.jumpToPage(getActivity(), jumpType, gameInfo.Title, gameInfo.LinkContent);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh callback can fire again while a request is still in flight; the flag
                // makes later calls no-ops until a presenter callback clears it.
                if (isRefreshing) return;
                if (NetworkUtils2.isNetworkAvailable(getActivity()) && !isRefreshing) {
                    isRefreshing = true;
                    loadingErrorLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    // Same request as requestRecommendTools. Loading and error layouts are hidden,
                    // so the swipe spinner is the only progress indicator.
                    presenter.loadRecommendTools("GetHoneycombRecommendedToolsList", REQUEST_TYPE_TOOLS, getActivity(), 200);
                } else {
                    // Offline refresh only updates the tip text and stops the spinner; the error
                    // layout's visibility is left unchanged.
                    errorTips.setText(getString(R.string.no_net_text));
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe-to-refresh is allowed only when row 0 is first and its top edge sits at 0,
                // so pulling down in the middle of the list scrolls instead of refreshing. With no
                // children it stays disabled.
                boolean enable = false;
                if (listView != null && listView.getChildCount() > 0) {
                    boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
        //右上角点击
        rightIconView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ffb_search_layout:
                // The search screen receives the current, already sorted game list.
                ActivityNavigator.startFindSearchFWGameActivity(getActivity(), gameList);
                break;
            case R.id.iv_right_icon:
                //点击扫码界面
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startFindSweepCodeActivity(getActivity());
                } else {
                    ActivityNavigator.startLoginActivityNewTask(getActivity());
                }
                break;
            case R.id.user_avatarview_fwvip:
                AppBuriedClickAgent.get().onEvent(getActivity(), 1043, "精品辅助", "");
                ActivityNavigator.startUserCenterActivity(getActivity());
                break;
            // Retry shows the loading spinner before requesting again; offline, it only changes
            // the tip text.
            case R.id.vel_error_btn:
                if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                    loadingErrorLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    requestRecommendTools();
                } else {
                    errorTips.setText(getString(R.string.no_net_text));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending MSG_* messages and the queued hint hide, so none of them touch views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        //释放统计
        HoneycombStatistics.getInstance().cancelRequests();
        VipBoutiqueStatistics.getInstance().cancelRequests();
    }

    public void onEventMainThread(ActionEvents.OpenEvent openEvent) {
        LogUtils.logInfo("FwooVipFragment Event.LoadFWooDataComplete 加载蜂窝本地匹配数据完成");
        // Skips the update when both failure flags have been set since the last onResume.
        if (localDataLoaded && loadFailed) {
            return;
        }
        if (((MainActivity) getActivity()).isFwGameListLoaded && ((MainActivity) getActivity()).fwGameList.size() > 0) {
            //完成之后将预加载的数据添加到headerview上面
            handler.obtainMessage(MSG_LOCAL_DATA).sendToTarget();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "onHiddenChanged --> hidden=" + hidden;
    }

    public void onEventMainThread(ActionEvents.ResumeEvent resumeEvent) {
        AppBuriedClickAgent.get().onEvent(getActivity(), 1010, "精品辅助", "");
    }

    private void requestRecommendTools() {
        // Single entry point for the initial and retry loads; the pull-to-refresh listener issues
        // the same call directly.
        presenter.loadRecommendTools("GetHoneycombRecommendedToolsList", REQUEST_TYPE_TOOLS, getActivity(), 200);
    }

    @Override
    public void onToolsLoaded(FwRecommendToolsData response) {
        // Success path: hides the loading and error layouts, fills and shows the tools header, and
        // clears the refresh guard.
        swipeRefreshLayout.setRefreshing(false);
        showContent();
        headRecommendToolView.setTools(response.Data);
        headRecommendToolView.setVisibility(View.VISIBLE);
        toolsLoaded = true;
        isRefreshing = false;
    }


    @Override
    public void onClose() {
        LogUtils.logInfo("onObtainDataFailure--");
        swipeRefreshLayout.setRefreshing(false);
        toolsLoaded = true;
        headRecommendToolView.setVisibility(View.GONE);
        loadFailed = true;
        requestFailed = true;
        checkLoadFailure();
        isRefreshing = false;
    }

    private void refreshGameList() {
        // Sorts with FwGameListInfo's own ordering, then moves the leading run of "#" entries to
        // the end. For example, [#a, #b, A, B] becomes [A, B, #a, #b]. The loop stops at the first
        // entry without "#", so only entries at the front of the sorted list are moved.
        Collections.sort(gameList);
        hashGameList.clear();
        for (Iterator<FwGameListInfo> it = gameList.iterator(); it.hasNext(); ) {
            FwGameListInfo gameInfo = it.next();
            String pinyin = gameInfo.getPinyin();
            if (pinyin.startsWith("#")) {
                hashGameList.add(gameInfo);
                it.remove();
            } else {
                break;
            }
        }
        if (gameList.size() > 0) {
            gameList.addAll(gameList.size(), hashGameList);
        }
        showContent();
        // When the fragment is detached, getActivity() is null and the application context is used
        // instead.
        if (adapter == null) {
            Context context = (getActivity() == null ?
                    BaseApplication.getInstance().getApplicationContext() : getActivity());
            adapter = new GameListAdapter(gameList, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        isRefreshing = false;
    }

    private void checkLoadFailure() {
        // The error screen appears either when both failure flags are set, or when the tools
        // request has finished with a failure and no matched-games header was ever filled.
        if (loadFailed && localDataLoaded) {
            LogUtils.logInfo("loadFailShow--loadFailureDisplay()");
            showNetworkError();
        } else if (toolsLoaded && !hasPreloadedData && requestFailed) {
            showNetworkError();
        }
    }

    private void showNetworkError() {
        // Only the loading view is hidden; contentLayout keeps its current visibility under the
        // error layout.
        errorTips.setText(getString(R.string.no_net_text_findtoolbox));
        loadingView.setVisibility(View.GONE);
        loadingErrorLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        loadingErrorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showHintText(String hint) {
        hintView.setText(hint);
        hintView.setVisibility(View.VISIBLE);
        // Cancelling the previous hide keeps the hint visible until 500 ms after the last letter
        // change. Other queued messages on this handler are kept.
        handler.removeCallbacks(hideHintRunnable);
        handler.postDelayed(hideHintRunnable, HINT_DELAY_MS);
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, here the
     * main thread, so handleMessage may touch views.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DATA_READY:
                    swipeRefreshLayout.setRefreshing(false);
                    refreshGameList();
                    isRefreshing = false;
                    break;
                case MSG_LOCAL_DATA:
                    // Same guard as the OpenEvent handler, but here it shows the error screen
                    // instead of silently returning.
                    if (loadFailed && localDataLoaded) {
                        showNetworkError();
                        return;
                    }
                    //完成之后将预加载的数据添加到headerview上面
                    if (!hasPreloadedData && ((MainActivity) getActivity()).isFwGameListLoaded && ((MainActivity) getActivity()).fwGameList.size() > 0) {
                        matchedGames = ((MainActivity) getActivity()).fwGameList;
                        headerPairsView.updateView(matchedGames);
                        headerPairsView.setVisibility(View.VISIBLE);
                        hasPreloadedData = true;
                        showContent();
                    }
                    break;
            }
        }
    };

    /**
     * Both flags are reset on every resume, so the "both failed" checks only count failures since
     * the most recent onResume.
     */
    private boolean loadFailed = false;
    private boolean localDataLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        loadFailed = false;
        localDataLoaded = false;
    }

}
