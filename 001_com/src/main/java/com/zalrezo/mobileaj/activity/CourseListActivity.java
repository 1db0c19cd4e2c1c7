/*
 * Lists course categories on the left and, when one is tapped, slides in a RightListView that
 * loads that category's details. Loading first shows the list cached in SharedPreferences, then
 * always asks the server for a fresh list with a DES-encoded IMEI payload; the response replaces
 * and re-caches mCourseInfos. Load states go through the LoadstateActivity hooks (onLoadStart,
 * onLoadSuccess, onLoadEmpty, onLoadFailed). A failure is only reported when no list is held, so a
 * cached list survives a failed request. Back, from either the action bar or the key, closes the
 * right panel first and finishes only when it is hidden.
 */
package com.zalrezo.mobileaj.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileaj.adapter.LeftViewAdapter;
import com.zalrezo.mobileaj.help.HttpInfo;
import com.zalrezo.mobileaj.http.HttpRequestUtil;
import com.zalrezo.mobileaj.loadstatue.LoadstateActivity;
import com.zalrezo.mobileaj.model.CourseInfo;
import com.zalrezo.mobileaj.model.ResultListData;
import com.zalrezo.mobileaj.util.DesUtil;
import com.zalrezo.mobileaj.util.MobileUtil;
import com.zalrezo.mobileaj.util.SharedPreferencesUtil;
import com.zalrezo.mobileaj.view.RightListView;
import com.zalrezo.mobileaj.widget.AnimationSildingLayout;
import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CourseListActivity extends LoadstateActivity {

	private RelativeLayout mCourseRlayout;
	private AnimationSildingLayout mSildingLayout;
	
	private ListView mLeftList;//左侧课程大类
	
	private RelativeLayout mRightLayout;//右侧课程布局
	private RightListView rightListView;
	private boolean rightIsShow = false; //右边是否显示
	/**
	 * Passed unchanged to every LeftViewAdapter built here; nothing in this class changes it from
	 * -1.
	 */
	private int last_item = -1;
	
	//ActionBar
	private TextView mBackBtn;
	private TextView mTitletv;
	private TextView mSearchTv;
	
	private LeftViewAdapter mLeftViewAdapter;
	/**
	 * Filled first from the cache, then replaced by the server list; click positions index into
	 * it.
	 */
	private List<CourseInfo> mCourseInfos;

	//网络请求
	private HttpInfo mHttpInfo;
	
	// arg1为100时重新加载数据
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only arg1 == 100 triggers a reload through firstdata; any other value is ignored.
			switch (msg.arg1) {
			case 100:
				firstdata();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_activity_course_list);
		
		initUI();
		// initHttpInfo must come before initBaseUrl, otherwise loadData would pass a null
		// mHttpInfo to getCourseList.
		initHttpInfo();
		initStateViews();
		initBaseUrl();
		
	}

	public void initUI() {
		initActionBar();
		mCourseRlayout = (RelativeLayout) findViewById(R.id.act_course_rlayout);
		// 左边列表
		mLeftList = (ListView) findViewById(R.id.left_list);
		// 右边容器
		mRightLayout = (RelativeLayout) findViewById(R.id.right_list);

		mSildingLayout = (AnimationSildingLayout) findViewById(R.id.main_slayout);
		// 初始化layout
		mSildingLayout.initLayout(mLeftList, mRightLayout);
		// 实现监听动画结束接口
		mSildingLayout
				.setOnSildingFinishListener(new AnimationSildingLayout.OnSildingFinishListener() {

					@Override
					public void onSildingFinish() {
						// When the slide finishes, the right panel is marked hidden, the left
						// adapter is rebuilt from mCourseInfos, and the plain divider and default
						// title are restored.
						rightIsShow = false;
						if (mLeftViewAdapter != null) {
							mLeftViewAdapter = null;
						}
						mLeftViewAdapter = new LeftViewAdapter(
								CourseListActivity.this, mCourseInfos, last_item);
						mLeftList.setAdapter(mLeftViewAdapter);
						mLeftList.setDivider(getResources().getDrawable(
								R.drawable.course_bg_vline));
						mLeftList.setDividerHeight(1);
						mTitletv.setText(R.string.actionbar_title_anjian);
					}
				});

	}
	/**
	 * 初始化ActionBar
	 */
	protected void initActionBar() {
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(
				R.layout.course_actionbar_main_layout, null);

		mBackBtn = (TextView) actionBarView
				.findViewById(R.id.actionbar_back_btn);
		mTitletv = (TextView) actionBarView
				.findViewById(R.id.actionbar_title_tv);
		mSearchTv = (TextView) actionBarView
				.findViewById(R.id.actionbar_search_btn);

		mTitletv.setText(R.string.actionbar_title_anjian);
		// 设置监听
		mBackBtn.setOnClickListener(clickListener);
		mSearchTv.setOnClickListener(clickListener);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

		getActionBar().setCustomView(actionBarView, lp);
		getActionBar().setDisplayShowTitleEnabled(false);

	}
	/**
	 * 初始化网络请求回调
	 */
	protected void initHttpInfo() {
		mHttpInfo = new HttpInfo(new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					String result = responseInfo.result;
					ResultListData dataSwitch = HttpRequestUtil.dataSwitch(result, CourseInfo.class);
					mCourseInfos = (List<CourseInfo>) dataSwitch.getData();
					
					// Only a non-null parse result is cached, so an empty response still
					// overwrites the cache but a null one does not.
					if (mCourseInfos != null) {
						// 存储Lists<CourseInfo> 到 sp
						SharedPreferencesUtil.saveArray("share_file_name_course_list", 
								"share_node_name_course_list", mCourseInfos);
					}
					// A server reply with an empty list ends in onLoadEmpty even if the cached
					// list was shown earlier, because mCourseInfos is now that empty list.
					if (mCourseInfos == null || mCourseInfos.isEmpty()) {
						onLoadEmpty();
					} else {
						onLoadSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// For example, if the cache held 5 courses and parsing throws before
					// mCourseInfos is replaced, those 5 stay shown and no failure state appears.
					if (mCourseInfos == null || mCourseInfos.isEmpty()) {
					onLoadFailed();
					}
				}
			}

			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFailure(HttpException requestResult, String attachObj) {		
				if (mCourseInfos == null || mCourseInfos.isEmpty()) {
					onLoadFailed();					
				}
			};

		});
		
	};
	
	/*
	 * 各种按钮的点击事件
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.actionbar_back_btn:// 返回
				// While the right panel is open, back closes it instead of leaving the screen.
				if (rightIsShow) {
					exitRigthView();
				} else {
					finish();
				}
				break;
			case R.id.actionbar_search_btn:// 搜索
				startActivity(new Intent(CourseListActivity.this,
						SearchActivity.class));
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (rightIsShow) {
				exitRigthView();
			} else {
				finish();
			}
		}
		// Returns false for every key without calling super; back has already been handled above.
		return false;
	}

	/*
	 * 左侧大类点击监听
	 */
	public AdapterView.OnItemClickListener leftClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			rightIsShow = true;

			mLeftViewAdapter.setSelectedPosition(position);
			// Setting the selected position and invalidating the data redraws the rows so the
			// tapped category is marked.
			mLeftViewAdapter.notifyDataSetInvalidated();
			mLeftList.setDivider(getResources().getDrawable(
					R.drawable.course_white_line));
			mLeftList.setDividerHeight(1);

			rightListView= new RightListView(CourseListActivity.this);
			// 将当前视图添加到容器中
			mRightLayout.addView(rightListView);
			mTitletv.setText(mCourseInfos.get(position).getCourseName());
			//请求该大类的详细内容
			rightListView.loadData(Integer.valueOf(mCourseInfos.get(position).getCourseId()));

			// The position tells the sliding layout which row the slide-in starts from.
			mSildingLayout.startSildingInAnimation(position);

		}
	};

	public void exitRigthView() {
		rightIsShow = false;
		mLeftList.setDivider(getResources().getDrawable(
				R.drawable.course_bg_vline));
		mLeftList.setDividerHeight(1);
		mTitletv.setText(R.string.actionbar_title_anjian);
		// Starts the slide-out and rebuilds the left adapter at once, without waiting for
		// onSildingFinish.
		mSildingLayout.endSildingInAnimation();

		if (mLeftViewAdapter != null) {
			mLeftViewAdapter = null;
		}
		mLeftViewAdapter = new LeftViewAdapter(CourseListActivity.this, mCourseInfos,
				last_item);
		mLeftList.setAdapter(mLeftViewAdapter);
	}
	
	 public void initBaseUrl(){			
		 // The loading state is entered once, before the first cache read and request.
		 onLoadStart();
		 firstdata();
	 }
	 
	@Override
	public boolean firstdata() {
		loadData();
		return true;
	}
	
	private void loadData() {
		String data = null;
		// The cached list is shown before the network reply arrives; if nothing is cached, no
		// success state is entered here and the request callback decides.
		try {
			String info = SharedPreferencesUtil.getSharedPreferencesCacheToStr("share_file_name_course_list",
					"share_node_name_course_list");
			mCourseInfos = SharedPreferencesUtil.String2List(info);
			if (mCourseInfos != null) {
				onLoadSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally, so the request is sent even when reading or parsing the cache throws.
			try {
				String json = "{\"IMEI\":\"" + MobileUtil.getIMIE() + "\"}";
				// If encoding throws, data stays null and the request is still sent with a null
				// payload.
				data = DesUtil.encode(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpRequestUtil.getCourseList(this, mHttpInfo, data);
		}
	}

	@Override
	public View getContentView() {
		// The course layout is the content view handed to the load-state base class.
		return mCourseRlayout;
	}

	@Override
	public void invalidateViews() {
		// The first call creates the adapter and registers the click listener. Later calls set a
		// new adapter so it holds the current list.
		if (mLeftViewAdapter == null) {
			mLeftViewAdapter = new LeftViewAdapter(CourseListActivity.this, mCourseInfos,
					last_item);
			mLeftList.setAdapter(mLeftViewAdapter);
			mLeftList.setOnItemClickListener(leftClickListener);
		} else {
			mLeftViewAdapter = new LeftViewAdapter(CourseListActivity.this, mCourseInfos,
					last_item);
			mLeftList.setAdapter(mLeftViewAdapter);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
