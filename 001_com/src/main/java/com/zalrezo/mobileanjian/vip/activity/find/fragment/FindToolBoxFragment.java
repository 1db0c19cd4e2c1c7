/*
 * Drives a scrolling page with three header views (a top-ad tab view, a game-pairs view and a
 * recommended-tool view) above a paged list that ToolBoxAdapter shows. Presenter callbacks and
 * event-bus handlers each set one of three load flags (isLoadAnjianData, isLoadFwAddData,
 * isLoadPairsSwitch) and usually post a message to messageHandler, which fills the matching view
 * on its thread. After handling any message, the handler checks whether all three flags are set;
 * if so, it clears them and picks between keeping the content and showing the empty view.
 * initViewData, retryLoad and refresh restart the same set of requests, and refresh does nothing
 * while isRefreshing is still true. Scroll callbacks measure the first rows to work out a pixel
 * offset that is broadcast on the event bus.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.zalrezo.core.widget.load.listview.BaseListView;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.TopAdInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsData;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.RecommendListResult;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindViewpagerTabView;
import com.zalrezo.mobileanjian.vip.activity.find.view.FwPairsView;
import com.zalrezo.mobileanjian.vip.activity.find.view.RecommendFwToolView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;

import app.find.holder.GameHolders;
import app.find.callback.ExtendedVolleyCallback2;
import app.ui.callback.RecommendToolsListener;
import app.ui.callback.LoadListener;
import app.find.ad.presenter.RecommendToolsPresenter;
import app.find.ad.presenter.RecommendListPresenter;
import app.find.presenter.WhiteListPresenter;
import app.find.presenter.MillionAnswerPresenter;
import statistics.FindHomeStatistics;
import statistics.FindPageDisplayStatistics;
import app.find.request.PageJumper;
import app.find.toolbox.adapter.ToolBoxAdapter;
import app.callback.ActionBarOpsListener;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import app.util2.AppUtils;
import app.util2.FeatureFlags;
import app.util2.PrefsUtil;
import app.util2.FeatureGate;
import app.util2.NetworkUtils2;
import app.util2.AlertWindowUtil;
import app.toolbar.DialogShower;
import app.script.helper.SettingsPrefs;
import app.floatview.dialog.AppOpsDialog;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ToastUtils2;
import com.zalrezo.util.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindToolBoxFragment extends FindBasicFragment implements ExtendedVolleyCallback2,
        RecommendToolsListener, LoadListener, ActionBarOpsListener {

    public static final  String TAG            = FindToolBoxFragment.class.getSimpleName();
    /**
     * Message codes for messageHandler: MSG_RECOMMEND_LIST fills the pairs view, MSG_FW_TOOLS
     * fills the tool view and MSG_MERGE_DATA builds or updates the list adapter.
     */
    public static final int    MSG_RECOMMEND_LIST = 1;
    public static final int    MSG_FW_TOOLS = 2;
    public static final int    MSG_MERGE_DATA = 3;
    /**
     * onToolsLoaded replaces this list's whole content, and onClose empties it; MSG_FW_TOOLS then
     * shows or hides the tool view according to its size.
     */
    public List<FwRecommendToolsInfo> fwToolList = new ArrayList<>();
    public List<TopAdInfo>            topAdList  = new ArrayList<>();
    /**
     * This same list instance is handed to ToolBoxAdapter. onSuccessA and onSuccessC clear and
     * refill it in place, and the scroll statistics index into it after subtracting HEADER_COUNT.
     */
    public List<Object>               recommendList  = new ArrayList<Object>();
    public ImageView                  topButton;
    public ImageView                  freeButton;
    /**
     * Set by each list callback, success or error. It is one of the three flags that
     * messageHandler waits for before deciding between content and the empty view.
     */
    public boolean                    isLoadAnjianData = false;

    public WhiteListPresenter fwAddPresenter;
    /**
     * Set when tool data arrives or fails, when the tool switch event is not "1", and by onSuccess
     * and onLoading.
     */
    public boolean isLoadFwAddData = false;
    public boolean pairsSwitchOn    = false;
    /**
     * Set by the pairs switch event (code 5), and by onSuccess on its hidden path and by
     * onLoading.
     */
    public boolean isLoadPairsSwitch = false;
    /**
     * Keeps the pairs view to one fill per round. refresh clears it together with pairsSwitchOn.
     */
    public boolean pairsShown        = false;

    public FwPairsView          pairsView;
    public FindViewpagerTabView tabView;

    public RecommendToolsPresenter anjianLoader;
    public boolean isRefreshing  = false;
    /**
     * Set when a further page comes back empty, so that the next refresh calls resetAndRefresh
     * instead of refresh.
     */
    public boolean refreshOnEmpty   = false;

    /**
     * volleyFailed comes from onErrorB and whitelistFailed from onLoading. Only both together make
     * checkDisplayFailure show loading and make OpenEvent be ignored. onResume clears both.
     */
    public boolean volleyFailed = false;
    public boolean whitelistFailed    = false;

    /**
     * These five flags each let one display statistic be sent once. A FocusEvent resets them all.
     */
    public boolean pairsStatSent    = false;
    public boolean recommendStatSent= false;

    public boolean fwJbStatSent = false;
    public boolean yxStatSent   = false;
    public boolean adStatSent   = false;

    public RecommendFwToolView     recommendToolView;
    public FindHomeStatistics      statisticsHelper;
    public RecommendListPresenter dataLoader;
    public ToolBoxAdapter listAdapter;
    /**
     * Holds the ShowSite text taken from a code-2 VersionEvent. It is passed to the adapter each
     * time the adapter is created or given new items.
     */
    public String showSite;
    public SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /** iFlytek feed-ad slots waiting for an ad, in the order the list asked for them. */
    public java.util.Queue<IFLYADBean> mIFLYADQueue = new java.util.LinkedList<>();

    /** One iFlytek feed-ad slot: its list position, the ad shown there and the view it fills. */
    public class IFLYADBean {
        public int position;
        public com.iflytek.voiceads.NativeADDataRef adItem;
        public android.view.View adContainer;

        public IFLYADBean(int position) {
            this.position = position;
        }
    }

    /**
     * onItemClick and the scroll statistics treat list rows below HEADER_COUNT as headers and
     * subtract it to get a recommendList index. For example, list row 6 maps to item 2.
     */
    public static final int HEADER_COUNT = 4;
    public static final int FOOTER_COUNT = HEADER_COUNT;

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, and every
     * branch touches views. initViewData also hands this handler to MillionAnswerPresenter.
     */
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RECOMMEND_LIST:

                    // The host activity must be a MainActivity, or this cast throws. pairsShown
                    // limits the game pairs to one fill per round; refresh clears it.
                    if (pairsSwitchOn && !pairsShown && ((MainActivity) getActivity()).isFwGameListLoaded && ((MainActivity) getActivity()).fwGameList.size() > 0) {

                        pairsShown = true;
                        pairsView.setPairs(((MainActivity) getActivity()).fwGameList);
                        // The pairs count as shown even when the feature flag keeps the view
                        // hidden. The statistic below is sent only when the view is actually
                        // visible.
                        if(!FeatureFlags.isFindPageMyGameModuleHidden()){
                            pairsView.setVisibility(View.VISIBLE);
                        }
                        showContent();
                        if (!pairsStatSent && pairsView.getVisibility() == View.VISIBLE) {
                            pairsStatSent = true;
                            FindPageDisplayStatistics.getInstance().recordModuleDisplay(getActivity(), FindPageDisplayStatistics.MODULE_1);
                        }

                    }

                    break;
                case MSG_FW_TOOLS:

                    // An empty tool list, for example after onClose, hides the tool view.
                    if (fwToolList.size() > 0) {
                        recommendToolView.updateTools(fwToolList);
                        if(!FeatureFlags.isFindPageFwRecommendToolHidden()){
                            recommendToolView.setVisibility(View.VISIBLE);
                        }
                        showContent();
                        if (!recommendStatSent && recommendToolView.getVisibility() == View.VISIBLE) {
                            recommendStatSent = true;
                            FindPageDisplayStatistics.getInstance().recordModuleDisplay(getActivity(), FindPageDisplayStatistics.MODULE_2);
                        }

                    } else {
                        recommendToolView.setVisibility(View.GONE);
                    }

                    break;
                case MSG_MERGE_DATA:
                    if (topAdList.size() > 0 || recommendList.size() > 0) {

                        FeatureGate.onTaskStart("isLoadPairsSwitch && isLoadAnjianData && isLoadFwAddData="+(isLoadPairsSwitch)+",,,isLoadAnjianData"+isLoadAnjianData+"===isLoadFwAddData="+(isLoadFwAddData));
                        // The first merge builds the adapter and wires the header and click
                        // listeners. Later merges reuse it and pass in the refilled list and the
                        // current showSite.
                        if (listAdapter == null) {
                            listAdapter = new ToolBoxAdapter(getActivity(), recommendList);
                            listAdapter.setToolBoxFragment(FindToolBoxFragment.this);
                            listAdapter.setSelectedPositions(showSite);
                            listAdapter.setListener(new ToolBoxAdapter.OnHeaderShownListener() {
                                @Override
                                public void onHeaderShown(int position) {
                                    // Once the adapter reports a header shown, the list drops its
                                    // row divider.
                                    refreshLayout.getListView().setDivider(null);
                                }
                            });

                            refreshLayout.setAdapter(listAdapter);
                            refreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Clicks on header rows are ignored.
                                    if (position >= HEADER_COUNT) {
                                        Object item = listAdapter.getItem(position - HEADER_COUNT);
                                        openRecommendItem(item);
                                    }
                                }
                            });
                        } else {
                            listAdapter.setSelectedPositions(showSite);
                            listAdapter.setItems(recommendList);
                        }

                        showContent();
                        reportListStatistics();
                    }

                    // An empty list shows the end-of-data footer, whether or not any top ads
                    // arrived.
                    if (recommendList.isEmpty()) {
                        refreshLayout.getListView().showNoMoreData();
                    }

                    break;
            }

            // The three flags are checked only while a message is being handled. A flag set
            // without a message, as in onErrorA, takes effect at the next message.
            if (isLoadAnjianData && isLoadFwAddData && isLoadPairsSwitch) {
                // The flags are cleared before deciding, so the decision runs once per round.
                isLoadPairsSwitch = isLoadFwAddData = isLoadAnjianData = false;
                // Content counts as present if any source has data. Pairs count only while the
                // switch is on.
                if (topAdList.size() > 0 || recommendList.size() > 0 || (((MainActivity) getActivity()).fwGameList.size() > 0 && pairsSwitchOn) || fwToolList.size() > 0) {
                    // A bare adapter, with no click listener or fragment link, is attached only
                    // when none is set yet, for example when only pairs or tools loaded.
                    if (refreshLayout.getListView().getAdapter() == null) {
                        listAdapter = new ToolBoxAdapter(getActivity(), recommendList);
                        refreshLayout.setAdapter(listAdapter);
                    }

                } else {
                    showEmpty();
                }
            }
        }
    };

    /**
     * Called after a list error (onErrorB) or a whitelist failure (onLoading). It shows the
     * loading view only once both have failed since the last onResume.
     */
    private void checkDisplayFailure() {

        FeatureGate.onTaskStart("onDisplayFailure--" + volleyFailed + ",--" + whitelistFailed);
        if (volleyFailed && whitelistFailed) {
            showLoading();
        }

    }

    /**
     * Sends the list display statistic once per flag reset, and only when the list has items.
     */
    private void reportListStatistics() {
        if (recommendList.size() > 0 && !adStatSent) {
            adStatSent = true;
            FindPageDisplayStatistics.getInstance().recordModuleDisplay(getActivity(), FindPageDisplayStatistics.MODULE_3);
        }
    }

    /**
     * Maps list rows to ScrollOffset records. onScroll fills only rows 0 to 2.
     */
    public SparseArray itemOffsets = new SparseArray(0);
    public int firstVisiblePosition = 0;

    /**
     * The height and top of a row, measured when that row was the first visible child.
     */
    public class ScrollOffset{
        public int height = 0;
        public int top = 0;
    }

    /**
     * Adds up the heights of the rows above firstVisiblePosition and then subtracts the top of the
     * current row. For example, row 0 of height 300 with row 1 first at top -50 gives 300 + 50 =
     * 350. Rows never measured add nothing.
     */
    private int getScrolledOffset() {
        int scrolledOffset = 0;
        for (int i = 0; i < firstVisiblePosition; i++) {
            ScrollOffset offset = (ScrollOffset) itemOffsets.get(i);
            if(offset != null){
                scrolledOffset += offset.height;
            }
        }
        ScrollOffset offset = (ScrollOffset) itemOffsets.get(firstVisiblePosition);
        if (offset == null) {
            // An unmeasured current row counts with a top of 0.
            offset = new ScrollOffset();
        }
        scrolledOffset -= offset.top;
        return scrolledOffset;
    }

    /**
     * Counts consecutive scroll callbacks at or below offset 1. Only the first four of them post
     * IndexEvent(0).
     */
    public int scrollCounter;

    /**
     * Called when the whitelist succeeds. On the hidden path, the tool and switch flags are marked
     * done with no further requests. Otherwise showAd is asked for 5 and 4, and the flags stay
     * unset until tool results or VersionEvent codes 4 and 5 set them.
     */
    @Override
    public void onSuccess() {
        if (anjianLoader.isTencentGameHidden()) {
            isLoadFwAddData = isLoadPairsSwitch = true;
            FeatureGate.onTaskStart("加载白名单数据完成成功:" + isLoadAnjianData);
        } else {
            dataLoader.showAd(5, getActivity());
            dataLoader.showAd(4, getActivity());
            FeatureGate.onTaskStart("加载白名单数据完成:开始加载我的游戏与推荐工具" + isLoadAnjianData);
        }

    }

    @Override
    public void onErrorA(VolleyError error) {
        isLoadAnjianData = true;
        tabView.hideHeader();
        isRefreshing = false;
    }

    @Override
    public void onErrorB(VolleyError error) {
        isLoadAnjianData = true;
        tabView.hideHeader();
        volleyFailed = true;
        checkDisplayFailure();
    }

    /**
     * Appends a further page, so listAdapter must already exist. An empty page marks the end and
     * makes the next refresh call resetAndRefresh.
     */
    @Override
    public void onSuccessB(Object data) {
        // Reads getData() without a null check. A null or empty recommend list ends paging.
        super.onSuccessB(data);
        RecommendListResult recommendListResult = (RecommendListResult) data;
        if (recommendListResult.getData().getRecommendList() != null && recommendListResult.getData().getRecommendList().size() > 0) {
            ArrayList<Object> recommendLists = new ArrayList<>();
            recommendLists.addAll(recommendListResult.getData().getRecommendList());
            listAdapter.appendItems(recommendLists);
        } else {
            refreshLayout.getListView().showNoMoreData();
            refreshOnEmpty = true;
        }
    }

    @Override
    public void onSuccessA(Object data) {
        isLoadAnjianData = true;
        freeButton.setVisibility(View.GONE);
        RecommendListResult recommendListResult = (RecommendListResult) data;
        topAdList.clear();
        topAdList.addAll(recommendListResult.getData().getTopAdInfo());
        if (topAdList.size() > 0) {
            tabView.setData(topAdList);
            tabView.showHeader();
        } else {
            tabView.hideHeader();
        }
        recommendList.clear();
        recommendList.addAll(recommendListResult.getData().getRecommendList());
        freeButton.setVisibility(View.GONE);
        messageHandler.obtainMessage(MSG_MERGE_DATA).sendToTarget();
    }

    @Override
    public void onSuccessC(Object data) {
        super.onSuccessC(data);
        isLoadAnjianData = true;
        RecommendListResult recommendListResult = (RecommendListResult) data;
        topAdList.clear();
        topAdList.addAll(recommendListResult.getData().getTopAdInfo());
        if (topAdList.size() > 0) {
            tabView.setData(topAdList);
            tabView.showHeader();
        } else {
            tabView.hideHeader();
        }
        recommendList.clear();
        // The adapter is told about the emptied list before it is refilled and handed back through
        // setItems.
        if(listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        recommendList.addAll(recommendListResult.getData().getRecommendList());

        if (listAdapter == null) {
            listAdapter = new ToolBoxAdapter(getActivity(), recommendList);
            listAdapter.setToolBoxFragment(FindToolBoxFragment.this);
            listAdapter.setSelectedPositions(showSite);
            listAdapter.setListener(new ToolBoxAdapter.OnHeaderShownListener() {
                @Override
                public void onHeaderShown(int position) {
                    refreshLayout.getListView().setDivider(null);
                }
            });

            refreshLayout.setAdapter(listAdapter);
        } else {
            listAdapter.setSelectedPositions(showSite);
            listAdapter.setItems(recommendList);
        }
        reportListStatistics();
        if (recommendList.isEmpty()) {
            refreshLayout.getListView().showNoMoreData();
        }
        // Lets the next refresh call go through.
        isRefreshing = false;
    }

    @Override
    public void initViewData() {
        statisticsHelper = new FindHomeStatistics();
        dataLoader.loadFirstPage(1);
        dataLoader.showAd(2, getActivity());
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            fwAddPresenter.requestWhiteList(getActivity());
        }

        // Lets MillionAnswerPresenter send messages through this fragment's handler.
        MillionAnswerPresenter.getInstance().setHandler(messageHandler);

        AppBuriedClickAgent.get().onEvent(getActivity(), 1005,
                "发现","");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View contentView = super.createView(inflater, container, savedInstanceState);
        topButton = (ImageView) contentView.findViewById(R.id.ffb_top);
        freeButton = (ImageView) contentView.findViewById(R.id.ffb_free);

        dataLoader = new RecommendListPresenter(getActivity(), this, this);
        anjianLoader = new RecommendToolsPresenter(this);
        fwAddPresenter = new WhiteListPresenter(this);

        tabView = new FindViewpagerTabView(getActivity());

        pairsView = new FwPairsView(getActivity());
        pairsView.setVisibility(View.GONE);

        pairsView.setOnClickMore(new FwPairsView.OnMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                // A "more" click on the pairs view posts an ErrorEvent for other subscribers. The
                // tool view's "more" below does the same.
                EventBus.getDefault().post(new ActionEvents.ErrorEvent());
            }
        });

        pairsView.setItemClickStatistics(new FwPairsView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String gameId) {
                statisticsHelper.recordItemClick(getActivity(), position, gameId);
            }
        });

        recommendToolView = new RecommendFwToolView(getActivity());
        recommendToolView.setItemClickStatistics(new RecommendFwToolView.ItemClickStatistics() {
            @Override
            public void report(int position, String gameId) {
                statisticsHelper.recordItemClick(getActivity(), position, gameId);
            }
        });
        recommendToolView.setOnClickMoreListener(new RecommendFwToolView.OnClickMoreListener() {
            @Override
            public void onClick() {
                EventBus.getDefault().post(new ActionEvents.ErrorEvent());
            }
        });

        recommendToolView.setVisibility(View.GONE);

        refreshLayout.addHeader(tabView);
        refreshLayout.addHeader(pairsView);
        refreshLayout.addHeader(recommendToolView);

        return contentView;
    }

    @Override
    public void hideRefreshing() {
        // Any end of the refreshing state also releases the refresh guard.
        super.hideRefreshing();
        isRefreshing = false;
    }

    @Override
    public View getEmptyView() {
        isRefreshing = false;
        return LoadstatueViewFactory.getFindToolBoxLoadEmpty(getActivity().getApplicationContext(),
                contentView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoad();
                    }
                });
    }

    @Override
    public View getLoadFailedView() {
        isRefreshing = false;
        return super.getLoadFailedView();
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    public void showRefreshing() {
        super.showRefreshing();
        freeButton.setVisibility(View.GONE);
    }

    @Override
    public void retryLoad() {
        isLoadAnjianData = isLoadFwAddData = isLoadPairsSwitch = false;
        if (NetworkUtils2.isNetworkAvailable(getActivity())) {
            fwAddPresenter.requestWhiteList(getActivity());
        }
        dataLoader.showAd(2, getActivity());
        dataLoader.loadFirstPage(1);
    }

    @Override
    public void loadMore() {
        // While this feature flag is on, no further page is ever requested.
        if(FeatureFlags.isFindPageAbnormalGameHidden()){
            return;
        }
        dataLoader.loadNextPage(2);
    }

    @Override
    public void refresh() {
        String message = "onRepeatRefresh --> isRefresh=" + isRefreshing;
        if (!isRefreshing) {
            isRefreshing = true;
            isLoadFwAddData = isLoadAnjianData = isLoadPairsSwitch = pairsShown = pairsSwitchOn = false;
            // After an empty further page, the list is reset instead of just refreshed.
            if (refreshOnEmpty) {
                refreshOnEmpty = false;
                refreshLayout.resetAndRefresh();
            } else {
                refreshLayout.refresh();
            }
            if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                fwAddPresenter.requestWhiteList(getActivity());
            }
            dataLoader.showAd(2, getActivity());
            // The list is reloaded with 3, and its answer comes back through onSuccessC or an
            // error callback.
            dataLoader.reload(3);
        }
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        topButton.setOnClickListener(this);
        refreshLayout.getListView().setmListViewScrollListener(new BaseListView.ScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The top button shows once the first visible row is past row 1.
                if (firstVisibleItem > 1) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
                // lastVisibleItem is inclusive. For example, rows 5 to 8 give first 5, count 4 and
                // last 8.
                final int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

                // Scans only the visible data rows, mapping list row i to recommendList index i -
                // HEADER_COUNT, so first 5 reads index 1. The scan stops once both statistics are
                // sent, and the continue lets one item count for only one type.
                if ((!fwJbStatSent || !yxStatSent) && firstVisibleItem >= HEADER_COUNT) {
                    for (int i = firstVisibleItem; i < lastVisibleItem + 1; i++) {
                        if (fwJbStatSent && yxStatSent) {
                            break;
                        }
                        final int dPosition = i - HEADER_COUNT;
                        if (dPosition < recommendList.size() && recommendList.get(dPosition) instanceof RecommendList) {
                            RecommendList recommendItem = (RecommendList) recommendList.get(dPosition);
                            if (!yxStatSent && "YX".equals(recommendItem.getJumpCommand())) {
                                yxStatSent = true;
                                FeatureGate.onTaskStart("FindPageDisplayStatistics findToolBoxFragment viewChild.getTag().equals(YX)");
                                FindPageDisplayStatistics.getInstance().recordSpecificTypeDisplay(getActivity(), FindPageDisplayStatistics.TYPE_2);
                                continue;
                            }
                            if (!fwJbStatSent && "FWJB".equals(recommendItem.getJumpCommand())) {
                                fwJbStatSent = true;
                                FindPageDisplayStatistics.getInstance().recordSpecificTypeDisplay(getActivity(), FindPageDisplayStatistics.TYPE_1);
                                continue;
                            }
                        }

                    }
                }

                if (listAdapter != null && listAdapter.isSelected(firstVisibleItem)) {
                    int position = firstVisibleItem - fwToolList.size();
                    onScrollPositionChanged(position - listAdapter.headerCount);
                }
                if (listAdapter != null && listAdapter.isSelected(lastVisibleItem)) {
                    int position = lastVisibleItem - fwToolList.size();
                    onScrollPositionChanged(position - listAdapter.headerCount);
                }
                // Offsets are tracked only while one of the first three rows is on top. Deeper in
                // the list, a fixed 260 is posted on every scroll.
                if (firstVisibleItem < 3) {
                    firstVisiblePosition = firstVisibleItem;
                    View child = view.getChildAt(0);
                    if (child != null) {
                        ScrollOffset offset = (ScrollOffset) itemOffsets.get(firstVisibleItem);
                        if(offset == null) {
                            offset = new ScrollOffset();
                        }
                        offset.height = child.getHeight();
                        offset.top = child.getTop();
                        // Stores the measured row under its position, replacing any earlier record
                        // for it.
                        itemOffsets.append(firstVisibleItem,offset);
                    }
                    int offset = getScrolledOffset();
                    // Offset 1 falls in the first branch, so only 0 or a negative offset reaches
                    // the counting branch. For example, scrolling back to offset 0 posts
                    // IndexEvent(0) four times and then stops until a larger offset resets the
                    // counter.
                    if(offset >= 1 && offset<=211){
                        scrollCounter = 0;
                        EventBus.getDefault().post(new ActionEvents.IndexEvent(offset));
                    }else if (offset > 211) {
                        scrollCounter = 0;
                        EventBus.getDefault().post(new ActionEvents.IndexEvent(offset));
                    }else if(offset <= 1){
                        scrollCounter++;
                        if(scrollCounter < 5) {
                            EventBus.getDefault().post(new ActionEvents.IndexEvent(0));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new ActionEvents.IndexEvent(260));
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

    }

    public void onScrollPositionChanged(int adapterPosition) {
        if (adapterPosition <= recommendList.size() - 1 && adapterPosition < 0) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v == topButton) {
            refreshLayout.getListView().smoothScrollToPosition(0);
            EventBus.getDefault().post(new ActionEvents.IndexEvent(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataLoader.release();
        EventBus.getDefault().unregister(this);
        anjianLoader.cancelRequest();
        anjianLoader = null;
        fwAddPresenter.cancel();
        dataLoader.stopAd();
        statisticsHelper.cancelRequests();
    }

    /**
     * Code 4 is the tool switch: "1" loads the recommended tools, and any other label hides the
     * tool view and marks the tool load done. Code 5 is the pairs switch, and it always marks the
     * switch as loaded. Code 2 carries JSON.
     */
    public void onEventMainThread(ActionEvents.VersionEvent event) {
        switch (event.getCode()) {
            case 4:
                FeatureGate.onTaskStart("Constants.SITE_FIND_RECOMMEND==" + event.getLabel());
                if ("1".equals(event.getLabel())) {
                    anjianLoader.loadRecommendTools("GetAnJianRecommendedToolsList", 1, getActivity(), 200);
                } else {
                    recommendToolView.setVisibility(View.GONE);
                    isLoadFwAddData = true;
                }
                break;
            case 5:
                isLoadPairsSwitch = true;
                FeatureGate.onTaskStart("Constants.SITE_FIND_MY_GAMES 加载开关数据完成:");
                if ("1".equals(event.getLabel())) {
                    pairsSwitchOn = true;
                    messageHandler.obtainMessage(MSG_RECOMMEND_LIST).sendToTarget();
                } else {
                    pairsSwitchOn = false;
                    pairsView.setVisibility(View.GONE);
                }
                break;
            case 2:
                String logRequest = event.getLabel();

                // A label of "0" is skipped. Otherwise ShowSite is applied only when Status is "1"
                // and checkLogin returns false. Malformed JSON is printed and otherwise ignored.
                if (!"0".equals(logRequest)) {
                    String tag = "onEventMainThread --> json="+logRequest;
                    try {
                        JSONObject jsonObject = new JSONObject(logRequest);
                        String log = jsonObject.getString("Status");
                        if (TextUtils.equals(log, "1") && !checkLogin()) {
                            showSite = jsonObject.getString("ShowSite");
                            if(listAdapter != null) {
                                listAdapter.setSelectedPositions(showSite);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        volleyFailed = false;
        whitelistFailed = false;
        // This application flag is one-shot. It shows the permission dialog when overlays are not
        // allowed, and otherwise sends this task to the back.
        if (BaseApplication.getInstance().isOpenMiUIDialog) {
            BaseApplication.getInstance().isOpenMiUIDialog = false;
            boolean isFloatingAvailable = AlertWindowUtil.canShowAlertWindow(getActivity());
            if (!isFloatingAvailable) {
                AppOpsDialog appOpsDialog = new AppOpsDialog(getActivity(), R.style.Dialog);//dialog样式
                appOpsDialog.show();
            } else {
                getActivity().moveTaskToBack(true);
            }
        }
        // A stored payment success triggers one refresh, and the preference is then cleared.
        if (PrefsUtil.getBoolean(getActivity(), "share_file_name", "pay_success", false)) {
            refresh();
            PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "pay_success", false);
        }
    }

    /**
     * Only a true hidden flag triggers a refresh.
     */
    public void onEventMainThread(ActionEvents.HiddenEvent event) {
        FeatureGate.onTaskStart("FindToolBoxFragment Event.RefreshAdEvent ");
        if (event.isHidden()) {
            refresh();
        }

    }

    /**
     * Needs overlay permission first; without it, a toast and the permission dialog appear. With
     * it, the game is launched if it is installed and is not this app, this task goes to the back,
     * and the script list dialog appears when the floating window setting is on.
     */
    public void onEventMainThread(ActionEvents.GameEvent event) {
        if (event.ready) {
            FwGameListInfo gameInfo = event.game;
            if (!AlertWindowUtil.canShowAlertWindow(getActivity())) {
                ToastUtils2.show(getActivity(), "没有开启浮窗权限，请开启!");
                new AppOpsDialog(getActivity(), R.style.Dialog).show();
            } else {
                if (!getActivity().getPackageName().equals(gameInfo.getPackageNames())
                        && AppUtils.isPackageInstalled(getActivity(), gameInfo.getPackageNames())) {
                    AppUtils.launchApp(getActivity(), gameInfo.getPackageNames());
                }
                getActivity().moveTaskToBack(true);
                if (SettingsPrefs.isFloatingWindowEnabled(getActivity())) {
                    AllScriptListDialogVa.showIfAbsent(BaseApplication.getInstance());
                }
            }
        }
    }

    /**
     * Records the click, then routes by jump command. FWJB goes through MillionAnswerPresenter as
     * a type-1 page jump. Other commands map to a page type, so "DZ" with jumpOutside gives 5 and
     * "SQ" gives 4.
     */
    private void openRecommendItem(Object object) {
        if (object instanceof RecommendList) {

            RecommendList recommendItem = (RecommendList) object;
            statisticsHelper.recordItemClick(getActivity(), 3, recommendItem.getTitle());
            AppBuriedClickAgent.get().onEvent(getActivity(), 1006,
                    "推荐游戏","");
            String message = "toCallFindToolAppInfo --> jumpCommand=" + recommendItem.getJumpCommand();
            if ("FWJB".equals(recommendItem.getJumpCommand())) {
                PageJumpBean pageJumpBean = new PageJumpBean();
                pageJumpBean.mContext = getActivity();
                pageJumpBean.title = recommendItem.getTitle();
                pageJumpBean.content = recommendItem.getJumpValue();
                pageJumpBean.type = 1;
                MillionAnswerPresenter.getInstance().setPageJump(pageJumpBean);
                MillionAnswerPresenter.getInstance().requestSwitch(getActivity());

            } else {
                int pageType = 0;
                // A missing jump command is switched on as its text form, so it counts as
                // unknown. Unknown commands keep pageType 0.
                switch (String.valueOf(recommendItem.getJumpCommand())) {
                    case "SQ":
                        pageType = 4;
                        break;
                    case "FWJB":
                        pageType = 1;
                        break;
                    case "YX":
                        pageType = 2;
                        // For YX, the game ID as text becomes the jump value, so the empty check
                        // below does not block it.
                        recommendItem.setJumpValue(String.valueOf(recommendItem.getGameID()));
                        break;
                    case "DZ":
                        pageType = recommendItem.isJumpOutside() ? 5 : 3;
                        break ;
                }
                // An item with an empty jump value does not navigate.
                if (!TextUtils.isEmpty(recommendItem.getJumpValue()))
                    PageJumper.jumpToPage(getActivity(), pageType, recommendItem.getTitle(), recommendItem.getJumpValue());
            }
        }
    }

    @Override
    public void onLoading() {
        isLoadPairsSwitch = isLoadFwAddData = true;
        whitelistFailed = true;
        FeatureGate.onTaskStart("加载白名单数据失败" + isLoadAnjianData);
        checkDisplayFailure();
    }

    /**
     * Runs the same one-time YX and FWJB statistics as the scroll scan, but over a list passed in.
     * It stops early once both are sent.
     */
    public void checkStatisticsForList(List<RecommendList> listData) {
        if (!fwJbStatSent || !yxStatSent) {
            for (int i = 0; i < listData.size(); i++) {
                if (fwJbStatSent && yxStatSent) {
                    break;
                }
                RecommendList item = listData.get(i);
                if (!yxStatSent && "YX".equals(item.getJumpCommand())) {
                    yxStatSent = true;
                    FeatureGate.onTaskStart("FindPageDisplayStatistics findToolBoxFragment viewChild.getTag().equals(YX)");
                    FindPageDisplayStatistics.getInstance().recordSpecificTypeDisplay(getActivity(), FindPageDisplayStatistics.TYPE_2);
                    continue;
                }
                if (!fwJbStatSent && "FWJB".equals(item.getJumpCommand())) {
                    fwJbStatSent = true;
                    FindPageDisplayStatistics.getInstance().recordSpecificTypeDisplay(getActivity(), FindPageDisplayStatistics.TYPE_1);
                    continue;
                }
            }
        }
    }

    /**
     * The first value fills the download prompt and the second goes to the confirm dialog. The
     * dialog is given this fragment as its action-bar listener.
     */
    public void onEventMainThread(GameHolders.StringPairHolder option) {
        String message = getString(R.string.down_apk_tips, option.first);
        DialogShower.showConfirmWithText(getChildFragmentManager(), this, FloatEditBean.getStartDownloadFlloatBean(getActivity(), message), option.second);
    }


    @Override
    public void onToolsLoaded(FwRecommendToolsData result) {
        fwToolList.clear();
        fwToolList.addAll(result.Data);
        FeatureGate.onTaskStart("加载蜂窝后台添加数据完成");
        isLoadFwAddData = true;
        messageHandler.obtainMessage(MSG_FW_TOOLS).sendToTarget();
    }

    /**
     * Ignored when both the list and the whitelist have failed. Otherwise, once the pairs switch
     * is known, the pairs fill is tried again, which pairsShown still limits to once.
     */
    public void onEventMainThread(ActionEvents.OpenEvent event) {
        FeatureGate.onTaskStart("Event.LoadFWooDataComplete 加载匹配本地数据完成:" + isLoadPairsSwitch);
        if (whitelistFailed && volleyFailed) {
            return;
        }
        if (isLoadPairsSwitch) {
            messageHandler.obtainMessage(MSG_RECOMMEND_LIST).sendToTarget();
        }

    }

    @Override
    public void onClose() {
        isLoadFwAddData = true;
        fwToolList.clear();
        messageHandler.obtainMessage(MSG_FW_TOOLS).sendToTarget();
        FeatureGate.onTaskStart("蜂窝後台数据加载失败");
    }

    @Override
    public void onAction(ActionBarOperaEnum operaEnum, Object data) {
        switch (operaEnum) {
            case START_DOWNLOAD: {
                String url = (String) data;
                EventBus.getDefault().post(new GameHolders.StringHolder(url));
            }
            break;
        }
    }

    /**
     * When focus returns, all display statistics are re-armed, any shown list items are cleared
     * and a refresh starts. The refresh guard can still skip that refresh.
     */
    public void onEventMainThread(ActionEvents.FocusEvent event) {
        FeatureGate.onTaskStart("FindPageDisplayStatistics findToolBoxFragment Event.RefreshFindPageStatisEvent " + event.focused);
        if (event.focused) {
            fwJbStatSent = yxStatSent = adStatSent = recommendStatSent = pairsStatSent = false;
            if (recommendList.size() > 0 && listAdapter != null) {
                recommendList.clear();
                listAdapter.notifyDataSetChanged();
            }
            refresh();
        }
    }

    /**
     * Sends the same click event, with the same id and label, that initViewData sends.
     */
    public void onEventMainThread(ActionEvents.StopEvent event) {
        AppBuriedClickAgent.get().onEvent(getActivity(), 1005,
                "发现","");
    }
}
