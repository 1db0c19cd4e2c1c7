/*
 * Shows a pinyin-indexed list of games with a letter bar, a search entry and a no-network retry
 * view. initViewData checks the network and either calls loadGames or shows the error view.
 * loadGames records page statistics, takes the already selected games and an optional replacement
 * title from the activity intent, and clears gameList. The list appears when the handler receives
 * MSG_SHOW_LIST; showGameList then sorts gameList and builds the adapter. The letter bar scrolls
 * by searching gameList, so gameList, selectedGames and the adapter rows must stay in step.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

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

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.FindFWAuxiliaryLibraryActivity;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.AuxiliaryLibraryAdapter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;

public class FindFWAuxiliaryLibraryFragment extends BasicFragment implements View.OnClickListener {


    private static final int MSG_SHOW_LIST = 11;

    private ArrayList<FwGameListInfo> selectedGames;//已经选择过的游戏
    private AuxiliaryLibraryAdapter adapter;

    private QuickIndexBar quickIndexBar;
    private ListView listView;
    private TextView hintView;
    /**
     * Shared by the adapter, the letter lookup and the search page, so it must hold the same
     * sorted order that the adapter shows.
     */
    private ArrayList<FwGameListInfo> gameList;

    private LinearLayout searchLayout;//搜索入口

    private LinearLayout contentLayout;//正常的页面内容
    private LinearLayout loadingLayout;//加载视图
    private LinearLayout networkErrorLayout;//无网络连接视图

    private TextView searchTip;
    private TextView errorButton;
    private TextView errorTips;
    private String replaceTitle;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_findtool_all_games, container, false);
        quickIndexBar = (QuickIndexBar) content.findViewById(R.id.quick_index);
        listView = (ListView) content.findViewById(R.id.lv_list);
        // Both lists start empty, so the letter bar and search work before any data arrives.
        // loadGames later replaces selectedGames with the list from the intent.
        selectedGames = new ArrayList<>();
        gameList = new ArrayList<>();
        hintView = (TextView) content.findViewById(R.id.tv_hint);

        searchLayout = (LinearLayout) content.findViewById(R.id.ffb_search_layout);
        searchTip = (TextView) content.findViewById(R.id.search_tip);
        searchTip.setHint(R.string.search_fw_game);
        contentLayout = (LinearLayout) content.findViewById(R.id.ll_content);
        loadingLayout = (LinearLayout) content.findViewById(R.id.loading_view_include);
        networkErrorLayout = (LinearLayout) content.findViewById(R.id.ll_network_error);
        errorButton = (TextView) content.findViewById(R.id.vel_error_btn);
        errorTips = (TextView) content.findViewById(R.id.vel_error_tips);

        return content;
    }

    @Override
    public void initViewData() {
        // Without a network, the content and loading views are both hidden and only the error view
        // is left; its button retries through onClick.
        if (NetworkUtil.isAvailable(getActivity())) {
            loadGames();
        } else {
            loadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadGames() {

        HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 1);
        //初始化已经选择过的数据
        selectedGames = getActivity().getIntent().getParcelableArrayListExtra(FindFWAuxiliaryLibraryActivity.class.getCanonicalName());
        replaceTitle = getActivity().getIntent().getStringExtra("replace_my_game_title");
        gameList.clear();

    }

    @Override
    public void setupListeners() {
        searchLayout.setOnClickListener(this);
        errorButton.setOnClickListener(this);
        quickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letters) {
                showLetterHint(letters);
                // Takes the first game in sorted order whose pinyin starts with the chosen letter.
                // If no game matches, the list does not move.
                for (int i = 0; i < gameList.size(); i++) {
                    FwGameListInfo gameInfo = gameList.get(i);
                    String firstLetters = gameInfo.getPinyin().substring(0, 1);
                    if (TextUtils.equals(firstLetters, letters)) {
                        // Rows are offset by the number of selected games. Example: with 3
                        // selected games and the first B game at index 5, row 8 is selected.
                        listView.setSelection(i + selectedGames.size());
                        break;
                    }
                }

            }
        });
    }

    @Override
    public void finishViewSetup() {
        pageCallback.broadcast(getString(R.string.find_tool_all_game_tools));

    }

    private void showGameList() {
        // Sorted before the adapter is built, so the index lookups in onLetterChanged use the same
        // order as the list rows.
        Collections.sort(gameList);
        networkErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        adapter = new AuxiliaryLibraryAdapter(gameList, getActivity(), selectedGames);
        if (!TextUtils.isEmpty(replaceTitle)) {
            adapter.setReplaceTitleMyGame(replaceTitle);
        }
        listView.setAdapter(adapter);

    }

    private void showLetterHint(String letter) {
        hintView.setText(letter);
        hintView.setVisibility(View.VISIBLE);
        // Clearing first means the hint hides 500 ms after the last letter: letters at 0 ms and
        // 300 ms hide it at 800 ms. The handler is shared, so this clear also drops any queued
        // MSG_SHOW_LIST.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment. It runs both the hint timeout and the list display.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_LIST) {
                showGameList();
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ffb_search_layout:
                // Passes the current gameList, which is empty after loadGames clears it and stays
                // so until the list is filled again.
                ActivityNavigator.startFindSearchFWGameActivity(getActivity(), gameList);
                break;
            case R.id.vel_error_btn:
                // The network is checked again on retry. If it is still offline, only the tip text
                // changes and the error view stays.
                if (NetworkUtil.isAvailable(getActivity())) {
                    networkErrorLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadGames();
                } else {
                    errorTips.setText(getString(R.string.no_net_text));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending hint runnable and any queued list message, so neither touches views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }

}
