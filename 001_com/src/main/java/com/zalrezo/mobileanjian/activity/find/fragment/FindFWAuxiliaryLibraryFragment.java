/*
 * Shows a letter-indexed list of games fetched through FwObtainAllGamePresenter, with a second
 * list taken from the launching Intent shown above it. initDataAfterView creates the presenter and
 * either calls loadGames or shows the network-error panel. loadGames reads the Intent extras,
 * clears the game list and starts the request. onSuccess converts each GameModel on a background
 * thread, then posts MSG_NOTIFICES to mHandler, whose initData sorts the list and builds the
 * adapter. The QuickIndexBar scrolls to the first game with the chosen initial. mHandler also
 * hides the letter hint after a delay.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.FindFWAuxiliaryLibraryActivity;
import com.zalrezo.mobileanjian.activity.find.adapter.AuxiliaryLibraryAdapter;
import com.zalrezo.mobileanjian.activity.find.inf.fw.FwObtainAllGameInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.presenter.fw.FwObtainAllGamePresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;
import com.syterex.gundam.sdkcallback.bean.GameModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindFWAuxiliaryLibraryFragment extends BasicFragment implements View.OnClickListener,FwObtainAllGameInf {

    /**
     * Read from the "replace_my_game_title" Intent extra in loadGames; initData passes it to the
     * adapter only when it is non-empty.
     */
    private String replaceMyGameTitle;

    private QuickIndexBar mQuickIndexBar;
    private ListView mListView;
    private TextView mTvShowHint;
    //列表顶部的数据集，索引定位时需跳过
    private ArrayList<FwGameListInfo> pairList;
    /**
     * Filled by onSuccess's worker thread and sorted in initData. The adapter, the index-bar
     * lookup and the search screen all read this same list.
     */
    private ArrayList<FwGameListInfo> fwGameListInfos;
    private LinearLayout serachLayout;
    private TextView searchTip;
    private LinearLayout mLinearContent;
    private LinearLayout mLinearLoading;
    private LinearLayout mLinearNetworkError;
    private TextView mTvRefresh;
    private TextView mTvTips;
    private AuxiliaryLibraryAdapter mAdapter;

    private static final int MSG_NOTIFICES = 11;
    private FwObtainAllGamePresenter obtainAllGamePresenter;




    /**
     * Serves two jobs: MSG_NOTIFICES triggers initData, and delayed runnables from showLetter hide
     * the hint; onDestroy clears both kinds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFICES:
                    initData();
                    break;
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findtool_all_games, container, false);
        mQuickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index);
        mListView = (ListView) view.findViewById(R.id.lv_list);
        pairList = new ArrayList<>();
        fwGameListInfos = new ArrayList<>();
        mTvShowHint = (TextView) view.findViewById(R.id.tv_hint);
        serachLayout = (LinearLayout) view.findViewById(R.id.ffb_search_layout);
        searchTip = (TextView) view.findViewById(R.id.search_tip);
        searchTip.setHint(R.string.search_fw_game);
        mLinearContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mLinearLoading = (LinearLayout) view.findViewById(R.id.loading_view_include);
        mLinearNetworkError = (LinearLayout) view.findViewById(R.id.ll_network_error);
        mTvRefresh = (TextView) view.findViewById(R.id.vel_error_btn);
        mTvTips = (TextView) view.findViewById(R.id.vel_error_tips);
        return view;
    }

    @Override
    public void initDataAfterView() {

        // Created before the network check so the retry button and onDestroy's cancelRequest have
        // a presenter even when no load was started.
        obtainAllGamePresenter = new FwObtainAllGamePresenter(this);

        //请求网络数据
        if (NetworkUtil.isAvailable(getActivity())) {
            loadGames();
        }else {
            mLinearLoading.setVisibility(View.GONE);
            mLinearContent.setVisibility(View.GONE);
            mLinearNetworkError.setVisibility(View.VISIBLE);

        }
    }

    private void loadGames() {
        HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 1);
        pairList = getActivity().getIntent().getParcelableArrayListExtra(FindFWAuxiliaryLibraryActivity.class.getCanonicalName());
        replaceMyGameTitle = getActivity().getIntent().getStringExtra("replace_my_game_title");
        // Cleared before every request so a retry after an error does not append a second copy of
        // the games.
        fwGameListInfos.clear();
        obtainAllGamePresenter.obtainAllGames();
    }


    @Override
    public void initListener() {
        serachLayout.setOnClickListener(this);
        mTvRefresh.setOnClickListener(this);
        //索引监听
        mQuickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //更新tv_show_hint
                showLetter(letter);
                //把listview拉到相应的位置
                for (int i = 0; i < fwGameListInfos.size(); i++) {
                    String pinyin = fwGameListInfos.get(i).getPinyin();
                    String pinyinLetter = pinyin.substring(0, 1);//获取数据集中的所有首字母
                    if (TextUtils.equals(pinyinLetter, letter)) {
                        mListView.setSelection(pairList.size() + i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(getString(R.string.find_tool_all_game_tools));
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Sorting here, before the adapter is built, is what lets the index-bar scan stop at the
        // first match. The order comes from FwGameListInfo's own compareTo.
        Collections.sort(fwGameListInfos);
        mLinearNetworkError.setVisibility(View.GONE);
        mLinearLoading.setVisibility(View.GONE);
        mLinearContent.setVisibility(View.VISIBLE);
        mAdapter = new AuxiliaryLibraryAdapter(fwGameListInfos, getActivity(), pairList);
        if (!TextUtils.isEmpty(replaceMyGameTitle)) {
            mAdapter.setReplaceTitleMyGame(replaceMyGameTitle);
        }
        //设置适配器
        mListView.setAdapter(mAdapter);

    }

    //显示字母
    private void showLetter(String letter) {
        mTvShowHint.setText(letter);
        mTvShowHint.setVisibility(View.VISIBLE);
        //先移除之前的所有任务
        mHandler.removeCallbacksAndMessages(null);//移除所有hanler与callack、发消息的作用---》延时操作
        //延时隐藏
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvShowHint.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ffb_search_layout:
                IntentUtil.toFindSearchFWGameActivity(getActivity(),fwGameListInfos);
                break;
            case R.id.vel_error_btn:
                // Retry goes back through loadGames only when the network is up; otherwise the
                // error panel stays and only its tip text changes.
                if (NetworkUtil.isAvailable(getActivity())) {
                    mLinearNetworkError.setVisibility(View.GONE);
                    mLinearLoading.setVisibility(View.VISIBLE);
                    loadGames();
                } else {
                    mTvTips.setText(getString(R.string.no_net_text));
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        obtainAllGamePresenter.cancelRequest();
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }

    @Override
    public void onSuccess(final List<GameModel> list) {
        // Conversion runs off the calling thread. The message is sent after the loop, so initData
        // always sees the complete list.
        new Thread(){
            @Override
            public void run() {
                for (GameModel gameModel:list){
                    FwGameListInfo fwGameListInfo = new FwGameListInfo();
                    fwGameListInfo.setGameID(gameModel.GameID);
                    fwGameListInfo.setGameNames(gameModel.GameNames);
                    fwGameListInfo.setIconUrl(gameModel.IconUrl);
                    fwGameListInfo.setTopicName(gameModel.TopicName);
                    fwGameListInfo.setPackageNames(gameModel.PackageNames);
                    fwGameListInfos.add(fwGameListInfo);
                }
                mHandler.obtainMessage(MSG_NOTIFICES).sendToTarget();
            }
        }
        .start();
    }

    @Override
    public void onFailure() {
        // On failure only the loading panel is swapped for the error panel, with a tip text
        // different from the offline one.
        mTvTips.setText(getString(R.string.no_net_text_findtoolbox));
        mLinearLoading.setVisibility(View.GONE);
        mLinearNetworkError.setVisibility(View.VISIBLE);
    }
}
