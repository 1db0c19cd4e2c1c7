/*
 * Runs a bottom-pinned floating panel for building a quick-dev script as a horizontal strip of
 * steps, and for running, saving and leaving it. Button taps go through onClick to per-button
 * handlers. These read or change the shared step list in FloatDevDataManager and start or stop the
 * engine through ScriptRunHelper. The engine reports back through engineCallback, which is
 * registered on attach and cleared on detach. Its onValue posts indices to playHandler, which
 * scrolls the strip while a run is under way. scrollEnabled and startPosition are shared between
 * the touch handlers, the engine callbacks and the handler, and they tie the run's starting step
 * to what the user has scrolled to.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.OneDevClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.adapter.DevelopControlAdapter;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyDragRecyclerView;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyItemDeleteDragAndSwipeCallback;

import java.util.List;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.callback.ResultCallback;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.util2.AndroidUtils2;
import app.floatview.dialog.DevSelectDialog;
import app.floatview.dialog.DevSetDialog;
import app.floatview.dialog.SaveConfirmDialog;
import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.script.model.ScriptStateCallback;
import app.script.listener.ActionCallback;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.ui.dialog4.ScriptDetailDialog;
import app.cache.state.ScriptRunManager;
import app.cache.state.PathState;
import app.floatwindow.rootrequest.TemporaryRootManager;
import dev.control.item.DevControlItem;

/**
 * 便捷开发悬浮面板
 */
public class FloatControlDevelopView extends BaseFloatControlView implements View.OnClickListener {

    public static final String TAG = "FloatControlDevelopView";
    /**
     * Stays null until initView binds the views; any handler that touches these needs initView to
     * have run first.
     */
    public ImageView addButton;
    public ImageView foldButton;
    public ImageView playButton;
    public ImageView stopButton;
    public ImageView exitButton;
    public ImageView helpButton;

    /**
     * Recreated on every re-inflation, so initAdapter must attach a new layout manager and
     * listeners each time, while the adapter itself is kept.
     */
    public MyDragRecyclerView recyclerView;
    /**
     * Created on the first tap of the add button and reused on later taps.
     */
    public DevSelectDialog selectDialog;
    public DevelopControlAdapter adapter;

    public LinearLayoutManager layoutManager;
    /**
     * Shown for step types other than 1 and hidden for type 1, where recordText is shown instead;
     * updateButtons hides both while nothing is selected or a run is under way.
     */
    public TextView editText;
    public TextView recordText;
    /**
     * Serves only as the drop target for deleting a dragged step; it is visible only between
     * onDragStart and onDragEnd and has no click listener.
     */
    public ImageView deleteButton;

    /**
     * Cleared while a script runs, which locks horizontal scrolling, ignores taps on a step's
     * action icon and ignores settle events, so the selected start step can't move mid-run.
     */
    public boolean scrollEnabled = true;
    /**
     * Index of the step the next run starts from; playHandler adds engine progress indices to it,
     * and -1 progress scrolls back to it.
     */
    public int startPosition = 0;
    /**
     * Orientation whose layout is currently inflated, compared with the live configuration to
     * decide whether to rebuild.
     */
    public int orientation;
    /**
     * Indicator that is hidden whenever the step list is empty.
     */
    public ImageView currentView;

    public FloatControlDevelopView(Context context) {
        super(context);
        // Clears the base-class dragEnabled flag, so this panel stays where setParams places it.
        dragEnabled = false;
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        // Pins the panel to the bottom-left corner at full screen width, with height fitted to its
        // content and no vertical offset; applyOrientation sets the same values again after a
        // rebuild.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = 0;
    }


    @Override
    public void initView() {
        // Records the orientation in use so that refreshItems and applyOrientation can tell when a
        // different layout must be inflated.
        orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_develop_main, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_develop_main_h, this);
        }

        recyclerView = findViewById(R.id.recycler_develop);

        addButton = findViewById(R.id.iv_develop_add);
        foldButton = findViewById(R.id.iv_develop_fold);
        playButton = findViewById(R.id.iv_develop_play);
        stopButton = findViewById(R.id.iv_develop_stop);
        exitButton = findViewById(R.id.iv_develop_exit);
        helpButton = findViewById(R.id.iv_develop_help);

        editText = findViewById(R.id.tv_quick_dev_edit);

        currentView = findViewById(R.id.iv_develop_control_current);

        recordText = findViewById(R.id.tv_quick_dev_record);

        deleteButton = findViewById(R.id.tv_develop_del);
        // Marks the develop panel as the active float type in the shared TemporaryRootManager.
        TemporaryRootManager.getInstance().floatType = FloatType.DEVELOP;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for engine state changes only while attached, so no callback reaches views
        // that are not in a window.
        ScriptManager.getInstance().getScriptModel().setCallback(engineCallback);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Dispatches on the tapped view's id; deleteButton and the list items are not routed here.
        if (id == foldButton.getId()) {
            // 缩小成tab
            LorriVikHelper.getInstance().hideFold();
        } else if (id == addButton.getId()) {
            if (selectDialog == null) {
                selectDialog = new DevSelectDialog(this.getContext());
            }
            selectDialog.show();
        } else if (id == playButton.getId()) {
            onPlayClick();
        } else if (id == stopButton.getId()) {
            onStopClick();
        } else if (id == editText.getId()) {
            onEditClick();
        } else if (id == recordText.getId()) {
            onRecordClick();
        } else if (id == exitButton.getId()) {
            onExitClick();
        } else if (id == helpButton.getId()) {
            LorriVikHelper.getInstance().showHelp();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the engine callback so the shared script model no longer points at this detached
        // panel.
        ScriptManager.getInstance().getScriptModel().clearCallback();
    }

    /**
     * Opens the recorder on a copy of the first fully visible step, so the stored step is not
     * changed until the recorder applies it. Any running script is stopped and both edit buttons
     * are hidden.
     */
    private void onRecordClick() {
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible; the
        // null check below covers a missing step.
        LorriVikInfo info = FloatDevDataManager.getInstance().getInfo(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (info != null) {
            // 录制
            LorriVikHelper.getInstance().showRecordWithInfo(info.clone());
        }
        if (ScriptRunHelper.isEngineRunning()) {
            ScriptRunHelper.getInstance().stop();
            updateButtons(-1);
        }
    }

    /**
     * Opens the editor that matches the selected step's action type: 0 for a click, 2 for a colour
     * search, 3 for an image search. Type 1 has no branch here because updateButtons shows the
     * record button instead of edit for it.
     */
    private void onEditClick() {
        LorriVikInfo info = FloatDevDataManager.getInstance().getInfo(layoutManager.findFirstCompletelyVisibleItemPosition());

        if (info != null) {
            if (info.getActionType() == 0) {
                LorriVikHelper.getInstance().showClickWithInfo(info);
            } else if (info.getActionType() == 2) {
                LorriVikHelper.getInstance().showFindColors(info);
            } else if (info.getActionType() == 3) {
                // 找图
                LorriVikHelper.getInstance().hideDevelop();
                Intent intent = new Intent(getContext(), OneDevClickImageSelectActivity.class);
                intent.putExtra("float_dev_infomation", info);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
        }
        // As with recording, a running script is stopped once editing starts, and the edit and
        // record buttons are hidden.
        if (ScriptRunHelper.isEngineRunning()) {
            ScriptRunHelper.getInstance().stop();
            updateButtons(-1);
        }
    }

    /**
     * The stop button also acts as save. While a script runs it stops it. Otherwise it offers to
     * save only when there are steps and unsaved changes, and in every other case it shows a hint
     * instead.
     */
    private void onStopClick() {
        if (ScriptRunHelper.isEngineRunning()) {
            ScriptRunHelper.getInstance().stop();
            updateButtons(-1);
        } else if (!FloatDevDataManager.getInstance().isEmpty() && FloatDevDataManager.getInstance().isChanged()) {
            SaveConfirmDialog.open(getContext(), new ActionCallback() {
                @Override
                public void onConfirm() {
                    FloatDevDataManager.getInstance().saveScript(new ResultCallback() {
                        @Override
                        public void onError() {
                            ToastUtils2.show(BaseApplication.getInstance(), "保存脚本失败");
                        }

                        @Override
                        public void onFinish(Object object) {
                            // The changed flag is cleared only on a successful save, so a failed
                            // save still prompts next time.
                            FloatDevDataManager.getInstance().setChanged(false);
                            ToastUtils2.show(BaseApplication.getInstance(), "保存脚本成功");
                        }
                    });

                    // Event 1069 is reported right after saveScript is called, whatever the
                    // outcome of the save.
                    AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                            1069, "用户点击保存并退出时", "");
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            ToastUtils2.show(BaseApplication.getInstance(), "请添加或编辑后再保存");
        }
    }

    /**
     * Stops any run first, then leaves the panel. With unsaved, non-empty changes it asks first:
     * cancel leaves without saving, confirm leaves only after a successful save, and a failed save
     * keeps the user on the panel with an error toast.
     */
    private void onExitClick() {

        if (ScriptRunHelper.isEngineRunning()) {
            ScriptRunHelper.getInstance().stop();
            updateButtons(-1);
        }


        if (!FloatDevDataManager.getInstance().isEmpty() && FloatDevDataManager.getInstance().isChanged()) {
            SaveConfirmDialog.open(getContext(), new ActionCallback() {
                @Override
                public void onCancel() {
                    returnToHome();
                }

                @Override
                public void onConfirm() {
                    FloatDevDataManager.getInstance().saveScript(new ResultCallback() {
                        @Override
                        public void onError() {
                            ToastUtils2.show(BaseApplication.getInstance(), "保存脚本失败");
                        }

                        @Override
                        public void onFinish(Object object) {
                            returnToHome();
                        }
                    });

                    AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                            1069, "用户点击保存并退出时", "");
                }
            });
        } else {
            returnToHome();
        }
    }

    /**
     * When the run manager's result index is 1, this stops the float service, clears the PathState
     * flag and shows the script detail dialog for the current app, unless that dialog is already
     * showing. Otherwise it restarts the app at the configured return activity, or at MainActivity
     * when none is set.
     */
    private void returnToHome() {
        if (ScriptRunManager.getInstance().getResultIndex() == 1) {
            if (!ScriptDetailDialog.isInstanceShowing()) {
                ActivityNavigator.stopFloatService(BaseApplication.getInstance());
                PathState.getInstance().setFlag(false);
                ScriptDetailDialog.showDetail(getContext(), ScriptRunManager.getInstance().getApp());
            }
        } else {
            // 有指定的返回页面时回到该页面，否则回到主页
            if (BaseApplication.homeResultClass != null) {
                AndroidUtils2.restartAppToActivity(getContext(), BaseApplication.homeResultClass);
            } else {
                AndroidUtils2.restartAppToActivity(getContext(), MainActivity.class);
            }
        }
    }

    /**
     * Toggles the run. If the engine is running it only stops it, and onStopped then restores the
     * save state. If it is idle it hides the edit buttons and starts from the first fully visible
     * step.
     */
    private void onPlayClick() {
        if (FloatDevDataManager.getInstance().isEmpty()) {
            // 当前脚本无数据
            ToastUtils2.show(getContext(), "脚本不能为空");
            return;
        }

        if (ScriptRunHelper.isEngineRunning()) {
            ScriptRunHelper.getInstance().stop();
        } else {
            updateButtons(-1);
            startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // On success the quick-dev run is started through TemporaryRootManager and the step
            // counts are reported. On error the edit buttons are restored for the step that was to
            // be first.
            FloatDevDataManager.getInstance().runScript(startPosition, new ResultCallback() {

                @Override
                public void onFinish(Object object) {
                    TemporaryRootManager.getInstance().startRunQuickDevScript(getContext());
                    reportStats();
                }

                @Override
                public void onError() {
                    ToastUtils2.show(BaseApplication.getInstance(), "运行脚本失败");
                    updateButtons(startPosition);
                }
            });
        }
    }

    /**
     * Wires the strip, with its adapter, its layout manager, its settle listener and the
     * drag-to-delete behaviour. The adapter is built once over the manager's wrapper list and kept
     * across re-inflations; everything else is rebuilt for the new recyclerView.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new DevelopControlAdapter(FloatDevDataManager.getInstance().getInfoWrappers());
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Tapping a step's action icon selects it as the run start. The scroll
                        // aims five items past it, which carries the list further on than
                        // targeting the tapped step alone. For example, a tap on position 2
                        // scrolls toward 7, sets startPosition to 2 and updates the buttons for
                        // step 2.
                        case R.id.iv_item_develop_control_action:
                            if (scrollEnabled) {
                                recyclerView.smoothScrollToPosition(position + 5);
                                startPosition = position;
                                updateButtons(position);
                            }
                            break;
                        // The stop icon on a step opens the settings dialog for that step's data.
                        case R.id.iv_item_develop_control_stop:
                            DevControlItem item = FloatControlDevelopView.this.adapter.getItem(position);
                            DevSetDialog.showDialog(FloatControlDevelopView.this.getContext(), item.data);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Horizontal scrolling follows scrollEnabled, so a running script freezes the strip
        // without detaching the layout manager.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollEnabled;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setListener(new MyDragRecyclerView.OnScrollPositionListener() {
            @Override
            public void onPositionSettled(int position) {
                // When the strip settles after a user scroll, the settled step becomes the run
                // start, but only while scrolling is allowed.
                if (scrollEnabled) {
                    startPosition = position;
                    updateButtons(startPosition);
                }
            }
        });

        MyItemDeleteDragAndSwipeCallback callback = new MyItemDeleteDragAndSwipeCallback(adapter);
        callback.setDragListener(new MyItemDeleteDragAndSwipeCallback.DeleteDragListener() {
            @Override
            public void onItemDropped(int pos) {
                // A step dropped on the delete area is removed from the shared manager, the
                // adapter is refreshed and the script is marked changed. An empty result hides the
                // indicator and both edit buttons.
                FloatDevDataManager.getInstance().removeInfo(pos);
                adapter.notifyDataSetChanged();
                FloatDevDataManager.getInstance().markChanged();
                if (FloatDevDataManager.getInstance().isEmpty()) {
                    currentView.setVisibility(View.GONE);
                    updateButtons(-1);
                }
            }

            @Override
            public void onDragEnd() {
                deleteButton.setVisibility(View.INVISIBLE);

            }

            @Override
            public int[] getDeleteRects() {
                int[] loc = new int[2];
                deleteButton.getLocationInWindow(loc);
                int itemStartX = loc[0];
                int itemStartY = loc[1];
                int itemEndX = itemStartX + deleteButton.getWidth();
                int itemEndY = 0 + deleteButton.getHeight(); // 屏幕顶部开始
                int[] arr = new int[]{itemStartX, itemEndX, 0, itemEndY};
                return arr;
            }

            @Override
            public void onDragMoving() {
                // Keeps the edit and record buttons in line with whichever step is fully visible
                // first while an item is dragged.
                updateButtons(layoutManager.findFirstCompletelyVisibleItemPosition());
            }

            @Override
            public void onDragStart() {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setImageResource(R.drawable.ic_quick_menu_del_disable);
            }

            @Override
            public void onDeleteHover(boolean b) {
                deleteButton.setImageResource(b ? R.drawable.ic_quick_menu_del_normal : R.drawable.ic_quick_menu_del_disable);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Drag is bound to the action icon with drag on long press, so a short tap on it still
        // selects the step through the child click listener.
        adapter.enableDragItem(itemTouchHelper, R.id.iv_item_develop_control_action, true);

        // Syncs the indicator with whether the list has any steps.
        if (FloatDevDataManager.getInstance().isEmpty()) {
            currentView.setVisibility(View.GONE);
        } else {
            currentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 运行中状态
     */
    private void showRunningState() {
        // Locks the strip and hides the edit buttons and each step's stop icon while the engine
        // runs.
        playButton.setImageResource(R.drawable.ic_quick_menu_play);
        stopButton.setImageResource(R.drawable.ic_quick_menu_stop);
        scrollEnabled = false;
        updateButtons(-1);
        adapter.setStopHidden(true);
    }

    /**
     * 保存状态
     */
    private void showSaveState() {
        // Restores the idle state and re-derives the edit buttons from the first fully visible
        // step, which hides them when that position is -1.
        stopButton.setImageResource(R.drawable.ic_quick_menu_save);
        playButton.setImageResource(R.drawable.ic_quick_menu_paly);
        scrollEnabled = true;
        adapter.setStopHidden(false);
        updateButtons(layoutManager.findFirstCompletelyVisibleItemPosition());
    }


    /**
     * Shows record for a type 1 step and edit for any other type. -1 hides both. A step with null
     * data leaves both as they are.
     */
    private void updateButtons(int pos) {
        if (pos == -1) {
            editText.setVisibility(View.GONE);
            recordText.setVisibility(View.GONE);
        } else {
            DevControlItem item = adapter.getItem(pos);
            LorriVikInfo info = item.data;
            if (info == null) {
                return;
            }
            if (info.getActionType() == 1) {
                recordText.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
                recordText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Engine state listener, registered in onAttachedToWindow. onReady folds other helper views
     * and locks the panel, onStopped unlocks it, and onPaused only resets the play icon.
     */
    public final ScriptStateCallback engineCallback = new ScriptStateCallback() {
        @Override
        public void onReady() {
            LorriVikHelper.getInstance().hideFold();
            showRunningState();
        }

        @Override
        public void onStopped() {
            showSaveState();
        }

        @Override
        public void onPaused() {
            playButton.setImageResource(R.drawable.ic_quick_menu_paly);
        }

        @Override
        public void onValue(int index) {
            String log = "onScriptRunItem index:" + index;
            Message msg = Message.obtain();
            msg.what = MSG_SCROLL;
            msg.obj = index;
            playHandler.sendMessage(msg);
        }
    };

    public static final int MSG_SCROLL = 0;

    /**
     * Scrolls the strip to follow engine progress. Index -1 returns to startPosition. Any other
     * index keeps the step at startPosition + index visible, with a five-item lead while the
     * engine runs. Otherwise the play icon and scrolling are restored.
     */
    public final Handler playHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_SCROLL) {
                int index = (int) msg.obj;
                if (index == -1) {
                    // 复原滚动位置
                    layoutManager.scrollToPosition(startPosition);
                } else {
                    if (ScriptRunHelper.isEngineRunning()) {
                        // For example, startPosition 3 and index 2 give pos 5, so the strip
                        // scrolls until position 10 is visible.
                        int pos = startPosition + index;
                        layoutManager.scrollToPosition(pos + 5);
                        String currentLog = "scriptStartPosition current:" + pos + " index:" + index;
                        String startLog = "scriptStartPosition:" + startPosition + " index:" + index;
                    } else {
                        playButton.setImageResource(R.drawable.ic_quick_menu_paly);
                        scrollEnabled = true;
                    }
                }

            }
        }
    };

    /**
     * Counts the adapter's steps by action type and reports event 1070 with the counts. The last
     * argument is "0" for a new script and "1" otherwise. Steps with null data or another type are
     * not counted, and an empty or missing adapter reports all zeros.
     */
    public void reportStats() {
        int recordCount = 0;
        int clickCount = 0;
        int colorCount = 0;
        int imageCount = 0;

        if (adapter != null && adapter.getData().size() > 0) {
            List<DevControlItem> list = adapter.getData();
            for (DevControlItem item : list) {

                // 点一点
                if (item.data != null && item.data.getActionType() == 0) {
                    clickCount++;
                }

                // 录制
                if (item.data != null && item.data.getActionType() == 1) {
                    recordCount++;
                }

                // 找色
                if (item.data != null && item.data.getActionType() == 2) {
                    colorCount++;
                }

                // 找图
                if (item.data != null && item.data.getActionType() == 3) {
                    imageCount++;
                }
            }
        }

        String msg = String.format("录制：%d个 点一点：%d个 找图：%d个 找色：%d个 ", recordCount, clickCount, imageCount, colorCount);
        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(),
                1070, "用户点击运行时", msg, FloatDevDataManager.getInstance().isNewScript() ? "0" : "1");
    }

    /**
     * Brings the panel in line with the shared data. A changed orientation rebuilds the layout
     * instead of refreshing in place. Otherwise the indicator is updated and the adapter is given
     * the manager's current list.
     */
    public void refreshItems() {
        int newOrientation = getResources().getConfiguration().orientation;

        if (this.orientation != newOrientation) {
            applyOrientation(newOrientation);
        } else {
            if (FloatDevDataManager.getInstance().isEmpty()) {
                currentView.setVisibility(View.GONE);
            } else {
                currentView.setVisibility(View.VISIBLE);
                if (!ScriptRunHelper.isEngineRunning()) {
                    adapter.setStopHidden(false);
                    // The save state is applied 300 ms later, after setNewData below has run, so
                    // its first-visible lookup reads the refreshed list.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSaveState();
                        }
                    }, 300);
                }
            }
            adapter.setNewData(FloatDevDataManager.getInstance().getInfoWrappers());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViewData() {
        initAdapter();
    }

    @Override
    public void setupListeners() {
        // deleteButton is left out; it only acts as a drag drop target.
        addButton.setOnClickListener(this);
        foldButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        recordText.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    @Override
    public void restorePosition(Configuration newConfig) {
        // Configuration changes are handled by re-inflating for the new orientation, not by moving
        // the panel.
        applyOrientation(newConfig.orientation);
    }

    /**
     * Rebuilds the panel only when the orientation differs from the one inflated. It clears the
     * children, runs the base init and reapplies the bottom, full-width parameters before
     * updateLayout; the stored orientation is updated last.
     */
    private void applyOrientation(int newOrientation) {
        if (this.orientation != newOrientation) {
            removeAllViews();
            init();
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.y = 0;
            updateLayout();
            this.orientation = newOrientation;
        }
    }
}
