/*
 * Runs a search screen that switches between a result list, a search-history panel, and loading,
 * empty and load-failed views, with show() keeping only one of them visible. onCreate binds the
 * views, builds and registers the state views, and sets up a custom action bar holding the search
 * field. It then creates the two helpers, which read views back through the getters and call
 * show(). The search button either reopens the history (empty text) or hands the text to
 * SearchResultHelper, and a successful result stores the field's text through saveHistoryWords().
 */
package com.zalrezo.mobileaj.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileaj.help.SearchHistoryHelper;
import com.zalrezo.mobileaj.help.SearchResultHelper;
import com.zalrezo.mobileaj.loadstatue.LoadActivity;
import com.zalrezo.mobileaj.widget.ViewFactory;
import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends LoadActivity implements View.OnClickListener,TextWatcher{
	@ViewInject(R.id.actionbar_return_back) private TextView mReturnBack;
	@ViewInject(R.id.actionbar_search_btn) private TextView mSearchBtn;
	@ViewInject(R.id.search_et) private EditText mSearchEdt;
	@ViewInject(R.id.search_history_rlayout) private RelativeLayout mHistroyRlayout;
	
	@ViewInject(R.id.activity_search_bar_clear) private ImageView mClearBtn;
	@ViewInject(R.id.clear_history_tv) private TextView clearHistoryTv;
	@ViewInject(R.id.act_search_history_list) private ListView mHistoryListView;
	
	@ViewInject(R.id.act_search_result_list) private ListView mResultListView;
	
	private View mEmptyView,mLoadingView,mLoadFailedView;
	
	private List<View> mShowViews = new ArrayList<View>();
	
	private SearchResultHelper mResultHelper;
	private SearchHistoryHelper mHistoryHelper;

	public View getmClearBtn() {
		return mClearBtn;
	}

	public View getmSearchEdt() {
		return mSearchEdt;
	}





	/**
	 * The order matters: the state views need the injected history layout, and show() needs the
	 * filled view list. The helpers come last because their constructors call show() and attach
	 * listeners to the injected fields, so every injection must already have run.
	 */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_activity_search_result_layout);
		ViewUtils.inject(this);
		initLoadStateViews();
		initShowingViews();
		initActionbar();
		initHelpers();

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	private void initHelpers() {
		mResultHelper = new SearchResultHelper(this);
		mHistoryHelper = new SearchHistoryHelper(this);
	}
	/**
	 * Stores the text currently in the search field, not the key passed to the last load.
	 */
	public void saveHistoryWords(){
		mHistoryHelper.saveHistoryWord(mSearchEdt.getText().toString());
	}
	public void searchHistoryWords(String key){
		mResultHelper.loadAllData(key);
	}

	/**
	 * Each state view is built with the history layout as an argument, so this must run after
	 * ViewUtils.inject. The failed view receives this activity as its click listener, so its
	 * clicks reach onClick.
	 */
	private void initLoadStateViews(){
		mLoadingView = ViewFactory.getLoadingView(this,mHistroyRlayout);
		mEmptyView = ViewFactory.getLoadEmpty(this,mHistroyRlayout,null);
		mLoadFailedView = ViewFactory.getLoadingFailed(this, mHistroyRlayout, this);
	}

	/**
	 * show() only toggles views in this list; a view left out is never hidden or shown by it.
	 */
	private void initShowingViews() {
		mShowViews.add(mResultListView);
		mShowViews.add(mHistroyRlayout);
		mShowViews.add(mEmptyView);
		mShowViews.add(mLoadFailedView);
		mShowViews.add(mLoadingView);
	}
	@SuppressWarnings("deprecation")
	public void showSearchBtn(boolean isSearch){
		if(isSearch){
			if(!mSearchEdt.getText().toString().equals("")){
				mClearBtn.setVisibility(View.VISIBLE);
			}
		}else{
			mClearBtn.setVisibility(View.GONE);
		}
		
	}

	@SuppressWarnings("deprecation")
	public void initActionbar(){
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);
		View cusTomView = LayoutInflater.from(this).inflate(R.layout.course_actionbar_search_layout, null);
		ViewUtils.inject(this,cusTomView);
		mSearchBtn.setOnClickListener(this);
		mSearchEdt.addTextChangedListener(this);
		mReturnBack.setOnClickListener(this);
		getActionBar().setCustomView(cusTomView);
	}
	
	/**
	 * Compares by reference against the registered views: the match becomes VISIBLE and every
	 * other one GONE, so passing an unregistered view hides them all.
	 */
	public void show(View showView){
		for (View v : mShowViews) {
			if(v == showView){
				v.setVisibility(View.VISIBLE);
			}else{
				v.setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View v) {
		String searchStr = mSearchEdt.getText().toString();
		
		switch (v.getId()) {
		case R.id.actionbar_search_btn:
			// Empty text means no search; the history panel is shown and reloaded from preferences
			// instead.
			if(searchStr.length() == 0){
				show(mHistroyRlayout);
				mHistoryHelper.loadHistoryData();
			}else{
				String key = searchStr.toString();
				mResultHelper.loadAllData(key);
			}	
			break;
		// Clicks coming from the load-failed view rerun the search only if the field still has
		// text; otherwise the failed view stays.
		case R.id.viewfactory_info_textview:
			if(searchStr.length() != 0){
				String key = searchStr.toString();
				mResultHelper.loadAllData(key);
			}	
			break;
		case R.id.actionbar_return_back:
			finish();
			break;
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	/**
	 * After every edit, any text shows the clear button and empty text hides it.
	 */
	public void afterTextChanged(Editable s) {
		if(s.length() != 0){
			showSearchBtn(true);
		}else{
			showSearchBtn(false);
		}
	}

	public View getResultListView() {
		return mResultListView;
	}

	public View getmHistoryListView() {
		return mHistoryListView;
	}

	public View getmHistroyRlayout() {
		return mHistroyRlayout;
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
	}

	public View getLoadingView() {
		return mLoadingView;
	}

	public View getLoadFailedView() {
		return mLoadFailedView;
	}

	public View getEmptyView() {
		return mEmptyView;
	}

	public View getClearHistoryTv() {
		return clearHistoryTv;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking; onResume and onPause must stay paired so each visible period
		// is closed.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
