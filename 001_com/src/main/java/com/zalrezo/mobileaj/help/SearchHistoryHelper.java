/*
 * Keeps the search history as one comma-separated string in shared preferences and shows it in the
 * activity's history list. The constructor wires listeners to the activity's clear button,
 * clear-history text and history list, shows the history panel and loads the stored words.
 * saveHistoryWord appends a word and reloads, while tapping an entry starts a result search
 * through the activity and copies the word into the field.
 */
package com.zalrezo.mobileaj.help;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileaj.activity.SearchActivity;
import com.zalrezo.mobileaj.adapter.SearchHistoryAdapter;
import com.zalrezo.mobileaj.model.SearchInfo;
import com.zalrezo.mobileaj.util.SharedPreferencesUtil;
import com.zalrezo.mobileanjian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryHelper {

	private RelativeLayout mHistroyRlayout;
	private ImageView mClearBtn;
	private TextView clearHistoryTv;
	private EditText mSearchEdt;
	private ListView mHistoryListView;
	private ArrayList<String> historyWords;
	private List<SearchInfo> mHistoryInfos;
	private SearchHistoryAdapter mSearchHistoryAdapter;
	private SearchActivity mSearchActivity;
	
	public SearchHistoryHelper(SearchActivity activity){
		mSearchActivity = activity;
		initViews();
	}
	
	/**
	 * Needs the activity's views already injected, since it casts them and attaches listeners; the
	 * adapter starts empty and loadHistoryData fills it.
	 */
	private void initViews() {
		mHistroyRlayout = (RelativeLayout) mSearchActivity.getmHistroyRlayout();
		mClearBtn = (ImageView) mSearchActivity.getmClearBtn();
		clearHistoryTv = (TextView) mSearchActivity.getClearHistoryTv();
		mSearchEdt = (EditText) mSearchActivity.getmSearchEdt();
		clearHistoryTv.setOnClickListener(listener);
		mClearBtn.setOnClickListener(listener);
		mHistoryListView = (ListView) mSearchActivity.getmHistoryListView();
		mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchActivity, new ArrayList<SearchInfo>());
		mHistoryListView.setAdapter(mSearchHistoryAdapter);
		mSearchActivity.show(mHistroyRlayout);
		mHistoryListView.setOnItemClickListener(mClickListener);
		loadHistoryData();
	}
	
	public void setHistoryNullView (){
		// setBounds is needed because setCompoundDrawables does not size the drawable by itself.
		Drawable img = mSearchActivity.getResources().getDrawable(R.drawable.course_bg_norecord);
		img.setBounds(0, 0, img.getMinimumWidth(),  img.getMinimumHeight());
		clearHistoryTv.setCompoundDrawables(img,       null,           null,          null);
		clearHistoryTv.setBackgroundDrawable(null);
		clearHistoryTv.setText(mSearchActivity.getResources().getString(R.string.search_result_is_null));
	}
	public void setHistoryNotNullView (){
		clearHistoryTv.setCompoundDrawables(null,null,null,null);
		clearHistoryTv.setBackgroundResource(R.drawable.course_round_corner_white_rect_bg);
		clearHistoryTv.setText(mSearchActivity.getResources().getString(R.string.clear_search_history));
	}
	public void loadHistoryData(){
		// Null or empty storage only switches to the no-record view and leaves historyWords and
		// the adapter unchanged. Otherwise the string is split on commas into a new mutable list,
		// oldest word first.
		String historyKeys = SharedPreferencesUtil.getSharedPreferencesToString("share_file_name_search_history","share_node_name_search_history"); 
		if(historyKeys == null || historyKeys.equals("")){
			setHistoryNullView();
		} else {
			String[] historyKeyArr = historyKeys.split(",");
			List<String> tempHistoryWords = Arrays.asList(historyKeyArr);
			historyWords = new ArrayList<String>();
			historyWords.addAll(tempHistoryWords);

			setHistoryNotNullView();
			mSearchHistoryAdapter.notifyDataSetChanged(historyWords);
		}
		
	}
	/**
	 * A word already in the list returns at once without saving, leaving the order unchanged;
	 * otherwise the new word goes last. Example: stored a,b,c plus d saves a,b,c,d.
	 */
	public void saveHistoryWord(String word){
		try{
			StringBuffer wordsStr = new StringBuffer();
			for (String item : historyWords) {
				if(word.equals(item)){
					return;
				}
				
				wordsStr.append(item + ",");
			}
			wordsStr.append(word);
			String saveStr = wordsStr.toString();
			
			// Drops the first, oldest entry once the list held more than six: with seven stored,
			// adding one gives eight and the first is cut, so a saved history settles at seven
			// words.
			if(historyWords.size() > 6){
				saveStr = saveStr.substring(saveStr.indexOf(",") + 1, saveStr.length());
			}	
			SharedPreferencesUtil.saveSharedPreferencesToString("share_file_name_search_history","share_node_name_search_history",saveStr);
			loadHistoryData();
		}catch(Exception e){
			SharedPreferencesUtil.saveSharedPreferencesToString("share_file_name_search_history","share_node_name_search_history",word);
			loadHistoryData();
		}
	}

	/**
	 * Empties storage first, then the in-memory list; an exception such as a null list is
	 * swallowed.
	 */
	public void clearHistoryWord(){
		try{
			SharedPreferencesUtil.saveSharedPreferencesToString("share_file_name_search_history","share_node_name_search_history","");
			historyWords.clear();
		}catch(Exception e){}
	}
	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_search_bar_clear: //清空编辑框
				mSearchEdt.setText("");
				loadHistoryData();
				mSearchActivity.show(mHistroyRlayout);
				mSearchActivity.showSearchBtn(false);
				break;
			case R.id.clear_history_tv: //清空搜索记录按钮
				setHistoryNullView();
				clearHistoryWord();
				break;
			default:
				break;
			}
		}
	};
	private AdapterView.OnItemClickListener mClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			// The position indexes historyWords directly, so the adapter rows must keep that
			// list's order.
			mSearchActivity.searchHistoryWords(historyWords.get(position));
			mSearchEdt.setText(historyWords.get(position));
		}
	};
}
