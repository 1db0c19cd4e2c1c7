/*
 * Shows either one game's script list (type 1) or the recently run scripts (type 2). Type, game id
 * and game name come from the activity intent and later from FWScriptInfoEvent. initDataAfterView
 * creates the presenter and calls firstLoadData, which picks the request by type. Results return
 * through parseScriptListData or parseScriptListFails, which set a new adapter or show the empty
 * or failed state. Pull-to-refresh, a pay-success flag found in onResume, and a login event all
 * reload through onRepeatRefresh. For type 1, a native iFlytek ad loads once an AdShowEvent for
 * site 3 allows it, and it appears when its image loads.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.FindFWScriptListActivity;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwScriptListtInf;
import com.zalrezo.mobileanjian.activity.find.listener.IFLYADListener;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwScriptListPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.IFLYADShowCountOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.manager.AdShowManager;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFwScriptListFragment extends FindBasicFragment implements FwScriptListtInf {

    /**
     * The only message the handler acts on; one is sent for each ad image that loads successfully.
     */
    private static final int MESSAGE_IFLYAD_COUNT_STATIS = 0x11;

    /**
     * Holds a copy of the last non-empty result and is rebuilt on every load.
     */
    private List<MyFavoriteInfo> scriptLists;
    private FwScriptUseAdapter mAdapter;
    private FwScriptListPresenter fwScriptListPresenter;
    private DownloadScriptSuccessReceive mReceiver;
    private String gameName;
    private long gameId;
    private int type;//1：游戏脚本列表，2：最近运行的脚本

    /**
     * Recreated on each type-1 load after the previous one is stopped, so only one is active at a
     * time.
     */
    private AdShowManager adShowManager;

    /**
     * Set by onRepeatRefresh and cleared by whichever path ends that load, which also calls
     * hideLoading.
     */
    private boolean isRefresh = false;

    // 科大讯飞广告
    private RelativeLayout mIFLYADContainer;
    private ImageView mImgDelIcon, mImgIFLYADShow;
    private TextView mTvIFLYAdMark;
    /**
     * First ad from the last loaded batch; the click handler and the image callback read it.
     */
    private NativeADDataRef nativeADDataRef;
    private IFLYNativeAd mIFLYAd;

    /**
     * Bound to the main looper; it calls requestCountStatistics with 3 for each
     * MESSAGE_IFLYAD_COUNT_STATIS.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_IFLYAD_COUNT_STATIS://讯飞广告统计
                    IFLYADShowCountOpera.requestCountStatistics(getActivity(), 3);
                    break;
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bus registration and the download receiver registered here are both undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        mReceiver = new DownloadScriptSuccessReceive();
        IntentFilter filter = new IntentFilter(DownloadScriptSuccessReceive.class.getName());
        BaseApplication.getInstance().registerReceiver(mReceiver, filter);
        // A missing type extra leaves 0, which matches neither branch in firstLoadData: nothing is
        // requested, but onLoadStart still runs.
        type = getActivity().getIntent().getIntExtra(FindFWScriptListActivity.class.getCanonicalName(), 0);
        gameId = getActivity().getIntent().getLongExtra("game_id", 0);
        LogUtils.logError("FindFwScriptListFragment gameId===" + gameId);

        gameName = getActivity().getIntent().getStringExtra("game_name");
        LogUtils.logError("FindFwScriptListFragment game_Name ===" + gameName);
        View view = inflater.inflate(R.layout.fragment_find_my_script, container, false);
        mIFLYADContainer = (RelativeLayout) view.findViewById(R.id.rl_find_iflyad_container);
        mImgIFLYADShow = (ImageView) view.findViewById(R.id.iv_find_iflyad_display);
        mImgDelIcon = (ImageView) view.findViewById(R.id.iv_find_delete_icon);
        mTvIFLYAdMark = (TextView) view.findViewById(R.id.tv_find_ilfyad_mark);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        // loadDataNextPage does nothing, so the load-more footer is hidden.
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        return view;
    }

    @Override
    public void initListener() {
        mImgIFLYADShow.setOnClickListener(this);
        mImgDelIcon.setOnClickListener(this);
        findSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRepeatRefresh();
            }
        });
    }

    @Override
    public void initActionbar() {
        // Called again from the FWScriptInfoEvent handler, so the title follows the latest game
        // name.
        fragmentOpera.iToolBarOpera(gameName);
    }

    @Override
    public void initDataAfterView() {
        initIFLYAd();
        // Must exist before firstLoadData, which calls it without a null check.
        fwScriptListPresenter = new FwScriptListPresenter(this);
        firstLoadData();
    }

    /**
     * Only the fields and title change here; the list is not reloaded, so the new id and type take
     * effect on the next load (refresh, resume after payment, login).
     */
    public void onEventMainThread(Event.FWScriptInfoEvent event) {
        gameName = event.getGameName();
        gameId = event.getGameId();
        type = event.getType();
        initActionbar();
    }

    private void initIFLYAd() {
        // Creates the ad object at most once and only for type 1. If a later event switches to
        // type 1, the object is created on the next firstLoadData, which calls this again.
        if (mIFLYAd == null && type == 1) {
            mIFLYAd = new IFLYNativeAd(getActivity(), "YOUR_IFLYAD_AD_UNIT_ID", mIFLYListener);
        }
    }

    public void onEventMainThread(Event.HideActivityEvent event) {
        if (event.isSuccss) {
            // Sends the whole task to the background instead of finishing the activity.
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public void firstLoadDataSuccess(Object object) {
    }

    @Override
    protected void loadDataNextPage() {

    }

    @Override
    protected void onRepeatRefresh() {
        // Set before firstLoadData so every exit path (no network, success, failure) knows to call
        // hideLoading.
        isRefresh = true;
        firstLoadData();
    }

    @Override
    protected void firstLoadData() {
        // With network and type 1: page statistics with 2, ad setup, a new AdShowManager asked
        // about site 3, then the list for gameId. With type 2: statistics with 5, then the
        // recently run list.
        if (NetworkUtil.isAvailable(getActivity())) {
            if (type == 1) {
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 2);
                initIFLYAd();
                // Stops the previous manager before replacing it, so repeated refreshes do not
                // leave older ones running.
                if (adShowManager != null) {
                    adShowManager.onStop();
                }
                adShowManager = new AdShowManager();
                adShowManager.AdIsShow(getActivity(), 3);
                fwScriptListPresenter.getScriptListByGameId((int) gameId);

            } else if (type == 2) {
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 5);
                fwScriptListPresenter.getRecentlyRunScriptList();
            }
            // Runs after the request is sent, and also when the type matches neither branch.
            onLoadStart();
        } else {
            // No request and so no result callback: a pull-to-refresh ends here.
            if (isRefresh) {
                hideLoading();
                isRefresh = false;
            }
            onLoadNotNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pay-success flag is consumed here: one reload, then it is reset to false so later
        // resumes do not reload again.
        if (SharepreferenceUtil.getSharePreBoolean(getActivity(), "share_file_name", "pay_success", false)) {
            onRepeatRefresh();
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", "pay_success", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what initView registered, then stops the presenter's request and the ad manager.
        EventBus.getDefault().unregister(this);
        BaseApplication.getInstance().unregisterReceiver(mReceiver);
        fwScriptListPresenter.stopRequest();
        fwScriptListPresenter = null;
        if (adShowManager != null) {
            adShowManager.onStop();
            adShowManager = null;
        }
        IFLYADShowCountOpera.cancelReqCountStatistics();

        mIFLYListener = null;
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_iflyad_display://广告
                // Clicks are forwarded only after an ad has loaded.
                if (nativeADDataRef != null) {
                    nativeADDataRef.onClicked(mImgIFLYADShow);
                }
                break;
            case R.id.iv_find_delete_icon://关闭广告
                // Hides the ad container until a later successful image load shows it again.
                mIFLYADContainer.setVisibility(View.GONE);
                break;
        }
    }

    //------------------------------------------空视图-----------------------------------------//
    @Override
    public View getEmptyView() {
        View view = LoadstatueViewFactory.getScriptListEmpty(getActivity().getApplicationContext(), mContentView);
        view.setVisibility(View.VISIBLE);
        TextView mTvTips = (TextView) view.findViewById(R.id.vel_error_tips);
        // The tip text is chosen by type; any other type keeps the layout's own text.
        if (type == 1) {
            mTvTips.setText(getString(R.string.no_script_list));
        } else if (type == 2) {
            mTvTips.setText(getString(R.string.no_use_script_record));
        }
        return view;
    }

    //---------------------------------------加载脚本列表-----------------------------------------//
    @Override
    public void parseScriptListData(List<MyFavoriteInfo> myFavoriteInfos) {
        // Ends the pull-to-refresh indicator first; loads not started by onRepeatRefresh leave
        // isRefresh false and skip this.
        if (isRefresh) {
            hideLoading();
            isRefresh = false;
        }

        if (type == 2) {
            // Only the recently run list posts its count, with 0 for null; for example, 4 items
            // post FwScriptCountEvent(1, 4).
            EventBus.getDefault().post(new Event.FwScriptCountEvent(1, myFavoriteInfos == null ? 0 : myFavoriteInfos.size()));
        }

        if (myFavoriteInfos != null && myFavoriteInfos.size() > 0) {
            onLoadSuccess();
            // A new list and adapter are made for every result, so a refresh replaces the rows
            // instead of appending to them.
            scriptLists = new ArrayList<>();
            scriptLists.addAll(myFavoriteInfos);
            mAdapter = new FwScriptUseAdapter(getActivity(), scriptLists, type);
            findSwipeRefreshLayout.getListView().setAdapter(mAdapter);
        } else {
            // Null and empty results both show the empty view.
            onLoadEmpty();
        }
    }


    @Override
    public void parseScriptListFails(int code) {
        if (isRefresh) {
            hideLoading();
            isRefresh = false;
        }
        // Code 0 counts as no data and shows the empty view; any other code shows the failed
        // state.
        if (code == 0) {
            onLoadEmpty();
        } else {
            onLoadFailed();
        }
    }

    public void onEventMainThread(Event.RefreshAdEvent e) {
        if (e.isLogin()) {
            // Reloads only on a login event; for type 1 the reload also rebuilds the
            // AdShowManager.
            onRepeatRefresh();
        }
    }


    //------------------------------广告-------------------------------------------//

    /**
     * 科大讯飞广告回调
     */
    private IFLYNativeListener mIFLYListener = new IFLYADListener() {
        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // Only the first ad is used; an empty batch leaves the container as it was.
            if (list.size() > 0) {
                nativeADDataRef = list.get(0);
                // Exposure is reported once here and again after the image loads.
                nativeADDataRef.onExposured(mContentView); //开始曝光
                Picasso.with(getActivity())
                        .load(nativeADDataRef.getImage())
                        .into(mImgIFLYADShow, new Callback() {
                            @Override
                            public void onSuccess() {
                                handler.obtainMessage(MESSAGE_IFLYAD_COUNT_STATIS).sendToTarget();
                                mIFLYADContainer.setVisibility(View.VISIBLE);
                                // getString needs the fragment to be attached, so the source mark
                                // is set only then; the container is shown either way.
                                if (isAdded()) {
                                    mTvIFLYAdMark.setText(String.format(getString(R.string.ad_source_mark), nativeADDataRef.getAdSourceMark()));
                                    mTvIFLYAdMark.setVisibility(View.VISIBLE);
                                }
                                nativeADDataRef.onExposured(mContentView);
                            }

                            @Override
                            public void onError() {
                                mIFLYADContainer.setVisibility(View.GONE);
                            }
                        });
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            // A failed ad load hides the container.
            mIFLYADContainer.setVisibility(View.GONE);
        }
    };

    public void onEventMainThread(Event.AdShowEvent e) {
        // Site 3 matches the value firstLoadData passes to AdIsShow. Status "1" on a non-VIP
        // account loads one ad; any other status, or a VIP account, hides the container.
        if (e.getSite() == 3) {
            if (e.getStatus().equals(String.valueOf(1)) && !isAccountVip()) {
                mIFLYAd.loadAd(1);
            } else {
                mIFLYADContainer.setVisibility(View.GONE);
            }
        }
    }

}
