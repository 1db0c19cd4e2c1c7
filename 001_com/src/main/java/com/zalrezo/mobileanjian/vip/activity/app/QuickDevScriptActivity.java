/*
 * Lists the saved quick-development scripts and lets the user add, run, select, rename and delete
 * them, and it can show a guide panel. The presenter fills the adapter in initViewData and fills
 * it again on every onResume. A long press switches the adapter into manage mode with a bottom
 * action bar, and reload() switches it back. Adding or running goes one of two ways: on the root
 * path the action happens at once; on the accessibility path the service must be connected, then a
 * screen-capture activity is started for a result, and the handler does the add or run 500 ms
 * after that result comes back OK. pendingScript holds the chosen script across that round trip.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.utils.RootUtil;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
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
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;

import app.cache.state.ScriptRunManager;
import app.find.ad.presenter.AbnormalGameSwitchView;
import app.callback.NoCodeScriptingView;
import app.callback.ActionBarOpsListener;
import app.callback.ActionBarListener;
import app.braravik.QuickDevPresenter;
import app.util2.PrefsUtil;
import app.util2.AlertWindowUtil;
import app.util2.ImageLoader2;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.toolbar.DialogShower;
import app.toolbar.ActionBarListeners;
import app.toolbar.ToolbarLayouts;
import app.floatview.dialog.AppOpsDialog;
import app.floatview.dialog.AccessibilityExplainDialog;
import app.lorrivik.FloatDevDataManager;
import app.util2.ToastUtils2;

/**
 * 快速开发
 */
public class QuickDevScriptActivity extends BasicActivity implements NoCodeScriptingView, ActionBarListener, View.OnClickListener, ActionBarOpsListener {
    public RecyclerView listView;
    public ScriptTipsTextView tipsView;
    public QuickDevPresenter presenter;
    public NoCodeScriptingAdapter scriptAdapter;
    public Toolbar toolbar;
    /**
     * These request codes are also the Handler message codes, because onActivityResult passes
     * requestCode on as the message's what, so the two values must stay distinct.
     */
    public static final int REQUEST_ADD_SCRIPT = 101;
    public static final int REQUEST_RUN_SCRIPT = 102;
    public ImageView addIcon;
    public ImageView abnormalIcon;
    public AbnormalGameSwitchView abnormalSwitchView;
    public ActionBarBottomRDLayout bottomLayout;
    /**
     * Holds the script to run on the accessibility path from the item tap until the screen-capture
     * result arrives; only the item click sets it.
     */
    public QuickDevSciptInfo pendingScript;
    /**
     * Built once by createGuideView and reused by every later showGuide call; guideVideo is
     * assigned during that build.
     */
    public View guideView;
    public VideoView guideVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocode_scripting);
    }

    @Override
    public void initView() {
        tipsView = (ScriptTipsTextView) findViewById(R.id.nocod_scripting_number);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        addIcon = (ImageView) findViewById(R.id.nocod_scripting_add);
        abnormalIcon = (ImageView) findViewById(R.id.nocode_list_abnor_icon);
        bottomLayout = (ActionBarBottomRDLayout) findViewById(R.id.nocod_scripting_bottom);
        listView = (RecyclerView) findViewById(R.id.nocode_scripting_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initViewData() {
        scriptAdapter = new NoCodeScriptingAdapter();
        listView.setAdapter(scriptAdapter);
        // Shown in place of the list whenever the loaded script list is empty.
        scriptAdapter.setEmptyView(R.layout.view_empty_layout, listView);
        presenter = new QuickDevPresenter(this, this);
        // This first load fills the list; onResume loads it again.
        presenter.loadLocalScripts();
        abnormalSwitchView = new AbnormalGameSwitchView(abnormalIcon, this);
        abnormalSwitchView.loadPopularize("AnJianMEJBLB");
        // The guide opens automatically only while this preference is false, and the flag is
        // written right after, so later launches show it only through the HELP action.
        if (!PrefsUtil.getBoolean(QuickDevScriptActivity.this, "share_file_name", "quick_dev_guide_main", false)) {
            showGuide();
            PrefsUtil.putBoolean(QuickDevScriptActivity.this, "share_file_name", "quick_dev_guide_main", true);
        }
    }

    private void showGuide() {
        // guideVideo is assigned inside createGuideView, so this creation must come before the
        // start() call below.
        if (guideView == null) {
            guideView = createGuideView();
        }
        RelativeLayout quickLayout = (RelativeLayout) findViewById(R.id.layout_quick_root);
        quickLayout.addView(guideView);
        guideVideo.start();
    }

    private View createGuideView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_quick_dev_guide, null);
        guideVideo = (VideoView) view.findViewById(R.id.video_quick_dev_guide);
        guideVideo.setBackgroundColor(Color.TRANSPARENT);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_quick_dev_guide);
        TextView text = (TextView) view.findViewById(R.id.tv_video_text);

        // When no fast-develop info is available, the inflated layout keeps its default media and
        // text.
        if (UserInfoManager.getInstance().getFastDevelopInfo() != null) {
            String url = UserInfoManager.getInstance().getFastDevelopInfo().getResourceURL();
            String tex = UserInfoManager.getInstance().getFastDevelopInfo().getText();

            if (!TextUtils.isEmpty(url)) {
                // The file type is judged by substring: a URL such as ".../intro.mp4?v=1" plays in
                // the VideoView, while any other URL, for example a .png, is hidden from the video
                // and loaded into the image view.
                if (url.contains(".mp4") || url.contains(".wmv")) {
                    guideVideo.setVisibility(View.VISIBLE);
                    guideVideo.setVideoURI(Uri.parse(url));
                    guideVideo.start();
                } else {
                    guideVideo.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(this, url, icon);
                }
            }

            if (!TextUtils.isEmpty(tex)) {
                text.setText(tex);
            }
        }
        // Tapping anywhere on the guide detaches it from the root layout; the view stays cached in
        // guideView, so HELP can add it again.
        view.setOnClickListener(view1 -> {
            if (guideView != null) {
                RelativeLayout quickLayout = (RelativeLayout) findViewById(R.id.layout_quick_root);
                quickLayout.removeView(guideView);
            }
        });
        return view;
    }

    @Override
    public void setupListeners() {
        addIcon.setOnClickListener(this);
        new ActionBarListeners().bindRdLayout(bottomLayout, this);
        // A long press enters manage mode: the toolbar becomes the selection bar with the total
        // count, the add button hides, the bottom bar appears and the pressed item starts checked.
        scriptAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int
                    position) {
                // With 5 scripts listed, 5 goes into the selection toolbar as its Integer
                // argument, and the bottom bar gets the same total below.
                handleEvent(ActionBarType.MYAPP_SCRIPT_EDIT, scriptAdapter.getData().size());
                addIcon.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.setSelectScriptAllCount(scriptAdapter.getData().size());
                scriptAdapter.getData().get(position).setCheck(true);
                // setMode(0) here and setMode(1) in reload switch the adapter between manage and
                // browse mode; isManageMode decides how taps and Back behave.
                scriptAdapter.setMode(0);
                scriptAdapter.postCheckEvents(scriptAdapter.getData().get(position).isCheck());
                return true;
            }
        });
        scriptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuickDevSciptInfo info = scriptAdapter.getItem(position);
                // In manage mode a tap only toggles the item's check; otherwise the tap runs the
                // script.
                if (scriptAdapter.isManageMode()) {
                    info.setCheck(!info.isCheck());
                    scriptAdapter.notifyItemChanged(position);

                    scriptAdapter.postCheckEvents(info.isCheck());
                } else {
                    // Every run first needs overlay permission; without it the AppOpsDialog is
                    // shown and nothing runs.
                    if (!AlertWindowUtil.canShowAlertWindow(BaseApplication.getInstance())) {
                        AppOpsDialog alert = new AppOpsDialog(QuickDevScriptActivity.this, R.style.Dialog);
                        alert.show();
                        return;
                    }

                    // Scripts whose record type is "QUICK_DEVELOP_ACCESSIBILITY" (set when
                    // recorded through the handler's add path) run through accessibility plus
                    // screen capture; any other type needs root and runs at once.
                    if ("QUICK_DEVELOP_ACCESSIBILITY".equals(info.recordType)) {
                        if (!isAccessibilityReady()) {
                            return;
                        }
                        pendingScript = info;
                        // The run is deferred: the handler picks up pendingScript after the
                        // capture activity returns RESULT_OK.
                        startScreenShot(REQUEST_RUN_SCRIPT);
                    } else {
                        if (!isRootReady()) {
                            return;
                        }
                        ScriptRunManager.getInstance().runQuickDevScript(info, QuickDevScriptActivity.this, QuickDevScriptActivity.class);
                    }
                }
            }
        });
        scriptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the script icon and the exchange icon open the settings dialog for that
                // item's scriptId.
                switch (view.getId()) {
                    case R.id.item_scripting_script_icon:
                    case R.id.iv_item_scrpt_exchange: {
                        QuickDevSciptInfo scriptInfo = scriptAdapter.getItem(position);
                        FloatSciptDevSetDialog.launch(QuickDevScriptActivity.this, scriptInfo.scriptId);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onScroll(int all, int position) {
        // The text is still updated while hidden, e.g. position 3 of 10 formats script_tips with 3
        // and 10.
        tipsView.setVisibility(View.GONE);
        tipsView.setText(getString(R.string.script_tips, position, all));
    }

    @Override
    public void afterInitView() {
        handleEvent(ActionBarType.BACK_TITLE, getString(R.string.text_quick_develop), this);
    }

    @Override
    public void beforeInitView() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == addIcon.getId()) {
            onAddClick();
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] must be an ActionBarType; BACK_TITLE expects a String title in args[1] and
        // MYAPP_SCRIPT_EDIT an Integer count there. Extra arguments, such as the listener passed
        // by afterInitView, are ignored, and other types do nothing.
        ActionBarType type = (ActionBarType) args[0];
        switch (type) {
            case BACK_TITLE:
                String title = (String) args[1];
                new ToolbarLayouts().addBackTitleBar(this, toolbar, title);
                break;
            case MYAPP_SCRIPT_EDIT:
                new ToolbarLayouts().addMyAppScriptBar(this, toolbar, getString(R.string.select), this, (Integer) args[1]);
                break;
        }
    }

    @Override
    public void onOperate(ActionBarOperaEnum actionState) {
        // DELETE and RENAME only open confirmation or rename dialogs built from the current
        // selection; the data changes are made in onAction with the values those dialogs return.
        switch (actionState) {
            case DELETE:
                DialogShower.showConfirm(getSupportFragmentManager(), this, FloatEditBean.getDeleteFloatBean(this, getString(R.string.confirm_delete_app_script, scriptAdapter.getCheckedItems().size())));
                break;
            case RENAME:
                // The rename dialog is prefilled with the checked item's gameName.
                DialogShower.showRenameFloatEdit(getSupportFragmentManager(), this, FloatEditBean.getEditFlloatBean(this, scriptAdapter.getCheckedItem().gameName));
                break;
            case CLOUD:
                if (UserInfoManager.getInstance().isLogin()) {
                    ActivityNavigator.startCloudScriptActivity(this);
                } else {
                    ActivityNavigator.startLoginToCloudActivity(this);
                }
                break;
            case NO_ALL_CHECK:
                scriptAdapter.setAllChecked(false);
                break;
            // Cancel leaves manage mode through reload without changing any script.
            case CANCLE:
                reload();
                break;
            case ALL_CHECK:
                scriptAdapter.setAllChecked(true);
                break;
            case HELP: {
                showGuide();
                break;
            }
        }
    }

    @Override
    public void onViewChanged(Object view, ActionBarViewEnum actionBarViewState) {
    }

    @Override
    public void onAction(ActionBarOperaEnum actionState, Object params) {
        switch (actionState) {
            case DELETE:
                // The checked items are removed first, and then reload brings the screen back to
                // browse mode.
                scriptAdapter.deleteChecked(this);
                reload();
                break;
            case RENAME:
                String newName = String.valueOf(params);
                // A blank or whitespace-only name is rejected with a toast, and the item keeps its
                // old name.
                if (newName == null || newName.trim().equals("")) {
                    ToastUtils2.show(this, "名字不能为空");
                } else {
                    // The new name is set on the model before updateScript so the saved record
                    // carries it; renameChecked then updates the list.
                    scriptAdapter.getCheckedItem().name = newName;
                    presenter.updateScript(scriptAdapter.getCheckedItem());
                    scriptAdapter.renameChecked(newName);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        // Running both on every resume means scripts recorded in other screens show up when the
        // user comes back.
        presenter.checkCloudScripts();
        presenter.loadLocalScripts();
    }

    private void onAddClick() {
        // When the no-root mode is on, the add needs a connected accessibility service and a
        // screen capture and finishes in the handler; otherwise it needs root, clears recorded
        // paths, marks the recording "QUICK_DEVELOP" and opens the app picker with type 4.
        if (AlertWindowUtil.isNoRootEnabled()) {
            if (!isAccessibilityReady()) {
                return;
            }
            startScreenShot(REQUEST_ADD_SCRIPT);
        } else {
            if (!isRootReady()) {
                return;
            }
            ScriptRunManager.getInstance().clearPaths();
            FloatDevDataManager.getInstance().setRecordType("QUICK_DEVELOP");
            SelectApplicationListActivity.startWithType(this, 4, false);
        }
    }

    private boolean isRootReady() {
        // Fails with a toast when the device is not rooted or when saveNoRootFlag returns true;
        // callers stop their action on false.
        if (!RootUtil.isRoot() || AlertWindowUtil.saveNoRootFlag(this)) {
            ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.root_no_premission));
            return false;
        }

        return true;
    }

    private boolean isAccessibilityReady() {
        if (RcAccessibilityManager.INSTANCE.isConnect()) {
            return true;
        }

        // When the service is not connected, the explanation dialog is shown and false makes the
        // caller abort.
        AccessibilityExplainDialog.showDialog(QuickDevScriptActivity.this);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed add or run message still queued from onActivityResult, so no activity
        // is started after this one is gone.
        handler.removeCallbacksAndMessages(null);
        presenter.removeMessages();
        abnormalSwitchView.release();
    }

    @Override
    public void onBackPressed() {
        // While in manage mode, Back only leaves the mode instead of closing the screen.
        if (scriptAdapter.isManageMode()) {
            reload();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void reload() {
        handleEvent(ActionBarType.BACK_TITLE, getString(R.string.text_quick_develop), this);
        addIcon.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        bottomLayout.resetState();
        scriptAdapter.setMode(1);
    }

    @Override
    public NoCodeScriptingAdapter getAdapter() {
        // Returns null if called before initViewData has created the adapter.
        if (scriptAdapter == null) {
            return null;
        } else {
            return scriptAdapter;
        }
    }

    private void startScreenShot(int id) {
        Intent screenShot = new Intent(QuickDevScriptActivity.this, ForScreenShotActivity.class);
        startActivityForResult(screenShot, id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a declined capture, drops the pending add or
        // run silently.
        if (resultCode == RESULT_OK) {
            System.out.println("权限申请成功 requestCode：" + requestCode);
            // The requestCode becomes the message code, so the handler below can tell an add from
            // a run.
            handler.sendEmptyMessageDelayed(requestCode, 500);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages are handled on the main thread.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message arg0) {
            super.handleMessage(arg0);
            int id = arg0.what;
            if (id == REQUEST_ADD_SCRIPT) {
                ScriptRunManager.getInstance().clearPaths();
                // This record type marks the new recording for the accessibility path, which is
                // the value the item click later checks when choosing how to run it.
                FloatDevDataManager.getInstance().setRecordType("QUICK_DEVELOP_ACCESSIBILITY");
                SelectApplicationListActivity.startWithType(QuickDevScriptActivity.this, 4, false);
            } else if (id == REQUEST_RUN_SCRIPT) {
                // A run message with no script chosen does nothing.
                if (pendingScript != null) {
                    ScriptRunManager.getInstance().runQuickDevScript(pendingScript, QuickDevScriptActivity.this, QuickDevScriptActivity.class);
                }
            }
        }
    };
}
