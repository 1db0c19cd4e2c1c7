/*
 * Shows a swipe-to-refresh list of games under two header views, one for recommended tools and one
 * for matched pairs, plus a letter index bar and a search entry. Taps lead to a float-window
 * check, a download dialog or a page jump. initDataAfterView starts a games request and a tools
 * request through two presenters. onSuccess converts the games on a worker thread and passes them
 * to mHandler, which sorts them and binds the adapter; the tools callbacks fill the first header.
 * The pairs header is filled from the hosting MainActivity's fields, either during setup or after
 * a LoadFWooDataComplete event. Load flags and two failure flags decide when the error layout
 * replaces the content, and onResume clears the failure flags.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.activity.find.adapter.FwBoutiqueAdapter;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwRecommendToolsInf;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsData;
import com.zalrezo.mobileanjian.activity.find.model.response.FwRecommendToolsInfo;
import com.zalrezo.mobileanjian.activity.find.model.response.PageJumpBean;
import com.zalrezo.mobileanjian.activity.find.presenter.FindFwRecommendToolsPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwMillionAnswerPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwObtainAllGamePresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.PageJumpOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.FwVipBoutiqueStatistics;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.activity.find.view.FwVipHeadRecommendToolView;
import com.zalrezo.mobileanjian.activity.find.view.FwVipHeaderPairsView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.InstallAppResult;
import app.util2.ScreenUtils;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.view.floatview.va.DownloadFeWooApkDialog;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 蜂窝外挂---vip精品版本
 */
public class FwooVipFragment extends BasicFragment implements View.OnClickListener,
        FwObtainAllGameInf, FwRecommendToolsInf {

    /**
     * Log tag used by onSuccess.
     */
    public static final String TAG = FwooVipFragment.class.getSimpleName();

    /**
     * 游戏列表中，2个头部试图
     */
    public static final int HEADER_VIEW_COUNT = 2;

    /**
     * VIP用户标识
     */
    public static final int VIP_ACCOUNT = 1;
    /**
     * Holds HEADER_VIEW_COUNT header rows before the game rows, so a list position equals a game
     * index plus 2. onItemClick and the index bar both convert between the two.
     */
    private ListView mListView;

    /**
     * 侧边栏
     */
    private QuickIndexBar mQuickIndexBar;

    /**
     * 字母显示
     */
    private TextView mTvShowHint;
    /**
     * Pulling is allowed only while the list is scrolled exactly to its top (see onScroll). A pull
     * re-sends only the tools request, so the game list is not reloaded by it.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 蜂窝所有数据
     */
    private ArrayList<FwGameListInfo> fwGameListInfos = new ArrayList<>();
    /**
     * 特殊显示的，特殊字符
     */
    private ArrayList<FwGameListInfo> filteredListInfos = new ArrayList<>();

    /**
     * 搜索框布局
     */
    private LinearLayout serachLayout;

    /**
     * 搜索框
     */
    private TextView searchTip;

    /**
     * Created on the first initData call and bound to fwGameListInfos itself. Later loads
     * therefore change that list in place and call notifyDataSetChanged instead of replacing the
     * list.
     */
    private FwBoutiqueAdapter mAdapter;

    /**
     * The three state layouts: content, loading spinner and network error. displayContent,
     * loadFailureDisplay and the no-network branches decide which of them is visible.
     */
    private LinearLayout mLinearContent;
    private LinearLayout mLinearLoading;
    private LinearLayout mLinearNetworkError;

    /**
     * 重新加载
     */
    private TextView mTvRefresh;

    /**
     * Message inside the error layout. It is set to the no-network text, or to the toolbox failure
     * text when a load fails.
     */
    private TextView mTvTips;

    /**
     * Milliseconds the index letter hint stays visible after the last letter change.
     */
    public static final int TIME_TEXT_DISPLAY = 500;

    /**
     * The last posted hide task for the letter hint, kept so that the next letter change can
     * cancel it.
     */
    private Runnable mHideHintRunnable;

    /**
     * 头部的点赞+热门游戏试图的
     */
    private FwVipHeaderPairsView mHeaderPairsView;
    /**
     * 头部匹配游戏数据
     */
    private List<FwGameListInfo> pairDatas = new ArrayList<>();
    /**
     * Message codes for mHandler: 11 carries the converted game list from the worker thread, and
     * 12 asks for the pairs header to be filled.
     */
    private static final int MSG_LOAD_COMPLETE_AUXILIARY = 11;
    private static final int MSG_LOAD_COMPLETE_PAIRS = 12;
    /**
     * 是否已经加载到点赞数据
     */
    private boolean isLoadCompletePairs = false;
    /**
     * 工具数据是否加载完成
     */
    private boolean isLoadFwTool = false;
    /**
     * 游戏数据是否加载完成
     */
    private boolean isLoadFwGame = false;

    /**
     * 获取所有游戏
     */
    private FwObtainAllGamePresenter obtainAllGamePresenter;

    /**
     * 工具箱
     */
    private FindFwRecommendToolsPresenter fwRecommendToolsPresenter;

    /**
     * 顶部头像
     */
    private ImageView mHeadIcon;

    /**
     * 头部推荐工具显示的试图
     */
    private FwVipHeadRecommendToolView headRecommendToolView;

    /**
     * 右上角的二维码，或者vip标志
     */
    private ImageView mImgVipCrown, mImgSweepCode;
    /**
     * 是否刷新模式
     */
    private boolean isRefresh = false;

    /**
     * Bound to the looper of the thread that builds the fragment. onSuccess relies on it to bring
     * the converted list back from its worker thread before any view is touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_COMPLETE_AUXILIARY: {
                    swipeRefreshLayout.setRefreshing(false);
                    // Clearing before adding makes a reload replace the old games rather than
                    // append to them. The list object itself is kept because the adapter holds it.
                    fwGameListInfos.clear();
                    fwGameListInfos.addAll((List<FwGameListInfo>) msg.obj);
                    initData();
                    isRefresh = false;
                }
                break;
                case MSG_LOAD_COMPLETE_PAIRS: {
                    // When both the tools request and the games request have failed, the error
                    // layout is shown and the pairs header is left unfilled.
                    if (isObtainDataFailure && isFwGameFailure) {
                        loadFailureDisplay();
                        break;
                    }

                    // Fills the pairs header at most once. This runs only if the header is still
                    // unfilled and the activity reports pair data loaded with at least one entry.
                    // The activity's list is assigned by reference, not copied.
                    if (!isLoadCompletePairs && ((MainActivity) getActivity()).isLoadPairs && ((MainActivity) getActivity()).fwPairDataList.size() > 0) {
                        pairDatas = ((MainActivity) getActivity()).fwPairDataList;
                        mHeaderPairsView.updateView(pairDatas);
                        mHeaderPairsView.setVisibility(View.VISIBLE);
                        isLoadCompletePairs = true;
                        // Filled pairs alone are enough to replace the loading or error layout
                        // with the content.
                        displayContent();
                    }
                }
                break;
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fw_boutique, container, false);

        mQuickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index);
        mListView = (ListView) view.findViewById(R.id.lv_list);
        mTvShowHint = (TextView) view.findViewById(R.id.tv_hint);

        serachLayout = (LinearLayout) view.findViewById(R.id.ffb_search_layout);
        searchTip = (TextView) view.findViewById(R.id.search_tip);
        searchTip.setHint(R.string.search_fw_game);

        mLinearContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mLinearLoading = (LinearLayout) view.findViewById(R.id.loading_view_include);
        mLinearNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);
        mTvRefresh = (TextView) view.findViewById(R.id.vel_error_btn);
        mTvTips = (TextView) view.findViewById(R.id.vel_error_tips);

        mHeadIcon = (ImageView) view.findViewById(R.id.abmsl_head_icon);
        mImgVipCrown = (ImageView) view.findViewById(R.id.iv_vip_crown);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mHeaderPairsView = new FwVipHeaderPairsView(getActivity());
        headRecommendToolView = new FwVipHeadRecommendToolView(getActivity());

        mHeaderPairsView.setVisibility(View.GONE);
        headRecommendToolView.setVisibility(View.GONE);
        // Both headers are built in code and hidden until their data arrives. They are added
        // before any adapter is set, tools first and then pairs, which produces the fixed offset
        // of 2.
        mListView.addHeaderView(headRecommendToolView);
        mListView.addHeaderView(mHeaderPairsView);
        mImgSweepCode = (ImageView) view.findViewById(R.id.iv_right_icon);
        // INVISIBLE keeps the icon's layout space while hiding it; onClick still handles its id.
        mImgSweepCode.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void initDataAfterView() {
        // Registers the two onEventMainThread handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        // The spinner starts off. onScroll decides whether pulling is enabled.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.blue);

        // The avatar and VIP crown are shown only when both the app account and the SyteRex account
        // are logged in.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
            isDisplayVipInfo();
        }
        // Both presenters report back to this fragment. Games arrive through onSuccess or
        // onFailure, and tools through onObtainDataSuccess or onObtainDataFailure.
        obtainAllGamePresenter = new FwObtainAllGamePresenter(this);
        fwRecommendToolsPresenter = new FindFwRecommendToolsPresenter(this);

        //有网络
        if (NetworkUtil.isAvailable(getActivity())) {
            // Without a network, neither request is sent and only the network-error layout is
            // shown. The reload button in onClick retries through loadGames.
            loadGames();
        } else {
            mLinearLoading.setVisibility(View.GONE);
            mLinearContent.setVisibility(View.GONE);
            mLinearNetworkError.setVisibility(View.VISIBLE);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows at positions 0 and 1 are ignored. For example, position 5 opens the
                // game at index 3 of fwGameListInfos.
                if (position >= HEADER_VIEW_COUNT) {
                    // Without float-window permission, only the guide dialog is shown and nothing
                    // else happens.
                    if (!DeviceTypeUtils.isFloatWindowOpAllowed(getContext())) {
                        new GuideEnableFloatWindowDialog(getContext(), R.style.Dialog).show();
                        return;
                    } else {
                        FwGameListInfo fwGameListInfo = fwGameListInfos.get(position - HEADER_VIEW_COUNT);
                        // Shared script state is set before branching. gameNames is cleared again
                        // on the page-jump path, so only the download-dialog path keeps it.
                        FwScriptInfoManager.getInstance().isStartCountTimer = true;
                        FwScriptInfoManager.getInstance().gameNames = fwGameListInfo.getGameNames();

                        // The lookup returns an installed flag and a package name. When the game
                        // is installed, that name replaces the game's package names before the
                        // game is stored in FwScriptInfoManager.
                        InstallAppResult installAppResult = ScreenUtils.getInstallResult(getActivity(), fwGameListInfo.getPackageNames());
                        // An installed game on a device where isEntranceVa holds opens the
                        // download dialog, unless one is already showing. Every other case falls
                        // through to a type 1 page jump keyed by the game ID.
                        if (installAppResult.isInstall && DeviceTypeUtils.isEntranceVa(getContext())) {
                            fwGameListInfo.setPackageNames(installAppResult.packageName);
                            FwScriptInfoManager.getInstance().setFwGameInfo(fwGameListInfo);
                            if (!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog()) {
                                DownloadFeWooApkDialog.showDownloadFeWooDialog(getContext(), fwGameListInfo.getGameNames());
                            }
                        } else {
                            if (installAppResult.isInstall) {
                                fwGameListInfo.setPackageNames(installAppResult.packageName);
                                FwScriptInfoManager.getInstance().setFwGameInfo(fwGameListInfo);
                            }

                            FwScriptInfoManager.getInstance().gameNames = null;
                            // The jump is deferred: FwMillionAnswerPresenter receives the bean
                            // first and then getMillionAnswerSwitch is called. Calling it in the
                            // other order would leave the presenter without this game's bean.
                            PageJumpBean pageJumpBean = new PageJumpBean();
                            pageJumpBean.mContext = getActivity();
                            pageJumpBean.content = String.valueOf(fwGameListInfo.getGameID());
                            pageJumpBean.type = 1;
                            pageJumpBean.title = fwGameListInfo.getTopicName();
                            FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                            FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(getActivity());
                        }
                    }
                }
            }
        });

        // Handles pair data the activity already holds when setup runs, instead of waiting for the
        // LoadFWooDataComplete event. It uses the same once-only guard as message 12 but does not
        // call displayContent.
        if (!isLoadCompletePairs && ((MainActivity) getActivity()).isLoadPairs && ((MainActivity) getActivity()).fwPairDataList.size() > 0) {
            LogUtils.logError("FwooVipFragment 蜂窝本地匹配数据提前完成");
            pairDatas = ((MainActivity) getActivity()).fwPairDataList;
            mHeaderPairsView.updateView(pairDatas);
            mHeaderPairsView.setVisibility(View.VISIBLE);
            isLoadCompletePairs = true;
        }

    }

    /**
     * 加载全部游戏等的数据
     */
    private void loadGames() {
        //获取全部游戏列表数据
        obtainAllGamePresenter.obtainAllGames();
        //获取工具列表数据
        fwRecommendToolsPresenter.fwRecommendToolsDataOpera("GetHoneycombRecommendedToolsList", 1, getActivity(), 200);
    }

    @Override
    public void initListener() {
        mHeadIcon.setOnClickListener(this);
        serachLayout.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);

        // Scanning from the top, the first game whose pinyin starts with the chosen letter is
        // selected. If no game matches, the selection stays where it is. Each pinyin must be at
        // least one character long for substring(0, 1).
        mQuickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                showLetter(letter);
                for (int i = 0; i < fwGameListInfos.size(); i++) {
                    if (TextUtils.equals(fwGameListInfos.get(i).getPinyin().substring(0, 1), letter)) {
                        //选择指定位置
                        mListView.setSelection(i + HEADER_VIEW_COUNT);
                        break;
                    }
                }
            }
        });

        headRecommendToolView.setItemClickStatistics(new FwVipHeadRecommendToolView.RecommendToolItemClick() {
            @Override
            public void onclickStatistics(String title) {
                // Reports the tapped tool's title to the VIP boutique click statistics.
                FwVipBoutiqueStatistics.getInstance().fwVipBoutiqueClickStatistics(getActivity(), FwVipBoutiqueStatistics.RECOMMEND_TOOL_CLICK_STATIS, title);
            }

            @Override
            public void onClickItem(int type, FwRecommendToolsInfo fwRecommendToolsInfo) {
                // The same permission gate as game rows: without float-window permission, only the
                // guide dialog appears.
                if (!DeviceTypeUtils.isFloatWindowOpAllowed(getContext())) {
                    new GuideEnableFloatWindowDialog(getContext(), R.style.Dialog).show();
                    return;
                }
                FwScriptInfoManager.getInstance().isStartCountTimer = true;
                // An installed tool package gets a FwGameListInfo built from the tool's fields,
                // which is stored as the current game. The game ID is set only when LinkContent is
                // numeric; otherwise it is left unset.
                if (!TextUtils.isEmpty(fwRecommendToolsInfo.PackageName) && AppUtil.isAInstallPackage(getActivity(), fwRecommendToolsInfo.PackageName)) {
                    FwGameListInfo fwGameListInfo = new FwGameListInfo();
                    fwGameListInfo.setPackageNames(fwRecommendToolsInfo.PackageName);
                    fwGameListInfo.setIconUrl(fwRecommendToolsInfo.Icon);
                    if (PageJumpOpera.isNumeric(fwRecommendToolsInfo.LinkContent)) {
                        fwGameListInfo.setGameID(Long.parseLong(fwRecommendToolsInfo.LinkContent));
                    }
                    fwGameListInfo.setTopicName(fwRecommendToolsInfo.Title);
                    FwScriptInfoManager.getInstance().setFwGameInfo(fwGameListInfo);

                    // On isEntranceVa devices an installed tool never jumps. A numeric LinkContent
                    // opens the download dialog unless one is already showing; otherwise a
                    // parameter-error toast is shown.
                    if (DeviceTypeUtils.isEntranceVa(getContext())) {
                        if (PageJumpOpera.isNumeric(fwRecommendToolsInfo.LinkContent)) {

                            if (!DownloadFeWooApkDialog.isShowingDownloadFeWooDialog()) {
                                DownloadFeWooApkDialog.showDownloadFeWooDialog(getContext(), fwRecommendToolsInfo.Title);
                            }
                        } else {
                            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.fw_params_set_error));
                        }
                        return;
                    }

                    // Type 1 goes through FwMillionAnswerPresenter just like a game row; any other
                    // type is passed straight to PageJumpOpera.pageJump.
                    if (type == 1) {
                        PageJumpBean pageJumpBean = new PageJumpBean();
                        pageJumpBean.mContext = getActivity();
                        pageJumpBean.content = fwRecommendToolsInfo.LinkContent;
                        pageJumpBean.type = type;
                        pageJumpBean.title = fwRecommendToolsInfo.Title;
                        FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                        FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(getActivity());
                    } else {
                        PageJumpOpera.pageJump(getActivity(), type, fwRecommendToolsInfo.Title, fwRecommendToolsInfo.LinkContent);
                    }
                    return;
                }

                // Reached when the tool has no package name or the package is not installed. The
                // same type-based jump runs, but no game info is stored.
                if (type == 1) {
                    PageJumpBean pageJumpBean = new PageJumpBean();
                    pageJumpBean.mContext = getActivity();
                    pageJumpBean.content = fwRecommendToolsInfo.LinkContent;
                    pageJumpBean.type = type;
                    pageJumpBean.title = fwRecommendToolsInfo.Title;
                    FwMillionAnswerPresenter.getInstance().setPageJumpBean(pageJumpBean);
                    FwMillionAnswerPresenter.getInstance().getMillionAnswerSwitch(getActivity());
                } else {
                    PageJumpOpera.pageJump(getActivity(), type, fwRecommendToolsInfo.Title, fwRecommendToolsInfo.LinkContent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefresh blocks a second pull while one is running. initData, both tools
                // callbacks and onFailure reset it.
                if (!isRefresh) {
                    if (NetworkUtil.isAvailable(getActivity()) && !isRefresh) {
                        isRefresh = true;
                        mLinearNetworkError.setVisibility(View.GONE);
                        mLinearLoading.setVisibility(View.GONE);
                        fwRecommendToolsPresenter.fwRecommendToolsDataOpera("GetHoneycombRecommendedToolsList", 1, getActivity(), 200);
                    } else {
                        // Without network the spinner is stopped and the error text is set, but
                        // the error layout is not made visible here.
                        mTvTips.setText(getString(R.string.no_net_text));
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Pulling is allowed only when adapter position 0 is the first visible row and its
                // top edge is flush with the list top. An empty list with no child views keeps
                // pulling disabled. This stops a pull from starting while the list is scrolled
                // partway.
                boolean enable = false;
                if (mListView != null && mListView.getChildCount() > 0) {

                    // 检查是否已到达索引0，如果ListView滚动到顶部，
                    boolean firstItemVisible = mListView.getFirstVisiblePosition() == 0;

                    // 检查是否已达到第一项完全可见的位置
                    boolean topOfFirstItemVisible = mListView.getChildAt(0).getTop() == 0;
                    // 启用或禁用SwipeRefreshLayout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeRefreshLayout.setEnabled(enable);
            }
        });
        mImgSweepCode.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sorts by the natural order of FwGameListInfo, then moves entries whose pinyin starts
        // with '#' to the end of the list.
        Collections.sort(fwGameListInfos);
        filteredListInfos.clear();
        //遍历集合,特殊字符的单独取出来
        for (Iterator<FwGameListInfo> iterator = fwGameListInfos.iterator(); iterator.hasNext(); ) {
            FwGameListInfo fwGameListInfo = iterator.next();
            // Only the leading run of such entries is moved, because the loop stops at the first
            // entry without '#'. For example, [#1, #2, A, B] becomes [A, B, #1, #2], but a '#'
            // entry sorted after A stays where it is.
            if (fwGameListInfo.getPinyin().startsWith("#")) {
                filteredListInfos.add(fwGameListInfo);
                iterator.remove();
            } else {
                break;
            }
        }
        //把特殊字符添加到最后面
        if (filteredListInfos.size() > 0) {
            fwGameListInfos.addAll(fwGameListInfos.size(), filteredListInfos);
        }
        displayContent();
        // Uses the application context when the fragment has no activity, so the adapter can still
        // be built.
        if (mAdapter == null) {
            Context mContext;
            if (getActivity() != null) {
                mContext = getActivity();
            } else {
                mContext = BaseApplication.getInstance().getApplicationContext();
            }
            mAdapter = new FwBoutiqueAdapter(fwGameListInfos, mContext);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        isRefresh = false;
    }

    /**
     * 显示正确的字母
     */
    private void showLetter(String letter) {
        // The hint shows the tapped letter until the delayed task below hides it.
        mTvShowHint.setText(letter);
        mTvShowHint.setVisibility(View.VISIBLE);
        // Only the previous hide runnable is removed; queued MSG_LOAD_COMPLETE_* messages are
        // kept. Repeated letter taps restart the 500 ms hide timer.
        mHandler.removeCallbacks(mHideHintRunnable);
        mHideHintRunnable = new Runnable() {

            @Override
            public void run() {
                mTvShowHint.setVisibility(View.GONE);
            }
        };
        mHandler.postDelayed(mHideHintRunnable, TIME_TEXT_DISPLAY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ffb_search_layout: //搜索
                // Passes the list as it currently stands, which is empty until games arrive.
                IntentUtil.toFindSearchFWGameActivity(getActivity(), fwGameListInfos);
                break;
            case R.id.abmsl_head_icon://头像
                IntentUtil.toUserCenterActivity(getActivity());
                break;
            case R.id.vel_error_btn: //重新加载
                // Retries both requests and shows the spinner. Without network, only the error
                // text changes.
                if (NetworkUtil.isAvailable(getActivity())) {
                    mLinearNetworkError.setVisibility(View.GONE);
                    mLinearLoading.setVisibility(View.VISIBLE);
                    loadGames();
                } else {
                    mTvTips.setText(getString(R.string.no_net_text));
                }
                break;
            case R.id.iv_right_icon://右上角的二维码按钮
                // The sweep-code screen needs both logins, the same check used for the avatar
                // during setup. Otherwise the login screen opens.
                if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                    IntentUtil.toSweepCodeActivity(getActivity());
                } else {
                    IntentUtil.toLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages and the hint task are removed first, so no queued handler code touches
        // views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        obtainAllGamePresenter.cancelRequest();
        HoneycombPageStatisPresenter.getInstance().onCancel();
        FwVipBoutiqueStatistics.getInstance().onCancel();
    }

    /**
     * 获取所有游戏列表回调
     *
     * @param list
     */
    @Override
    public void onSuccess(final List<GameModel> list) {
        // Conversion runs on a new thread so the UI thread is not blocked. Results reach the views
        // only through message 11.
        SlLog.i(TAG, "onSuccess --> size=" + list.size());
        new Thread() {
            @Override
            public void run() {
                ArrayList<FwGameListInfo> loadedInfos = new ArrayList<>();
                for (GameModel fwGameInfo : list) {
                    FwGameListInfo fwGameListInfo = new FwGameListInfo();
                    fwGameListInfo.setGameID(fwGameInfo.GameID);
                    fwGameListInfo.setGameNames(fwGameInfo.GameNames);
                    fwGameListInfo.setIconUrl(fwGameInfo.IconUrl);
                    fwGameListInfo.setTopicName(fwGameInfo.TopicName);
                    fwGameListInfo.setPackageNames(fwGameInfo.PackageNames);
                    fwGameListInfo.setScriptCount(fwGameInfo.ScriptCount);
                    loadedInfos.add(fwGameListInfo);
                }
                // Set here, before the handler has bound the converted list.
                isLoadFwGame = true;
                //将消息发送回主线程
                mHandler.obtainMessage(MSG_LOAD_COMPLETE_AUXILIARY, loadedInfos).sendToTarget();
            }
        }.start();
    }

    @Override
    public void onFailure() {
        LogUtils.logError("onFailure--onFailure");
        // A games failure also ends any running refresh and stops the spinner.
        isRefresh = false;
        swipeRefreshLayout.setRefreshing(false);
        // The request counts as finished even though it failed, which allows the second check in
        // loadFailShow.
        isLoadFwGame = true;
        isFwGameFailure = true;
        loadFailShow();
    }

    /**
     * 加载失败的时候，显示内容
     */
    private void loadFailShow() {
        // The error shows when both requests have failed, or when tools and games have both
        // finished and the pairs are still unfilled. For example, if games fail, tools succeed and
        // there are no pairs, the second branch shows the error.
        if (isObtainDataFailure && isFwGameFailure) {
            LogUtils.logError("loadFailShow--loadFailureDisplay()");
            loadFailureDisplay();
        } else if (isLoadFwTool && !isLoadCompletePairs && isLoadFwGame) {
            loadFailureDisplay();
        }
    }

    /**
     * Hides only the spinner; mLinearContent keeps whatever visibility it had.
     */
    private void loadFailureDisplay() {
        mTvTips.setText(getString(R.string.no_net_text_findtoolbox));
        mLinearLoading.setVisibility(View.GONE);
        mLinearNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * 登录成功，退出登录的广播
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.ExitOrLoginAccountEvent event) {
        // On login the avatar and VIP state are refreshed. On logout the avatar is reset with the
        // round img_user options and the crown is hidden.
        if (event.isLogin()) {
            isDisplayVipInfo();
        } else {
            ImageLoader.getInstance().displayImage("", mHeadIcon, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            mImgVipCrown.setVisibility(View.GONE);
        }
    }

    /**
     * 登录之后，用户信息变更之后，判断用户是否是VIP用户
     */
    private void isDisplayVipInfo() {
        // The avatar reloads every time this runs. The crown is only ever shown here; hiding it
        // happens in the logout branch.
        ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, mHeadIcon, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        if (SyteRexManager.getInstance().getUserInfo().IsVip == VIP_ACCOUNT) {
            mImgVipCrown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载蜂窝数据完成
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.LoadFWooDataComplete event) {
        LogUtils.logError("FwooVipFragment Event.LoadFWooDataComplete 加载蜂窝本地匹配数据完成");
        // Posts message 12 unless both requests have failed, provided the activity has pair data.
        // The handler then re-checks the failure flags and the once-only guard on the main thread.
        if ((!isFwGameFailure || !isObtainDataFailure) && ((MainActivity) getActivity()).isLoadPairs && ((MainActivity) getActivity()).fwPairDataList.size() > 0) {
            mHandler.obtainMessage(MSG_LOAD_COMPLETE_PAIRS).sendToTarget();
        }
    }

    /**
     * 工具箱数据加载成功
     */
    @Override
    public void onObtainDataSuccess(FwRecommendToolsData fwRecommendToolsData) {
        // A tools success shows the content even before games arrive, and the tools data goes into
        // the first header.
        swipeRefreshLayout.setRefreshing(false);
        displayContent();
        headRecommendToolView.updateData(fwRecommendToolsData.Data);
        headRecommendToolView.setVisibility(View.VISIBLE);
        isLoadFwTool = true;
        isRefresh = false;
    }

    /**
     * 对内容部分进行显示
     */
    private void displayContent() {
        mLinearNetworkError.setVisibility(View.GONE);
        mLinearLoading.setVisibility(View.GONE);
        mLinearContent.setVisibility(View.VISIBLE);
    }

    /**
     * 工具箱数据、游戏数据是否加载失败
     */
    private boolean isObtainDataFailure = false;
    /**
     * Set by the two failure callbacks. Together they select the error layout in loadFailShow and
     * in message 12.
     */
    private boolean isFwGameFailure = false;

    /**
     * 工具箱数据加载失败
     */
    @Override
    public void onObtainDataFailure() {
        LogUtils.logError("onObtainDataFailure--");
        swipeRefreshLayout.setRefreshing(false);
        // Counts as finished for the tools-and-games check in loadFailShow.
        isLoadFwTool = true;
        headRecommendToolView.setVisibility(View.GONE);
        isObtainDataFailure = true;
        loadFailShow();
        isRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on every resume, so a failure recorded earlier no longer forces the error layout
        // or blocks the pairs header. The load-finished flags are not cleared.
        isObtainDataFailure = false;
        isFwGameFailure = false;
    }

}
