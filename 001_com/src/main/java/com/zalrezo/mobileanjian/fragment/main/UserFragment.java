/*
 * Shows the user's script directories in a list, with a header of script counts and a head icon
 * that depend on login. A background loader fills the shared myApps list, and the result comes
 * back either through myHandler or through an AppListEvent. A long press on a row enters a
 * multi-select edit mode, which swaps the action bar, shows a bottom bar and syncs selection
 * counts with other views over EventBus. Delete and rename actions run off the main thread and
 * report back through the handler. The first DEFAULT_LIST_LENGTH rows are fixed entries that are
 * never selected or moved.
 */
package com.zalrezo.mobileanjian.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.core.receiver.BroadcastReceiver;
import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.adapter.BasicUserMyAppAdapter;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.manager.UMManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.thread.GetUserMyAppInfo;
import com.zalrezo.mobileanjian.vip.thread.RenameOneMyApp;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomFactory;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.view.ActionBarFactory;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.zalrezo.mobileanjian.vip.view.ScriptTipsTextView;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatEditFragment;
import com.zalrezo.mobileanjian.view.dialog.MainAppGudieClickDialogFragment;
import com.zalrezo.mobileanjian.view.dialog.MainAppGudieUserDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import app.event.EventHolders;
import app.loader.task.AppRefreshTask;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback for its own action bar, the bottom bar and the dialogs, and as the list's
 * click and long-click listener.
 */
public class UserFragment extends BasicFragment implements RightBtnOpera, AdapterView.OnItemLongClickListener, ActionBarOpera,
		AdapterView.OnItemClickListener
{
	/**
	 * Shared with the adapter, which is built on this same list, so in-place edits only need
	 * notifyDataSetChanged.
	 */
	private List<MyApp>						myApps			= new ArrayList<MyApp>();							// 应用列表数据
	
	private ListView						userLv;
	
	private BasicUserMyAppAdapter			adapter;
	
	private ActionBarBottomRDLayout			bottomLinearInclude;
	                                      
	/**
	 * The count of fixed leading rows. The selectable count is myApps.size() - 4, so a list of 9
	 * gives 5 selectable rows.
	 */
	public static final int					DEFAULT_LIST_LENGTH	= 4;	
	/**
	 * 是否处于编辑（多选）状态
	 */
	private boolean							isItemClick;
	                                      
	private LinearLayout					ufAbLayout;
	                                      
	private RenameFloatEditFragment			renameDialog;
	                                      
	private FloatEditFragment				createFileDialog;
	                                      
	private UserMyAppBroadcastReceiver		receiver;
	                                      
	/**
	 * Persisted under "key_red_point". It is read once in initDataAfterView and set true on the
	 * first tap on row 0.
	 */
	private boolean							isRedPointLook		= false;
	
	private int								clickPosition;
	                                      
	private ImageView						headIconIv;
	                                      
	/**
	 * Passed to every loader, rename and delete task, and to the blue-point refresh, so all of
	 * them work on the same script type.
	 */
	private ScriptType						type				= ScriptType.ONOE;
	                                      
	private ScriptTipsTextView				scriptTips;
	                                      
	/**
	 * Filled only by the script-count success message, then mirrored into UserInfoManager.
	 */
	private int								mDownNum;
	                                      
	private int								mUpNum;
	                                      
	// ============================handler==============================
	private Handler							myHandler			= new Handler()
																{
		// Runs on the thread that created the fragment. Each case updates state, and then the list
		// is re-enabled and the progress dialog hidden, whatever the message was.
		@Override
		public void handleMessage(Message msg)
		{
			// onDestroy sets myHandler to null, so a message already being delivered is dropped
			// instead of touching views that are gone.
			if (myHandler == null)
			{
				return;
			}
			switch (msg.what)
			{
				// Carries a freshly loaded list. The contents are copied into myApps rather than
				// replacing the reference, because the adapter holds myApps.
				case 275:
					myApps.clear();
					myApps.addAll((List<MyApp>) msg.obj);
					adapter.setData(myApps);
					break;
				// The rename finished. The renamed item is broadcast so the other views can
				// re-sort, and then the rename dialog is closed.
				case 273:
					EventBus.getDefault().post(
							new Event.UserMyAppRenameEvent((MyApp) msg.obj));
					renameDialog.dismiss();
					break;
				// The delete finished. arg1 holds the number removed, and it is posted as a
				// negative delta to lower the selection count.
				case 274:
					// 云脚本数
					EventBus.getDefault().post(
							new Event.CloudScriptNumberEvent(UserInfoManager
									.getInstance().getmDownScriptNumber(),
									UserInfoManager.getInstance()
											.getmUpScriptNumber()));
					EventBus.getDefault().post(
							new Event.UserMyAppSelectNumberEvent(-msg.arg1));
					// 设置全选按钮总数
					EventBus.getDefault().post(
							new Event.UserMyAppSelectAllSetAllCountEvent(myApps
									.size() - DEFAULT_LIST_LENGTH));
					// 设置bottom全选
					EventBus.getDefault()
							.post(
									new Event.ActionBarBottomSetSelectAllEvent(myApps
											.size() - DEFAULT_LIST_LENGTH));
					// 重新设置删除还有全选的状态
					EventBus.getDefault().post(
							new Event.ActionBarBottomDeleteEvent());
					// 删除列表之后在刷新脚本列表的蓝点
					ProjectHelpUtil
							.repeatRefreshBluePointForMyApps(myApps, type, 1);
					adapter.notifyDataSetChanged();
					break;
				// Sent when the requested name already exists, so only a toast is shown.
				case 277:
					ToastUtil.showToast(getActivity(), "文件名已经存在");
					break;
				// arg1 is the download count and arg2 the upload count. The string resource takes
				// them in the order upload first, then download.
				case CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC:
					mDownNum = msg.arg1;
					mUpNum = msg.arg2;
					// getString needs an attached fragment. The counts are still stored in
					// UserInfoManager when the fragment is detached.
					if (isAdded()) {
						scriptTips.setText(getString(R.string.script_tips, mUpNum, mDownNum));
					}
					UserInfoManager.getInstance().setmDownScriptNumber(mDownNum);
					UserInfoManager.getInstance().setmUpScriptNumber(mUpNum);
					break;
			}
			// Undoes the disabling done in the broadcast receiver, so every handler message
			// unlocks the list again.
			userLv.setClickable(true);
			userLv.setFocusable(true);
			userLv.setEnabled(true);
			dismisProgressDialog();
		}
																};
		
	/**
	 * Paired with unregister in onDestroy. Registering before the views exist lets the
	 * onEventMainThread methods receive events from the start.
	 */
	@Override
	public void initDataBeforView()
	{
		// 注册event总线
		EventBus.getDefault().register(this);
	}
	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_main_user, container,
				false);
				
		ufAbLayout = (LinearLayout) view.findViewById(R.id.fmu_ab);
		
		scriptTips = (ScriptTipsTextView) view.findViewById(R.id.script_tips_tv);
		
		// Builds the normal action bar. cacleClickEvent calls this again to leave edit mode, and
		// that call supplies the head icon view again through setObject.
		new ActionBarFactory().initActionBarForUserFragment(getActivity(),
				ufAbLayout, this);
				
		// 初始化底部导航栏
		bottomLinearInclude = (ActionBarBottomRDLayout) view
				.findViewById(R.id.fmu_bottom_include);
				
		new ActionBarBottomFactory().initActionbarForRD(bottomLinearInclude,
				this);
				
		userLv = (ListView) view.findViewById(R.id.fmu_lv);
		
		// The crown view lives inside the action bar layout, so it must be looked up after the
		// action bar factory has filled ufAbLayout.
		mImgVipCrown = (ImageView) ufAbLayout
				.findViewById(R.id.iv_vip_crown);
				
		return view;
	}
	
	/**
	 * Runs after initView, so every view field used here is already bound.
	 */
	@Override
	public void initDataAfterView()
	{
		// --MyApp广播接收者初始化，注册
		receiver = new UserMyAppBroadcastReceiver();
		// Listens for the local refresh action. The receiver is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver,
				new IntentFilter(
						"local_action_of_connection_refresh_script_list"));
						
		// 如果登录了进入都刷新
		if (UserInfoManager.getInstance().isLogin()
				&& SyteRexManager.getInstance().isLogin())
		{
			// Shows 0/0 at once. The real numbers replace it when the count request answers
			// through myHandler.
			scriptTips.setVisibility(View.VISIBLE);
			scriptTips.setText(getString(R.string.script_tips, 0, 0));
			
			// An asynchronous call. The result comes back as
			// MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC with the counts in arg1 and arg2.
			CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(myHandler,
					UserInfoManager.getInstance().getUserInfo().UserName);
					
			// 加载头像
			ImageLoader.getInstance().displayImage(
					UserInfoManager.getInstance().getUserInfo().AvatarUrl,
					headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
					
			// Here the crown is only made visible. Hiding it happens in the logout branch of the
			// ExitOrLoginAccountEvent handler.
			if (SyteRexManager.getInstance().getUserInfo().IsVip == 1)
			{
				mImgVipCrown.setVisibility(View.VISIBLE);
			}
		}
		
		// 取出红点是否已查看的标记
		isRedPointLook = SharepreferenceUtil.getSharePreBoolean(getActivity(),
				"share_file_name",
				"key_red_point", false);
				
		// The bottom bar is shown only in edit mode.
		bottomLinearInclude.setVisibility(View.GONE);
		
		// The adapter shares myApps. It starts empty until onStart's load delivers data.
		adapter = new BasicUserMyAppAdapter(getActivity(), myApps);
		adapter.setIsRedPointLook(isRedPointLook);
		
		userLv.setAdapter(adapter);
		
		// Shows the user guide dialog while "key_share_main_guide_user" is false.
		showMainGuideDialogFragment();
		// Only logs the push registration id for debugging.
		String device_token = PushAgent.getInstance(getActivity()).getRegistrationId();
		Log.i(UMManager.class.getSimpleName(), "device_token:" + device_token);
	}
	
	@Override
	public void initListener()
	{
		userLv.setOnItemLongClickListener(this);
		userLv.setOnItemClickListener(this);
	}
	
	private void showMainGuideDialogFragment()
	{
		boolean isShowMainGuide = SharepreferenceUtil.getSharePreBoolean(getActivity().getApplicationContext(),
				"share_file_name",
				"key_share_main_guide_user", false);
		if (!isShowMainGuide)
		{
			MainAppGudieUserDialogFragment dialogFragment = new MainAppGudieUserDialogFragment();
			dialogFragment.show(getChildFragmentManager(), MainAppGudieClickDialogFragment.class.getName());
		}
	}
	
	/*
	 * 接口方法：
	 * 长按页面item
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id)
	{
		// 非编辑状态并且列表长度大于4的时候才能长按出现多选框
		// 并且点击的不能是首位
		if (isItemClick || (position == 0) || (myApps.size() <= 4)) {
			// Ignores the long press when already editing, when the press is on row 0, or when
			// there are no selectable rows. For example, a list of exactly 4 rows can never enter
			// edit mode.
			return true;
		}
		if (!isItemClick)
		{
			// 标记正在编辑中
			SharepreferenceUtil.putSharePreBoolean(getActivity(),
					"share_file_name",
					"key_userfragment_edit", true);
					
			isItemClick = true;
			adapter.setIsShowCheckBox(isItemClick);
			
			// 初始化编辑状态的actionbar
			new ActionBarFactory().initActionBarForUserMyApp(getActivity(),
					getResources().getString(R.string.select), ufAbLayout,
					this, myApps.size() - DEFAULT_LIST_LENGTH);
					
			// 修改bottom
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((MainActivity) getActivity())
					.getmRlContent().getLayoutParams();
					
			// Removes the content's bottom margin while the bottom bar is shown. cacleClickEvent
			// restores it to 56dp.
			params.bottomMargin = 0;
			
			((MainActivity) getActivity()).getmRlContent().setLayoutParams(
					params);
					
			bottomLinearInclude.setVisibility(View.VISIBLE);
			
			// The bottom bar starts with 0 of size - 4 rows checked. The long-pressed row is
			// announced afterwards through UserMyAppLongClickEvent.
			bottomLinearInclude.setSelectScriptAllCount(myApps.size()
					- DEFAULT_LIST_LENGTH);
			bottomLinearInclude.setCheckedCount(0);
			
			// MainActivityEvent(false) enters edit mode and is mirrored by MainActivityEvent(true)
			// in cacleClickEvent. The long-pressed item is sent last, after the checkboxes are
			// shown.
			EventBus.getDefault().post(new Event.MainActivityEvent(false));
			EventBus.getDefault().post(new Event.UserMyAppShowCheckboxEvent(true));
			EventBus.getDefault().post(
					new Event.UserMyAppLongClickEvent(myApps.get(position)));
		}
		return true;
	}
	
                                     
	// ============================实现接口方法：
	
	@Override
	public void rightBtnOpera(ActionBarOperaEnum type, Object param)
	{
		// Receives the confirmed results of the delete, rename and create dialogs. Here type is
		// the enum parameter, while this.type is the script type field.
		switch (type)
		{
			case DELETE:
				// Disables nothing itself. The progress dialog stays up until myHandler receives
				// the task's reply.
				showProgressDialog(true);
				ThreadPoolManager.execute(new AppRefreshTask(this.myApps, this.type,getActivity(), myHandler,DEFAULT_LIST_LENGTH));
				break;
			case RENAME:
				// A blank or whitespace-only name just closes the dialog.
				String rename = String.valueOf(param);
				if (rename != null && !rename.trim().equals("")) {
					// These four names belong to the fixed rows, so using one is refused and the
					// dialog stays open.
					if (rename.equals("未分类")
							|| rename.equals("如何写脚本")
							|| rename.equals(getString(R.string.menu_click))
							|| rename.equals(getString(R.string.menu_record)))
					{
						ToastUtil.showToast(getActivity(), "为关键字，无法重命名");
						break;
					}
					
					// 名字未改变则直接关闭
					MyApp myApp = ProjectHelpUtil.getMyAppIsChecked(myApps);
					// An unchanged name closes the dialog without starting the background rename.
					if (myApp != null && rename.equals(myApp.userName))
					{
						renameDialog.dismiss();
						break;
					}
					
					showProgressDialog(true);
					
					// Renames the checked item in the background. Message 273 closes the dialog on
					// success and 277 reports a name clash.
					ThreadPoolManager.execute(new RenameOneMyApp(myApps,
							this.type, rename, getActivity(), myHandler,DEFAULT_LIST_LENGTH));
				} else {
					renameDialog.dismiss();
				}
				break;
			case CREATE_NEW_FILE:
				// Has the same blank-name and reserved-name checks as rename, but it saves
				// synchronously on this thread.
				String newName = (String) param;
				if (newName != null && !newName.trim().equals("")) {
					if (newName.equals("未分类")
							|| newName.equals("如何写脚本")
							|| newName.equals(getString(R.string.menu_click))
							|| newName.equals(getString(R.string.menu_record))) {
						ToastUtil.showToast(getActivity(), "为关键字，无法重命名");
						break;
					}
					
					// A false result is treated as an existing name, and the dialog stays open so
					// the user can retry.
					boolean isSaveSuccess = ProjectHelpUtil.saveListMyAppToShare(
							(String) param, myApps, getActivity());
					if (isSaveSuccess)
					{
						// 创建成功
						createFileDialog.dismiss();
						adapter.notifyDataSetChanged();
					} else
					{
						ToastUtil.showToast(getActivity(), "文件名已经存在");
					}
				} else {
					createFileDialog.dismiss();
				}
				break;
		}
	}
	
	@Override
	public void actionbarOpera(ActionBarOperaEnum type)
	{
		// Handles buttons on the edit-mode action bar and bottom bar, plus the cloud and head icon
		// buttons on the normal bar.
		switch (type)
		{
			case CANCLE:
				// 取消编辑状态
				cacleClickEvent();
				break;
			// 全选
			case ALL_CHECK:
				// Checks every row past the fixed ones. With 10 rows, each listener receives +6.
				ProjectHelpUtil.setAllMyAppsChecked(myApps, true, DEFAULT_LIST_LENGTH);
				EventBus.getDefault().post(new Event.UserMyAppAllCheckboxEvent(true));
				// 设置总数
				EventBus.getDefault().post(
						new Event.UserMyAppSelectNumberEvent(myApps.size()
								- DEFAULT_LIST_LENGTH));
				// 设置right全选
				EventBus.getDefault().post(
						new Event.UserMyAppSelectAllOrNoAllEvent(myApps.size()
								- DEFAULT_LIST_LENGTH));
				EventBus.getDefault().post(
						new Event.ActionBarBottomRDLayoutEvent(myApps.size()
								- DEFAULT_LIST_LENGTH));
				break;
			// 全不选
			case NO_ALL_CHECK:
				// Mirrors ALL_CHECK with negative deltas, for example -6 for 10 rows, so that
				// counters kept as running totals return to zero.
				ProjectHelpUtil.setAllMyAppsChecked(myApps, false, DEFAULT_LIST_LENGTH);
				// 设置总数
				EventBus.getDefault().post(
						new Event.UserMyAppSelectNumberEvent(-(myApps.size()
								- DEFAULT_LIST_LENGTH)));
				// 设置right全选
				EventBus.getDefault().post(
						new Event.UserMyAppSelectAllOrNoAllEvent(-(myApps.size()
								- DEFAULT_LIST_LENGTH)));
				EventBus.getDefault().post(new Event.UserMyAppAllCheckboxEvent(false));
				EventBus.getDefault().post(
						new Event.ActionBarBottomRDLayoutEvent(-(myApps.size()
								- DEFAULT_LIST_LENGTH)));
				break;
			case DELETE:
				// Opens a confirm dialog showing the checked count, with this fragment as its
				// callback. The actual delete is started by rightBtnOpera's DELETE case.
				if (ProjectHelpUtil.isShowDeleteDialogMyApps(myApps))
				{
					DialogFactory.showDeleteDialog(getChildFragmentManager(),
							UserFragment.this,
							FloatEditBean.getDeleteFloatBean(getActivity(),
									getString(R.string.confirm_delete_app,
											ProjectHelpUtil.getMyAppCheckedCount(myApps))));
				} else
				{
					ToastUtil.showToast(getActivity(), "请选择目录");
				}
				break;
			case RENAME:
				// Opens the dialog only when the checked selection allows a rename. The current
				// name is pre-filled from the checked item.
				if (ProjectHelpUtil.isShowEditDialogToMyApps(myApps))
				{
					// 取出点击的数据，
					MyApp myApp = ProjectHelpUtil.getMyAppIsChecked(myApps);
					
					// Kept in a field so that message 273 and the rename branches of rightBtnOpera
					// can dismiss it.
					renameDialog = DialogFactory.showRenameEditDialog(
							getChildFragmentManager(),
							UserFragment.this,
							FloatEditBean.getEditFlloatBean(getActivity(),
									myApp.userName));
				} else
				{
					ToastUtil.showToast(getActivity(), "请选择一个目录");
				}
				break;
			// The dialog is pre-filled with a name from getCreateFileName that is based on the
			// current list.
			case CREATE_NEW_FILE:
				// 弹出新建文件dialog
				createFileDialog = DialogFactory.showCreateNewFileFloat(
						getChildFragmentManager(),
						FloatEditBean.getNewCreateFlloatBean(getActivity(),
								ProjectHelpUtil.getCreateFileName(myApps)),
						this);
				break;
			// Only UserInfoManager's login decides between the cloud screen and the login screen.
			case CLOUD:
				// 判断是否登录，
				if (UserInfoManager.getInstance().isLogin())
				{
					IntentUtil.toCloudScriptActivity(getActivity());
				} else
				{
					IntentUtil.toLoginToCloudActivity(getActivity());
				}
				break;
			case HEAD_ICON:
				IntentUtil.toUserCenterActivity(getActivity());
				break;
		}
	}
	
	/**
	 * 设置头像
	 */
	
	@Override
	public void setObject(Object object, ActionBarViewEnum type)
	{
		// Called with the head icon view of the action bar that was just built.
		switch (type)
		{
			case HEAD_ICON:
				ImageView iv = (ImageView) object;
				if (headIconIv != null)
				{
					// Copies the avatar already loaded onto the new view, so rebuilding the action
					// bar keeps the picture without loading it again.
					iv.setImageDrawable(headIconIv.getDrawable());
				}
				headIconIv = iv;
				break;
		}
	}
	
	// ============================实现接口方法：
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Rows cannot be opened while in edit mode.
		if (isItemClick)
		{
			return;
		}
		if (position == 0)
		{
			// The first visit to row 0 clears the red point for good: it is updated in the
			// adapter, persisted, and broadcast.
			if (!isRedPointLook)
			{
				isRedPointLook = true;
				adapter.setIsRedPointLook(true);
				SharepreferenceUtil.putSharePreBoolean(getActivity(),
						"share_file_name",
						"key_red_point", isRedPointLook);
				EventBus.getDefault().post(
						new Event.UserMyAppIsRedPointLookEvent(isRedPointLook));
			}
			IntentUtil.toHowWriteScriptActivity(getActivity());
		}else if(position==1&&myApps.get(position).userName.equals(getString(R.string.menu_click))){
			IntentUtil.toClickAppScriptActivity(getActivity());
		}else if(position==2&&myApps.get(position).userName.equals(getString(R.string.menu_record))){
			IntentUtil.toRecordAppScriptActivity(getActivity());
		} else
		{
			// Opens the directory screen for the tapped MyApp.
			clickPosition = position;
			IntentUtil.toUserAppScriptActivity(getActivity(), myApps.get(position));
		}
	}
	
	// ==================自定义广播
	private class UserMyAppBroadcastReceiver extends BroadcastReceiver
	{
		/**
		 * The only action registered for this receiver, so any other action falls through with no
		 * effect.
		 */
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent
					.getAction()
					.equals("local_action_of_connection_refresh_script_list"))
			{
				// Locks the list while it is cleared and reloaded. The next handler message or
				// AppListEvent unlocks it.
				userLv.setClickable(false);
				userLv.setFocusable(false);
				userLv.setEnabled(false);
				myApps.clear();// 先清空一下
				synchronized (myHandler)
				{
					ThreadPoolManager.execute(new GetUserMyAppInfo(
							getActivity(), type));
				}
			}
		}
	}

	// 和event进行关联
	public void onEventMainThread(Event.UserMyAppMoveEvent event)
	{
		// Moves the script and updates the entries in myApps in place, then closes the create-file
		// dialog.
		ProjectHelpUtil.moveScriptAndUpdateUserMyApp(myApps, event, type);
		adapter.notifyDataSetChanged();
		createFileDialog.dismiss();
	}

	/**
	 * Re-sorts after a rename. "未分类" keeps its position.
	 */
	public void onEventMainThread(Event.UserMyAppRenameRepeatSortEvent event)
	{
		// 去掉未分类就好了
		if (event.getMyApp().userName.equals("未分类"))
		{
			return;
		}

		// 重命名之后只排序
		myApps.remove(event.getMyApp());
		// Moves the item to the first slot after the fixed rows. For example, an item at index 7
		// goes to index 4, and rows 4 to 6 shift down by one.
		myApps.add(DEFAULT_LIST_LENGTH, event.getMyApp());
		adapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(Event.UserMyAppDeleteRepeatSortEvent event)
	{
		// 去掉未分类就好了
		if (event.getMyApp().userName.equals("未分类"))
		{
			return;
		}

		// Takes the list's own instance, found by indexOf, so the object re-inserted at index 4 is
		// the one the adapter already shows.
		MyApp myApp = myApps.get(myApps.indexOf(event.getMyApp()));

		// 删除之后只排序
		myApps.remove(event.getMyApp());
		myApps.add(DEFAULT_LIST_LENGTH, myApp);

		// 删除排序之后在重新设置蓝点
		ProjectHelpUtil.repeatRefreshBluePointForMyApps(myApps, type, 1);
		adapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(Event.UserMyAppAddRepeatSortEvent event)
	{
		// 去掉未分类就好了
		if (event.getMyApp().userName.equals("未分类"))
		{
			return;
		}

		// Uses the same re-sort as the delete case, but without refreshing the blue point.
		MyApp myApp = myApps.get(myApps.indexOf(event.getMyApp()));

		// 新增之后只排序
		myApps.remove(event.getMyApp());
		myApps.add(DEFAULT_LIST_LENGTH, myApp);
		adapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(Event.MyAppScriptEditToRepeatSortEvent event)
	{
		String scriptPath = event.getScriptPath();
		// Moves the directory holding the edited script path, using the helper's own ordering
		// rules.
		ProjectHelpUtil.userMyAppScriptEditToRepeatSort(myApps, scriptPath);
		adapter.notifyDataSetChanged();
	}
	
	// 登录或退出登录的时候刷新
	public void onEventMainThread(Event.ExitOrLoginAccountEvent event)
	{
		// Login shows the counts, loads the avatar and may show the crown. Logout clears and hides
		// all three.
		if (event.isLogin()) {
			scriptTips.setVisibility(View.VISIBLE);
			scriptTips.setText(getString(R.string.script_tips, 0, 0));
			
			CloudStorageApi.getInstance().GetCloudAndLocalScriptsNum(myHandler,
					UserInfoManager.getInstance().getUserInfo().UserName);
					
			// 加载头像
			ImageLoader.getInstance().displayImage(
					UserInfoManager.getInstance().getUserInfo().AvatarUrl,
					headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
					
			if (SyteRexManager.getInstance().getUserInfo().IsVip == 1)
			{
				mImgVipCrown.setVisibility(View.VISIBLE);
			}
		} else {
			scriptTips.setText("");
			// 加载头像
			ImageLoader.getInstance().displayImage(
					"",
					headIconIv, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
			scriptTips.setVisibility(View.GONE);
			mImgVipCrown.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clears now and reloads in the background. The list refills when the loaded result arrives.
	 */
	public void onEventMainThread(Event.RefreshUserMyAppEvent event)
	{
		myApps.clear();
		
		ThreadPoolManager.execute(new GetUserMyAppInfo(getActivity(), type));
	}
	
	public void onEventMainThread(Event.RefreshAppListShowBluePointEvent event)
	{
		// Compares the parent directory of the path. For example, "/s/app/main.lua" becomes
		// "/s/app", and any row whose dirPathName equals it is marked current.
		String firstAppPath = new File(event.getFirstAppPath()).getParent();// 第一个脚本所在目录

		for (MyApp myApp : myApps)
		{
			// Every other row is reset, so rows marked earlier lose their mark.
			if (firstAppPath.equals(myApp.dirPathName))
			{
				myApp.isCurrentApp = true;
			} else
			{
				myApp.isCurrentApp = false;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(Event.CancleUserFragmentEditStateEvent event)
	{
		cacleClickEvent();
	}

	/**
	 * Does the same work as handler case 275: copies the list, unlocks it and hides the progress
	 * dialog.
	 */
	public void onEventMainThread(EventHolders.AppListEvent event)
	{
		myApps.clear();
		myApps.addAll(event.getApps());
		adapter.setData(myApps);
		userLv.setClickable(true);
		userLv.setFocusable(true);
		userLv.setEnabled(true);
		dismisProgressDialog();
	}
	
	/**
	 * Reverses each step of onItemLongClick: the persisted flag, checkboxes, action bar, bottom
	 * margin, bottom bar visibility and MainActivityEvent.
	 */
	private void cacleClickEvent()
	{
		SharepreferenceUtil.putSharePreBoolean(getActivity(), "share_file_name", "key_userfragment_edit", false);
		isItemClick = false;
		bottomLinearInclude.resetState();
		adapter.setIsShowCheckBox(isItemClick);
		new ActionBarFactory().initActionBarForUserFragment(getActivity(),
				ufAbLayout, this);
		// Clears the checked state of the rows, so the next edit session starts with nothing
		// selected.
		ProjectHelpUtil.cancleMyApp(myApps, 0);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((MainActivity) getActivity())
				.getmRlContent().getLayoutParams();
				
		// Restores the margin that onItemLongClick set to 0, converted from dp to pixels for this
		// device.
		params.bottomMargin = Util.dip2px(getActivity(), 56.0F);
		
		((MainActivity) getActivity()).getmRlContent().setLayoutParams(params);
		
		bottomLinearInclude.setVisibility(View.GONE);
		
		EventBus.getDefault().post(new Event.UserMyAppShowCheckboxEvent(false));
		
		EventBus.getDefault().post(new Event.MainActivityEvent(true));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Resets the persisted edit flag so that it does not stay true after the fragment is gone.
		SharepreferenceUtil.putSharePreBoolean(getActivity(),
				"share_file_name",
				"key_userfragment_edit", false);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				receiver);
		EventBus.getDefault().unregister(this);
		// Removes queued messages for the listed codes before the handler is dropped, so none of
		// them runs after teardown.
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_UPLOAD);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_COVERLAP_SCRIPTS_DOWNLOAD);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPDATE_PROGRESS);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FAILED);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_FINISH);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_OTHER_UPLOADING);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_UPLOAD_CANCEL);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FINISH);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_CANCEL);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_SUC);
		myHandler.removeMessages(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_GET_SCRIPTS_NUM_FAILED);
		myHandler.removeMessages(273);
		myHandler.removeMessages(274);
		myHandler.removeMessages(275);
		myHandler.removeMessages(276);
		myHandler.removeMessages(277);
		// Read by the guard at the top of handleMessage.
		myHandler = null;
	}
	
	/**
	 * Reloads on every start. The list is cleared first, so a restart never shows stale rows mixed
	 * with new ones.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		myApps.clear();
		showProgressDialog(false);
		ThreadPoolManager.execute(new GetUserMyAppInfo(getActivity(), type));
	}
}
