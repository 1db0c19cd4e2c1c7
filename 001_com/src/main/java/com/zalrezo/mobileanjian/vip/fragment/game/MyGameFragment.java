/*
 * Lists the user's app folders for one ScriptType and offers an edit mode to check, rename or
 * delete them. Loading, renaming and deleting run as tasks on ThreadPoolManager that are given the
 * handler. The handler's message branches update apps, post EventBus events, and every path ends
 * by hiding the loading indicator. A long press enters edit mode and shows the bottom action bar.
 * Its operations arrive in onOperate, and confirmed dialog input arrives in onAction. EventBus
 * events from elsewhere reorder apps, mark the current app or leave edit mode. A leading "未分类"
 * entry is left out of counts and selection.
 */
package com.zalrezo.mobileanjian.vip.fragment.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.MyAppAdapter;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.event.ActionEvents;
import app.loader.task.AppListLoadTask;
import app.loader.task.AppLoadTask;
import app.loader.task.AppRefreshTask;
import app.toolbar.ActionBarListeners;
import app.toolbar.DialogShower;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import app.util2.ScriptFileHelper;
import app.util2.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏
 */
public class MyGameFragment extends BasicFragment implements ActionBarListener, AdapterView.OnItemLongClickListener,
AdapterView.OnItemClickListener, ActionBarOpsListener {

	public MyAppAdapter adapter;
	public ListView listView;
	public ActionBarBottomRDLayout actionBarLayout;
	public ScriptType scriptType;
	public int titleResId;
	public TextView titleView;
	public RenameFloatEditFragment renameFragment;
	public List<MyApp> apps = new ArrayList<MyApp>();
	/**
	 * 是否进入了编辑模式
	 */
	public boolean editMode;
	/**
	 * A no-argument Handler is bound to the Looper of the thread that creates the fragment. Each
	 * branch changes apps or the UI, and dismissLoading runs on every path, including the early
	 * return.
	 */
	public Handler handler = new Handler() {

		@Override
        public void handleMessage(Message msg) {
			switch (msg.what) {
			case 275:
				// Appends the list carried in obj. The adapter holds this same list, so it only
				// needs notifying.
				apps.addAll((List<MyApp>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			case 273:
				MyApp app = (MyApp) msg.obj;
				EventBus.getDefault().post(new ActionEvents.UninstallEvent(app));
				// renameFragment is set only in onOperate's RENAME branch, so this branch expects
				// a rename dialog to be open.
				getRenameFragment(MyGameFragment.this).dismiss();
				break;
			case 274:
				//全局delete。
				EventBus.getDefault().post(new ActionEvents.ZoomEvent(-msg.arg1));
				if(apps.size()<=0){
					MyGameFragment.this.dismissLoading();
					getActivity().finish();
					return;
				}
				EventBus.getDefault().post(new ActionEvents.HeaderEvent());
				// The count skips a leading "未分类" entry. With five apps headed by it, ScrollEvent
				// and StepEvent carry 4; without it they carry 5.
				EventBus.getDefault().post(new ActionEvents.ScrollEvent(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size()));
				ScriptFileHelper.updateCurrentAppFlags(apps, scriptType, 0);
				EventBus.getDefault().post(new ActionEvents.StepEvent(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size()));
				adapter.notifyDataSetChanged();
				break;
			case 277:
				ToastUtil.showToast(getActivity(), "文件名已经存在");
				break;
			default:
				break;
			}
			dismissLoading();
		}
	};

	public static RenameFloatEditFragment getRenameFragment(MyGameFragment myGameFragment) {
		return myGameFragment.renameFragment;
	}

	/**
	 * The Object argument must actually be a ScriptType or the cast throws a ClassCastException.
	 * It is stored under the class name, which finishViewSetup reads back.
	 */
	public static MyGameFragment newInstance(Object scriptType) {
		MyGameFragment myGameFragment = new MyGameFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable(ScriptType.class.getName(), (ScriptType) scriptType);
		myGameFragment.setArguments(arguments);
		return myGameFragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_game, container, false);
		listView = (ListView) view.findViewById(R.id.fmg_lv);
		actionBarLayout = (ActionBarBottomRDLayout) view.findViewById(R.id.fmg_include);
		// The bottom bar reports its operations back to this fragment. It stays hidden until
		// onItemLongClick enters edit mode.
		new ActionBarListeners().bindRdLayout(actionBarLayout, this);
		actionBarLayout.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void initViewData() {
		adapter = new MyAppAdapter(getActivity(), apps);
		listView.setAdapter(adapter);
		// The indicator shown here is hidden by the handler, which AppListLoadTask receives.
		showLoading(true);
		ThreadPoolManager.execute(new AppListLoadTask(handler, getActivity(), scriptType));
	}

	@Override
	public void setupListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	@Override
	public void finishViewSetup() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			scriptType = (ScriptType) arguments.get(ScriptType.class.getName());
			// titleResId is what onShown and exitEditMode use to restore the action bar title.
			if (scriptType == ScriptType.CLICK) {
				titleResId = R.string.head_my_game;
			} else if (scriptType == ScriptType.RECORD) {
				titleResId = R.string.head_my_game_record;
			}
		}
		// Paired with unregister in onDestroy; the onEventMainThread methods receive events only
		// between the two.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the persisted edit flag so it does not stay true after this fragment is
		// destroyed.
		PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", false);
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ActionEvents.AppSwapEvent event) {
		ScriptFileHelper.applyAppDeleteResult(apps, event, scriptType);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks do nothing in edit mode or on folders with no scripts. Otherwise the app is
		// tagged with the current ScriptType, and only RECORD opens another screen.
		if (apps.get(position).scriptNum > 0 && !editMode) {
			apps.get(position).type = scriptType;
			if (scriptType == ScriptType.RECORD) {
				ActivityNavigator.startRecordAppScriptActivity(getActivity());
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long press during edit mode is consumed with no effect; returning true also keeps a
		// click from following.
		if (editMode) {
			return true;
		}
		PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", true);
		editMode = true;
		adapter.setEditable(true);
		// The selectable count excludes a leading "未分类" entry. It goes to both the action bar
		// title and the bottom bar, whose checked count starts at 0.
		pageCallback.broadcast(ActionBarType.MYAPP_EDIT, getResources().getString(R.string.select), this, apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size());
		actionBarLayout.setVisibility(View.VISIBLE);
		actionBarLayout.setSelectScriptAllCount(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size());
		actionBarLayout.setCheckedCount(0);
		
		EventBus.getDefault().post(new ActionEvents.OnlineEvent(true));
		EventBus.getDefault().post(new ActionEvents.InstallEvent(apps.get(position)));
		
		return true;
	}

	@Override
	public void onOperate(ActionBarOperaEnum opera) {
		switch (opera) {
		case CANCLE:
			exitEditMode();
			break;
		case ALL_CHECK:
			// Checking starts at index 1 when "未分类" heads the list, so that entry is never
			// selected. The events carry the selectable count, positive for check-all and negated
			// for uncheck-all; five apps headed by "未分类" give +4 and -4.
			ScriptFileHelper.setAppsChecked(apps, true, apps.get(0).userName.equals("未分类")?1:0);
			EventBus.getDefault().post(new ActionEvents.VipEvent(true));
			EventBus.getDefault().post(new ActionEvents.ZoomEvent(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size()));
			EventBus.getDefault().post(new ActionEvents.SpeedEvent(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size()));
			EventBus.getDefault().post(new ActionEvents.SelectionEvent(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size()));
			break;
		case NO_ALL_CHECK:
			ScriptFileHelper.setAppsChecked(apps, false, apps.get(0).userName.equals("未分类")?1:0);
			EventBus.getDefault().post(new ActionEvents.VipEvent(false));
			EventBus.getDefault().post(new ActionEvents.ZoomEvent(-(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size())));
			EventBus.getDefault().post(new ActionEvents.SpeedEvent(-(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size())));
			EventBus.getDefault().post(new ActionEvents.SelectionEvent(-(apps.get(0).userName.equals("未分类")?apps.size()-1:apps.size())));
			break;
		case RENAME:
			// Rename needs exactly one checked app, whose current name fills the dialog. The
			// entered name comes back through onAction.
			if (ScriptFileHelper.hasSingleCheckedApp(apps)) {
				MyApp checkedApp = ScriptFileHelper.getFirstCheckedApp(apps);
				renameFragment = DialogShower.showRenameFloatEdit(getChildFragmentManager(), this, FloatEditBean
						.getEditFlloatBean(getActivity(), checkedApp.userName));
			} else {
				ToastUtil.showToast(getActivity(), "请选择一个目录");
			}
			break;
		case DELETE:
			if (ScriptFileHelper.hasCheckedApp(apps)) {
				// Only a confirmation with the checked count is shown here. The delete itself
				// starts in onAction once the user confirms.
				DialogShower.showConfirm(getChildFragmentManager(), this,
						FloatEditBean.getDeleteFloatBean(getActivity(), getString(R.string.confirm_delete_app,
								ScriptFileHelper.countCheckedApps(apps))));
			} else {
				ToastUtil.showToast(getActivity(), "请选择目录");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Undoes what onItemLongClick set: the persisted flag, adapter editability, the action bar
	 * state, title and visibility. It also clears check marks from index 0.
	 */
	private void exitEditMode() {
		PrefsUtil.putBoolean(getActivity(), "share_file_name", "key_mygamefragment_edit", false);
		editMode = false;
		actionBarLayout.resetState();
		adapter.setEditable(false);
		EventBus.getDefault().post(new ActionEvents.OnlineEvent(false));
		pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(titleResId));
		actionBarLayout.setVisibility(View.GONE);
		ScriptFileHelper.uncheckAppsFrom(apps, 0);
	}

	@Override
	public void onAction(ActionBarOperaEnum opera, Object value) {
		String reInputName;
		switch (opera) {
		case RENAME:
			reInputName = String.valueOf(value);
			// Blank input just closes the dialog. "未分类" is rejected with a toast, and an unchanged
			// name closes the dialog without starting a task.
			if (reInputName != null && !reInputName.trim().equals("")) {

                if (reInputName.equals("未分类")) {
                        ToastUtil.showToast(getActivity(), "不允许命名\"未分类\"");
                        return;
                }
                // 名称未改变时直接关闭对话框
                MyApp checkedApp = ScriptFileHelper.getFirstCheckedApp(apps);
                if (checkedApp != null && reInputName.equals(checkedApp.userName)) {
                	renameFragment.dismiss();
					return;
				}
				showLoading(true);
				// The task receives apps, the new name and the handler; the handler hides the
				// indicator shown just before.
				ThreadPoolManager.execute(new AppLoadTask(apps, scriptType, reInputName, getActivity(), handler, 0));
			} else {
				renameFragment.dismiss();
			}
			break;
		case DELETE:
			showLoading(true);
			// Reached after the confirmation shown by onOperate's DELETE; the task receives apps
			// and the handler.
			ThreadPoolManager.execute(new AppRefreshTask(apps, scriptType, getActivity(), handler, 0));
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(ActionEvents.StopAppEvent event) {
		// The "未分类" entry keeps its place. Any other app moves to the top, or to index 1 when
		// "未分类" heads the list.
		if(event.getApp().userName.equals("未分类")){
			return;
		}
		apps.remove(event.getApp());
		//判断是否已经存在分类，不存在即插到0位置
		if (apps.size() > 0 && apps.get(0).userName.equals("未分类")) {
			apps.add(1, event.getApp());
		} else {
			apps.add(0, event.getApp());
		}
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(ActionEvents.LaunchEvent event) {
		// An app whose folder still holds prop files moves to the top as in StopAppEvent, and one
		// with none is removed. An empty list finishes the activity.
		if (ScriptFileHelper.countPropFiles(new File(event.getApp().dirPathName)) > 0) {
			if(!event.getApp().userName.equals("未分类")){
				apps.remove(event.getApp());
				if (apps.size() > 0 && apps.get(0).userName.equals("未分类")) {
					apps.add(1, event.getApp());
				} else {
					apps.add(0, event.getApp());
				}
			}
		} else {
			apps.remove(event.getApp());
		}
		if(apps.size()<=0){
			getActivity().finish();
		}
		ScriptFileHelper.updateCurrentAppFlags(apps, scriptType, 0);
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(ActionEvents.NoteEvent noteEvent) {
		String path = noteEvent.getNote();
		ScriptFileHelper.moveAppToTopByPath(apps, path);
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(ActionEvents.UrlEvent urlEvent) {
		// An app is flagged current only when its dirPathName equals the URL's parent folder; for
		// /a/b/c.txt that is the app at /a/b.
		String dirName = new File(urlEvent.getUrl()).getParent();
		for (MyApp app : apps) {
			if (dirName.equals(app.dirPathName)) {
				app.isCurrentApp = true;
			} else {
				app.isCurrentApp = false;
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	public void onEventMainThread(ActionEvents.DismissEvent event) {
		exitEditMode();
	}

	@Override
	public void onShown() {
		// Restores the title each time the page is shown.
		pageCallback.broadcast(ActionBarType.BACK_TITLE, getString(titleResId));
	}

	@Override
	public void onViewChanged(Object object, ActionBarViewEnum viewEnum) {
		switch (viewEnum) {
		case AC_TITILE:
			titleView = (TextView) object;
			break;
		default:
			break;
		}
	}
}
