/*
 * Shows one course's content items in a list, using the title and SubLevelInfo list passed in as
 * intent extras. Tapping an item opens CourseContentActivity with that item's URL and the same
 * title, but only when the network is available; otherwise a toast is shown. The custom action bar
 * offers back, which finishes, and a button that opens MyScriptsActivity. onResume and onPause
 * forward to the analytics library.
 */
package com.zalrezo.mobileaj.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileaj.adapter.ContentListAdapter;
import com.zalrezo.mobileaj.model.SubLevelInfo;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MyScriptsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ContentListActivity extends Activity {

	private ListView mContentList;//课程内容列表
	private ContentListAdapter mListAdapter;
	private List<SubLevelInfo> mSubLevelInfos;
	
	private TextView mBackBtn;

	private TextView mTitletv;
	private TextView mReturnIndexTv;
	
	/**
	 * Rebuilt on every item tap; it is separate from the local intent read in initList.
	 */
	private Intent intent = null;
	private String listTitle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_activity_content_list);
        
		initUI();
	}

	/**
	 * 初始化UI
	 */
	public void initUI() {
		// initList must run before initActionBar, because it reads listTitle, which initActionBar
		// puts into the title view.
		initList();
		initActionBar();
	}

	/**
	 * 初始化课程内容列表
	 */
	public void initList() {
		mContentList = (ListView) findViewById(R.id.act_content_list);
		mContentList.setOnItemClickListener(itemClickListener);

		Intent intent = getIntent();
		//获取title
		listTitle = intent.getStringExtra("content_list_title_intent");
		// Unchecked cast of the serialized extra; if the extra is absent the list is null, and
		// item taps index into this same list by position.
		mSubLevelInfos = (List<SubLevelInfo>) intent.getSerializableExtra("content_list_data_intent");
		// On the first call from onCreate the adapter is still null, so it is created here; the
		// else branch only runs if initList is called again.
		if(mListAdapter == null){
			mListAdapter = new ContentListAdapter(this, mSubLevelInfos);
			mContentList.setAdapter(mListAdapter);
		}else{
			mListAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * ActionBar初始化
	 */
	private void initActionBar() {
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.course_actionbar_header_layout, null);

		mBackBtn = (TextView) actionBarView.findViewById(R.id.actionbar_back_btn);
		mTitletv = (TextView) actionBarView.findViewById(R.id.actionbar_title_tv);
		mReturnIndexTv = (TextView) actionBarView.findViewById(R.id.actionbar_return_index_btn);
		
		// listTitle may be null if the caller passed no title extra; the title view is then simply
		// given null.
		mTitletv.setText(listTitle);
		
		//设置监听
		mBackBtn.setOnClickListener(clickListener);
		mReturnIndexTv.setOnClickListener(clickListener);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

		getActionBar().setCustomView(actionBarView, lp);
		getActionBar().setDisplayShowTitleEnabled(false);
	}
	
	/*
	 * 各种按钮的点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.actionbar_back_btn://返回
				finish();
				break;
			case R.id.actionbar_return_index_btn:
				// Starts MyScriptsActivity without finishing this one, so this screen stays on the
				// back stack.
				startActivity(new Intent(ContentListActivity.this, MyScriptsActivity.class));
				break;
			}
		}
	};
	
	/*
	 * 跳转内容
	 */
	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			if (NetworkUtils.isNetworkAvailable(ContentListActivity.this)) {
				intent = new Intent(ContentListActivity.this,
						CourseContentActivity.class);
				// position indexes mSubLevelInfos directly, so the adapter's rows must be in the
				// same order as this list.
				String webUrl = mSubLevelInfos.get(position).getTypeUrl();//获取网址
				intent.putExtra("web_url_intent", webUrl);//传递网址
				intent.putExtra("web_title_intent", listTitle);//传递标题
				startActivity(intent);
			} else {
				ToastUtil.showToast(ContentListActivity.this, getResources().getString(
						R.string.network_disconnection));
			}
		}
	};
	
	@Override
	protected void onResume() {	
		super.onResume();
		// Paired with the call in onPause so the analytics library can time how long this screen
		// is shown.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
