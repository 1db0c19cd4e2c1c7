/*
 * Lists quick-develop scripts and switches between two adapter modes: a long press sets mode 0 and
 * shows the bottom bar, and while the adapter reports manage mode, taps toggle checks and the bar
 * offers delete, rename and select-all; otherwise a tap runs the script. initViewData creates the
 * adapter, QuickDevPresenter and AbnormalGameSwitchView, and setupListeners, onResume and
 * onDestroy all use them, so initViewData must run first. reload goes back by restoring the
 * back-title toolbar, showing the add button, hiding and resetting the bottom bar and setting mode
 * 1. Running a script or opening app selection first passes checkRootPermission.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.utils.RootUtil;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SelectApplicationListActivity;
import com.zalrezo.mobileanjian.vip.adapter.NoCodeScriptingAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarType;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.view.ActionBarBottomRDLayout;
import com.zalrezo.mobileanjian.vip.view.ScriptTipsTextView;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSciptDevSetDialog;

import app.cache.state.ScriptRunManager;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.callback.NoCodeScriptingView;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;
import app.braravik.QuickDevPresenter;
import app.util2.AlertWindowUtil;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.toolbar.DialogShower;
import app.toolbar.ToolbarLayouts;
import app.toolbar.ActionBarListeners;
import app.util2.ToastUtils2;

public class NoCodeScriptingActivity extends BasicActivity implements NoCodeScriptingView, ActionBarListener , View.OnClickListener, ActionBarOpsListener {
	public ImageView addButton;
	public ImageView abnormalIcon;
	public AbnormalGameSwitchView dataLoader;
	public RecyclerView listView;
	public ScriptTipsTextView tipsText;
	public QuickDevPresenter scriptPresenter;
	public NoCodeScriptingAdapter adapter;
	public Toolbar toolbar;
	public ActionBarBottomRDLayout bottomBar;

	/**
	 * Static accessors, used from the anonymous listeners in setupListeners.
	 */
	public static NoCodeScriptingAdapter adapterOf(NoCodeScriptingActivity activity) {
		return activity.adapter;
	}

	public static ImageView addButtonOf(NoCodeScriptingActivity activity) {
		return activity.addButton;
	}

	public static ActionBarBottomRDLayout bottomBarOf(NoCodeScriptingActivity activity) {
		return activity.bottomBar;
	}

	public static boolean canUseRoot(NoCodeScriptingActivity activity) {
		return activity.checkRootPermission();
	}

	@Override
	public void onClick(View view) {
		// The add button opens app selection only after the root check passes; a failing check has
		// already shown its toast.
		if (view.getId() == addButton.getId() && checkRootPermission()) {
			openAppSelect();
		}

	}

	private void openAppSelect() {
		SelectApplicationListActivity.startWithType(this, 4, false);
	}

	/**
	 * Returns true only when the device is rooted and AlertWindowUtil.saveNoRootFlag returns
	 * false; in every other case a toast shows the no-permission string and the caller does
	 * nothing further.
	 */
	private boolean checkRootPermission() {
		if (RootUtil.isRoot() && !AlertWindowUtil.saveNoRootFlag(this)) {
			return true;
		} else {
			ToastUtils2.show(BaseApplication.getInstance(), this.getString(R.string.root_no_premission));
			return false;
		}
	}

	/**
	 * Shared exit from selection, used on cancel, after delete and on back while the adapter is in
	 * manage mode.
	 */
	@Override
	public void reload() {
		this.handleEvent(ActionBarType.BACK_TITLE, this.getString(R.string.text_quick_develop), this);
		addButton.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.GONE);
		bottomBar.resetState();
		adapter.setMode(1);
	}

	@Override
	public NoCodeScriptingAdapter getAdapter() {
		return adapter != null ? this.adapter : null;
	}

	@Override
	public void initView() {
		tipsText = (ScriptTipsTextView) findViewById(R.id.nocod_scripting_number);
		toolbar = findViewById(R.id.toolbar);
		addButton = (ImageView) findViewById(R.id.nocod_scripting_add);
		abnormalIcon = findViewById(R.id.nocode_list_abnor_icon);
		bottomBar = (ActionBarBottomRDLayout) findViewById(R.id.nocod_scripting_bottom);
		listView = (RecyclerView) findViewById(R.id.nocode_scripting_list);
		listView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public void onBackPressed() {
		// In manage mode back only leaves selection through reload; the screen closes on a later
		// back press.
		if (adapter.isManageMode()) {
			reload();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nocode_scripting);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both objects are created in initViewData, so onDestroy expects initViewData to have run.
		scriptPresenter.removeMessages();
		dataLoader.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Scripts load on every resume as well as on the first load in initViewData.
		scriptPresenter.checkCloudScripts();
		scriptPresenter.loadLocalScripts();
	}

	@Override
	public void afterInitView() {
		this.handleEvent(ActionBarType.BACK_TITLE, this.getString(R.string.text_quick_develop), this);
	}

	@Override
	public void onScroll(int totalCount, int currentPostion) {
		tipsText.setVisibility(View.GONE);
		tipsText.setText(getString(R.string.script_tips,currentPostion, totalCount));
	}

	@Override
	public void initViewData() {
		adapter = new NoCodeScriptingAdapter();
		listView.setAdapter(adapter);
		// BaseQuickAdapter shows this empty layout while the adapter has no data.
		adapter.setEmptyView(R.layout.view_empty_layout, listView);
		scriptPresenter = new QuickDevPresenter(this,this);
		scriptPresenter.loadLocalScripts();
		dataLoader = new AbnormalGameSwitchView(abnormalIcon, this);
		dataLoader.loadPopularize("AnJianMEJBLB");
	}

	@Override
	public void setupListeners() {
		// Listeners are bound here, so the adapter from initViewData must already exist.
		addButton.setOnClickListener(this);
		new ActionBarListeners().bindRdLayout(bottomBar, this);
		// Long press starts selection: the toolbar shows the select bar with the item count, the
		// add button hides, the bottom bar appears with the total count, the pressed item is
		// checked and the adapter goes to mode 0. postCheckEvents therefore gets true, and
		// returning true marks the long press as handled.
		adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				handleEvent(ActionBarType.MYAPP_SCRIPT_EDIT, getAdapter().getData().size());
				addButtonOf(NoCodeScriptingActivity.this).setVisibility(View.GONE);
				bottomBarOf(NoCodeScriptingActivity.this).setVisibility(View.VISIBLE);
				bottomBarOf(NoCodeScriptingActivity.this).setSelectScriptAllCount(getAdapter().getData().size());
				getAdapter().getData().get(position).setCheck(true);
				getAdapter().setMode(0);
				getAdapter().postCheckEvents(getAdapter().getData().get(position).isCheck());
				return true;
			}

		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				QuickDevSciptInfo script = getAdapter().getItem(position);
				// In manage mode a tap flips the item's check, redraws only that row and posts the
				// new state; otherwise it runs the script, but only once the root check passes.
				if (getAdapter().isManageMode()) {
					script.setCheck(!script.isCheck());
					getAdapter().notifyItemChanged(position);
					getAdapter().postCheckEvents(script.isCheck());
				} else if (canUseRoot(NoCodeScriptingActivity.this)) {
					ScriptRunManager.getInstance().runQuickDevScript(script, NoCodeScriptingActivity.this, NoCodeScriptingActivity.class);

				}
			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				int id = view.getId();
				// Both the script icon and the exchange icon open the settings dialog for that
				// item's scriptId; taps on other child views do nothing.
				if (id == R.id.item_scripting_script_icon || id == R.id.iv_item_scrpt_exchange) {
					// 对话框
					QuickDevSciptInfo item = getAdapter().getItem(position);
					FloatSciptDevSetDialog.launch(NoCodeScriptingActivity.this, item.scriptId);
				}
			}
		});
	}

	@Override
	public void preInitView() {

	}

	@Override
    public void handleEvent(final Object... args) {
		// args[0] must be an ActionBarType; BACK_TITLE expects a String in args[1] and
		// MYAPP_SCRIPT_EDIT an Integer count, e.g. handleEvent(MYAPP_SCRIPT_EDIT, 5) builds the
		// select bar for 5 scripts. Other types do nothing, and a wrong argument type throws
		// ClassCastException.
		switch ((ActionBarType) args[0]) {
            case BACK_TITLE:
                new ToolbarLayouts().addBackCloudBar(this,toolbar,(String) args[1]);
                break;
            case MYAPP_SCRIPT_EDIT:
                new ToolbarLayouts().addMyAppScriptBar(this,toolbar,getString(R.string.select),this,(int)args[1]);
                break;
        }
    }

    @Override
    public void onViewChanged(Object args, ActionBarViewEnum action) {

    }

    @Override
    public void onAction(ActionBarOperaEnum action, Object value) {
        switch (action) {
            // DELETE removes the checked items through the adapter and then calls reload to leave
            // selection.
            case DELETE:
                adapter.deleteChecked(this);
                reload();
                break;
            case RENAME:
                String newName = String.valueOf(value);
                // A blank or whitespace-only name only shows a toast and leaves the script
                // unchanged.
                if (newName == null || newName.trim().equals("")) {
                    ToastUtils2.show(this,"名字不能为空");
                } else {
                    // The name is set on the checked item before that item goes to updateScript,
                    // and renameChecked then gives the adapter the same name.
                    adapter.getCheckedItem().name = newName;
                    scriptPresenter.updateScript(adapter.getCheckedItem());
                    adapter.renameChecked(newName);
                }
                break;
        }

    }

    @Override
    public void onOperate(ActionBarOperaEnum action) {
        switch (action) {
            case CLOUD:
                // Cloud opens the cloud script screen for a logged-in user and the login screen
                // otherwise.
                if(UserInfoManager.getInstance().isLogin()) {
                   ActivityNavigator.startCloudScriptActivity(this);
                } else {
					ActivityNavigator.startLoginToCloudActivity(this);
                }
                break;
            case CANCLE:
                reload();
                break;
            case DELETE:
                // Delete only opens a confirm dialog whose message carries the number of checked
                // items, e.g. 3; nothing is removed at this point.
                DialogShower.showConfirm(getSupportFragmentManager(), this, FloatEditBean.getDeleteFloatBean(this,getString(R.string.confirm_delete_app_script,adapter.getCheckedItems().size())));
                break;
            case RENAME:
                // The rename dialog is prefilled with the checked item's gameName, while a
                // confirmed rename writes into its name field.
                DialogShower.showRenameFloatEdit(getSupportFragmentManager(), this, FloatEditBean.getEditFlloatBean(this,adapter.getCheckedItem().gameName));
                break;
            case ALL_CHECK:
                adapter.setAllChecked(true);
                break;
            case NO_ALL_CHECK:
                adapter.setAllChecked(false);
                break;
        }
    }

}
