/*
 * Shows a course's two-level menu in an ExpandableListView inside a load-state layout: parent
 * menus load first, and tapping a group loads that group's sub-items. Both loads read the
 * Base64-serialized cache through SharedPreferencesUtil first and either show it at once or show a
 * progress dialog, then always send a network request whose callback replaces the data and
 * rewrites the cache. Parent data reaches the screen through onLoadSuccess, and invalidateViews
 * creates or refreshes the adapter; sub data fills childArray through initSubAdapter. The adapter,
 * click listeners and HTTP callbacks all share mParentMenuInfos, mSubLevelInfos, childArray,
 * mCourseId, mPTypeID and sign.
 */
package com.zalrezo.mobileaj.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileaj.activity.ContentListActivity;
import com.zalrezo.mobileaj.activity.CourseContentActivity;
import com.zalrezo.mobileaj.help.HttpInfo;
import com.zalrezo.mobileaj.http.HttpRequestUtil;
import com.zalrezo.mobileaj.loadstatue.LoadstateRelativeLayout;
import com.zalrezo.mobileaj.model.ParentMenuInfo;
import com.zalrezo.mobileaj.model.ResultListData;
import com.zalrezo.mobileaj.model.SubLevelInfo;
import com.zalrezo.mobileaj.util.DesUtil;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.mobileaj.util.SharedPreferencesUtil;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 课程列表展示页面
 */
public class RightListView extends LoadstateRelativeLayout {
	
	private View mRightView;
	
    private int mCourseId;//课程id
    
    public ExpandableListView mRighExpantList;
    
    /**
     * Created on the first invalidateViews call; initSubAdapter calls it without a null check, so
     * sub data should only arrive after the groups have been shown.
     */
    private ExpandableAdapter mRightListAdapter;
	
    /**
     * Holds one entry per parent group, and each entry is the same mSubLevelInfos list, so every
     * group shows the sub-items loaded most recently.
     */
    private List<List<SubLevelInfo>> childArray;//存储二级数据
    
    private List<ParentMenuInfo> mParentMenuInfos;//存储一级数据
    
    private List<SubLevelInfo> mSubLevelInfos;//存储三级数据
    
    private ProgressDialog grouoDialog;//一级菜单加载的dialog
    
    private ProgressDialog childDialog;//二，三级菜单加载的dialog
    
    private int mPTypeID;//父Id
    
    /**
     * Scratch value rewritten for each child row in getChildView and passed straight to the row
     * builder.
     */
    private boolean isTextFlag;	// 标记是否为文章或是文档的标记
    
	private HttpInfo mParentHttpInfo;//一级菜单的请求与回调
	
	private HttpInfo mSubHttpInfo;//二级，三级菜单的请求与回调

	private Context mContext;
	
	public RightListView(Context context) {
		super(context);
		mContext = context;
		// initSubHttpInfo runs here while mCourseId and mPTypeID are still 0; loadSubData rebuilds
		// it with the real values before each sub request.
		initUI();
		initParentHttpInfo();
		initSubHttpInfo();
		initStateViews();
	}
	//初始化UI
	public void initUI() {
		// Inflating with this as root attaches the layout to this view and returns this, so
		// mRightView is the layout itself.
		mRightView = LayoutInflater.from(mContext).inflate(R.layout.course_view_right_list_layout, this);
		mRighExpantList = (ExpandableListView) mRightView.findViewById(R.id.right_expan_list);
		mRighExpantList.setOnChildClickListener(childClickListener);
		mRighExpantList.setOnGroupClickListener(groupClickListener);
		mRighExpantList.setOnGroupExpandListener(expandListener);
	}
	/**
	 * 首次加载数据
	 * 
	 */
	@Override
	public boolean firstdata() {
		// Reuses the course ID stored by an earlier loadData call, which is 0 if none has run yet.
		loadData(mCourseId) ;
		return false;
	}
	/**
	 * 
	 * @title loadData
	 * @description 加载父类数据
	 * @param courseId
	 * @return void
	 */
	public void loadData(int courseId) {
		// Stored first so the cache key, request body and later callbacks all use the new course.
		mCourseId = courseId;
		try {
			// The key is the prefix plus the course ID; course 12 reads
			// share_node_name_parent_menu12.
			String str = SharedPreferencesUtil.getSharedPreferencesCacheToStr(
					SharedPreferencesUtil.SHARE_FILE_NAME_PARENT_MENU,
					SharedPreferencesUtil.SHARE_NODE_NAME_PARENT_MENU+mCourseId);
			mParentMenuInfos = SharedPreferencesUtil.String2List(str);
			if (mParentMenuInfos != null) {
                // 有缓存的时候，直接加载缓存数据
                onLoadSuccess();
            }else{//无缓存的时候，展示dialog提示
                grouoDialog = new ProgressDialog(mContext);
                grouoDialog.setMessage(getResources().getString(R.string.loading_data));
        		grouoDialog.show();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
		        // 网络加载数据
				String parentUrl = null;
				try {
					 // The body is JSON such as {"CourseId":12} passed through DesUtil.encode; if
					 // encoding throws, parentUrl stays null and is still handed on.
					 parentUrl = DesUtil.encode("{\"CourseId\":" + mCourseId + "}");
				} catch (Exception e) {
					e.printStackTrace();
				}
				HttpRequestUtil.getParentMenu(mContext, mParentHttpInfo, parentUrl);
		}
	}
	/**
	 * 加载子类数据
	 * @param courseId 课程ID
	 * @param pTypeID 父Id
	 */
	public void loadSubData(int courseId,int pTypeID){
		mCourseId = courseId;
		mPTypeID = pTypeID;
		try {
			if (mSubLevelInfos != null) {
				// Clearing empties the list that childArray entries still point to, so the old
				// rows are gone from the adapter data before new data arrives.
				mSubLevelInfos.clear();
			}
			// The key appends course and parent IDs as digits: course 12 with parent 3 reads
			// share_node_name_sub_level123.
			String str = SharedPreferencesUtil.getSharedPreferencesCacheToStr(
					SharedPreferencesUtil.SHARE_FILE_NAME_SUB_LEVEL,
					SharedPreferencesUtil.SHARE_NODE_NAME_SUB_LEVEL+ mCourseId+mPTypeID);
			mSubLevelInfos = SharedPreferencesUtil.String2List(str);
			if (mSubLevelInfos != null) {
                // 有缓存的时候，直接加载缓存数据
				initSubAdapter();
            }else{//无缓存的时候，展示dialog提示
                childDialog = new ProgressDialog(mContext);
        		childDialog.setMessage(getResources().getString(R.string.loading_data));
        		childDialog.show();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
		        // 网络加载数据
				String subUrl = null;
				try {
					subUrl = DesUtil.encode("{\"PTypeID\":"+mPTypeID+",\"CourseId\":"+ courseId + "}");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Rebuilt so the new callback captures the current mCourseId and mPTypeID, letting
				// responses to earlier requests be recognised and dropped.
				initSubHttpInfo();
				HttpRequestUtil.getSubLevel(mContext, mSubHttpInfo, subUrl);
		}
	}
	//父视图回调与网络请求
	protected void initParentHttpInfo() {
		mParentHttpInfo = new HttpInfo(new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// Dismissed on any successful response, whether or not a dialog was shown for this
				// load.
				if (grouoDialog != null) {
					grouoDialog.dismiss();
				}
				try {
					String result = arg0.result;
					ResultListData wrapper = HttpRequestUtil.dataSwitch(result,ParentMenuInfo.class);
					mParentMenuInfos = (List) wrapper.getData();

					// Only a non-null result is cached, and an empty list is cached too, so the
					// next loadData finds a cache hit and shows no dialog.
					if(mParentMenuInfos != null){
						SharedPreferencesUtil.saveArray(
								SharedPreferencesUtil.SHARE_FILE_NAME_PARENT_MENU,
								SharedPreferencesUtil.SHARE_NODE_NAME_PARENT_MENU+mCourseId, mParentMenuInfos);
					}

					if (mParentMenuInfos == null
							|| mParentMenuInfos.isEmpty()) {// 没有数据则提示为空
						ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.load_empty));
					} else {
						onLoadSuccess();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// After a parse failure the toast appears only when there is no cached data
					// still on screen.
					if (mParentMenuInfos == null
							|| mParentMenuInfos.isEmpty()) {
						ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.common_view_tip_load_failed));
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 请求失败回调
				// 只有在缓存数据为空的时候，才提示错误
				if (mParentMenuInfos == null
						|| mParentMenuInfos.isEmpty()) {
					ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.common_view_tip_load_failed));
					if (grouoDialog != null) {
						grouoDialog.dismiss();
					}
				}
			}
		});
	}
	//子视图回调与网络请求
	protected void initSubHttpInfo() {
		// Snapshot of the IDs this request is for, compared with the live fields when the response
		// arrives.
		final int reqCourseId = mCourseId;
		final int reqPTypeID = mPTypeID;
		mSubHttpInfo = new HttpInfo(new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// If another group was tapped or loadData switched the course since this request
				// was built, the response is stale and ignored, leaving the newer request's dialog
				// and data alone.
				if (reqCourseId != mCourseId || reqPTypeID != mPTypeID) {
					return;
				}
				try {
					if (childDialog != null) {
						childDialog.dismiss();
					}
					if (mSubLevelInfos != null) {
						mSubLevelInfos.clear();
					}
					String result = arg0.result;
					ResultListData wrapper = HttpRequestUtil.dataSwitch(result,SubLevelInfo.class);
					mSubLevelInfos = (List) wrapper.getData();
					// Any non-null list, even an empty one, is shown and cached; the empty-data
					// toast branch below is reached only when the parsed data is null.
					if (mSubLevelInfos != null) {
						initSubAdapter();
						SharedPreferencesUtil.saveArray(
								SharedPreferencesUtil.SHARE_FILE_NAME_SUB_LEVEL,
								SharedPreferencesUtil.SHARE_NODE_NAME_SUB_LEVEL+ mCourseId+mPTypeID, mSubLevelInfos);
					} else if (mSubLevelInfos == null
							|| mSubLevelInfos.isEmpty()) {
						ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.load_empty));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					if (mSubLevelInfos == null
							|| mSubLevelInfos.isEmpty()) {
						ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.common_view_tip_load_failed));
						if (childDialog != null) {
							childDialog.dismiss();
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// 请求失败回调
				// 只有在缓存数据为空的时候，才提示错误
				if (mSubLevelInfos == null
						|| mSubLevelInfos.isEmpty()) {
					ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.common_view_tip_load_failed));
					if (childDialog != null) {
						childDialog.dismiss();
					}
				}
			}
		});
	}
	@Override
	public View getContentView() {
		return mRightView;
	}
	/**
	 * 
	 * @title invalidateViews
	 * @description 刷新数据
	 */
	@Override
	public void invalidateViews() {
		// Covers the case where the dialog was shown on a cache miss and the groups are now ready.
		if (grouoDialog != null) {
			grouoDialog.dismiss();
		}
		if (mRightListAdapter == null) {
			mRightListAdapter = new ExpandableAdapter(mContext);
			mRighExpantList.setAdapter(mRightListAdapter);
		} else {
			mRightListAdapter.notifyDataSetChanged();
		}
	}
	//填充childArray
	public void changeData(){
		// Rebuilt on every sub load: with 4 parent menus it holds 4 references to the same sub
		// list, and it stays empty when there is no sub data; mParentMenuInfos must already be
		// set.
		childArray = new ArrayList<List<SubLevelInfo>>();
		if (mSubLevelInfos != null) {
			for(int i=0;i<mParentMenuInfos.size();i++){
				childArray.add(mSubLevelInfos);
			}
		}		
	}
	//初始化子类适配器
	public void initSubAdapter(){
		if (childDialog != null) {
			childDialog.dismiss();
		}
		changeData();
		mRightListAdapter.notifyDataSetChanged();
	}
	//子视图点击事件
	public ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			
			// childArray must already have been filled by changeData before a child row can be
			// clicked.
			SubLevelInfo subLevelInfo = childArray.get(groupPosition).get(childPosition);
			
			if(subLevelInfo.getChildren()==null){//没有子类菜单则跳转到详情界面CourseContentActivity
				// The network check applies only to leaves, because the content page is loaded by
				// URL, while submenus pass children that are already loaded.
				if (NetworkUtils.isNetworkAvailable(mContext)) {
					Intent intent = new Intent(mContext, CourseContentActivity.class);
					String webUrl = childArray.get(groupPosition).get(childPosition).getTypeUrl();
					intent.putExtra("web_url_intent",webUrl);
					// The page title is the parent group's name, not the clicked item's name.
					intent.putExtra("web_title_intent", mParentMenuInfos.get(groupPosition).getTypeName());
					mContext.startActivity(intent);
				}else{
					ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_disconnection));
				}
			}else{//有子类菜单则跳转到ContentListActivity界面
				Intent intent = new Intent(mContext, ContentListActivity.class);
				List<SubLevelInfo> infos = subLevelInfo.getChildren();
				intent.putExtra("content_list_title_intent", subLevelInfo.getTypeName());//传递标题
				// The cast selects the Serializable overload of putExtra, so the child list and
				// its SubLevelInfo nodes travel inside the Intent.
				intent.putExtra("content_list_data_intent", (Serializable)infos);//传递列表
				mContext.startActivity(intent);
			}
			return false;
		}
	};
	//父视图点击事件
	public ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			ParentMenuInfo parentMenu = mParentMenuInfos.get(groupPosition);

			// A sub load starts on every group tap, including the tap that collapses the group
			// that is already open.
			loadSubData(mCourseId, parentMenu.getTypeId());
			// Example: with nothing open, tapping group 2 expands it and sets sign to 2; tapping 2
			// again collapses it and resets sign to -1; tapping 5 while 2 is open collapses 2,
			// expands 5 and sets sign to 5.
			if (sign == -1) {
				// 展开被选的group
				mRighExpantList.expandGroup(groupPosition);
				// 设置被选中的group置于顶端
				mRighExpantList.setSelectedGroup(groupPosition);
				sign = groupPosition;
			} else if (sign == groupPosition) {
				mRighExpantList.collapseGroup(sign);
				sign = -1;
			} else {
				// 收缩
				mRighExpantList.collapseGroup(sign);
				// 展开被选的group
				mRighExpantList.expandGroup(groupPosition);
				// 设置被选中的group置于顶端
				mRighExpantList.setSelectedGroup(groupPosition);
				sign = groupPosition;
			}
			// Returning true consumes the click so the list's own expand toggle does not run on
			// top of the one above.
			return true;
		}
	};
	/**
	 * Declared after the listeners but read only when a group is clicked, so its position among
	 * the field initializers does not matter.
	 */
	private int sign = -1;// 记录上一次点开的ExpandableListView,初始为-1
	public ExpandableListView.OnGroupExpandListener expandListener = new ExpandableListView.OnGroupExpandListener() {
		public void onGroupExpand(int groupPosition) {
			// Collapses every other group on each expansion, so at most one group stays open
			// however the expansion was triggered.
			for (int i = 0; i < mParentMenuInfos.size(); i++) {
				if (groupPosition != i) {
					mRighExpantList.collapseGroup(i);
				}
			}
		}
	};
	//  自定义adapter
	public class ExpandableAdapter extends BaseExpandableListAdapter {
		private Context mContext;
		
		public ExpandableAdapter(Context context) {
			mContext = context;
		}
			
		/***
		 * 获取相应组和子项的标题
		 */
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the item's title string rather than the SubLevelInfo itself.
			return childArray.get(groupPosition).get((childPosition)).getTypeName();
		}
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		//取得子视图
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			
			SubLevelInfo subLevelInfo = childArray.get(groupPosition).get(childPosition);

			String title = subLevelInfo.getTypeName();
			if (subLevelInfo.getChildren() == null) {
				isTextFlag = true;
			} else {
				isTextFlag = false;
			}
			return getChildView(title,convertView,isTextFlag);
		}
		//取得分组下子项数量
		public int getChildrenCount(int groupPosition) {
			// Returns 0 before any sub data has been loaded; afterwards it is the size of the
			// shared sub list for every group.
			return childArray == null ? 0 : childArray.get(groupPosition).size();
		}

		public Object getGroup(int groupPosition) {
			return mParentMenuInfos.get(groupPosition);
		}
		public int getGroupCount() {
			// mParentMenuInfos must be non-null once the adapter is attached.
			return mParentMenuInfos.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		//取得分组视图，为一级分类
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			String title = mParentMenuInfos.get(groupPosition).getTypeName();
			return getGroupView(title, convertView, isExpanded);
		}
		public boolean hasStableIds() {
			// IDs are simply positions, so they stay stable only while the lists are not
			// reordered.
			return true;
		}
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		/**
		 * 
		 * @title getChildView(三级视图)
		 * @param title 标题
		 * @param convertView
		 * @param isTextFlag 是否为文章或文档的标记
		 * @return View
		 */
		public View getChildView(String title,View convertView, boolean isTextFlag) {
			// A fresh row is inflated on every call and convertView is never reused; with a null
			// root, the row's root layout parameters are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_right_child_lv_item, null);
			ImageView rightTexIco = (ImageView) convertView.findViewById(R.id.right_text_ico);
			TextView rightText = (TextView) convertView.findViewById(R.id.right_text_title);
			ImageView rightCourIco = (ImageView)convertView.findViewById(R.id.right_course_ico);
			rightText.setText(title);
			if (isTextFlag) {// 显示文章
				rightCourIco.setVisibility(View.GONE);
				rightTexIco.setVisibility(View.VISIBLE);
			}else{//显示二级菜单
				rightTexIco.setVisibility(View.GONE);
				rightCourIco.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		/**
		 * 
		 * @title getGroupView
		 * @description 取得分组视图
		 * @param title 标题
		 * @param convertView
		 * @param isExpanded 是否展开
		 * @return View
		 */
		public View getGroupView(String title,View convertView, boolean isExpanded) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_right_group_lv_item, null);
			ImageView expandedIco = (ImageView) convertView.findViewById(R.id.right_is_expand);
			TextView rightText = (TextView) convertView.findViewById(R.id.right_text_title);
			rightText.setText(title);
			// An expanded group shows the up arrow with the highlight text colour, and a collapsed
			// one shows the down arrow with the dark colour.
			if (isExpanded) {
				expandedIco.setBackgroundResource(R.drawable.course_bg_up);
				rightText.setTextColor(mContext.getResources().getColor(R.color.group_click_text_bg));
			} else {
				expandedIco.setBackgroundResource(R.drawable.course_bg_down);
				rightText.setTextColor(mContext.getResources().getColor(R.color.dark));
			}
			
			return convertView;
		}
	}
	
}
