/*
 * Builds a Person list from Constants.NAMES, sorts it and shows it through PersonNameAdapter.
 * Touching a letter on the QuickIndexBar shows that letter in a hint view and scrolls the list to
 * the first person whose pinyin starts with it. The hint hides one second after the last letter.
 * The list is created in initView and filled in initDataAfterView, so initView must run first.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.PersonNameAdapter;
import com.zalrezo.mobileanjian.activity.find.model.bean.Person;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindFWScriptToolsFragment extends BasicFragment {
    private QuickIndexBar mQuickIndexBar;
    private ListView mListView;
    private List<Person> personList;
    private PersonNameAdapter mAdapter;
    private TextView mTvShowHint;
    private Handler mHandler = new Handler();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_findtool_all_games, container, false);
        mQuickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index);
        mListView = (ListView) view.findViewById(R.id.lv_list);
        personList = new ArrayList<>();
        mTvShowHint = (TextView) view.findViewById(R.id.tv_hint);
        return view;
    }

    @Override
    public void initDataAfterView() {
        fillAndSortData();
        initData();
    }

    @Override
    public void initListener() {
        mQuickIndexBar.setListener(new QuickIndexBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                showLetter(letter);
                // This is a linear scan for the first match. If no pinyin starts with the letter,
                // the list stays where it is. The comparison is an exact string match on the first
                // character.
                for (int i = 0; i < personList.size(); i++) {
                    if (TextUtils.equals(personList.get(i).pinyin.substring(0, 1), letter)) {
                        mListView.setSelection(i);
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


    private void fillAndSortData() {// 填充并排序列表数据
        for (int i = 0; i < Constants.NAMES.length; i++) {
            personList.add(new Person(Constants.NAMES[i]));
        }
        // Sorting uses Person's natural order. The adapter's group headers and the letter jump
        // both rely on names with the same initial being next to each other.
        Collections.sort(personList);

    }

    private void initData() {
        // The adapter shares this same list, so an index found by the scan is also the adapter's
        // row position.
        mAdapter = new PersonNameAdapter(personList, getActivity());
        mListView.setAdapter(mAdapter);
    }

    private void showLetter(String letter) {
        mTvShowHint.setText(letter);
        mTvShowHint.setVisibility(View.VISIBLE);

        // Pending hide tasks are cancelled first, so quick letter changes keep the hint visible
        // until 1000 ms after the last one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mTvShowHint.setVisibility(View.GONE);
            }
        }, 1000L);
    }
}
