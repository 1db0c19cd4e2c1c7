/*
 * Drives the floating toolbar used while recording developer click points: its four image buttons
 * discard the recording, add a draggable point, save and close, or collapse to a small view. The
 * points live in the FloatPointManager singleton. developInfo, which setLorriVikInfo must set
 * before use, is the record that saving fills with a generated script and with the points as JSON.
 * A save either replaces that record at its index or appends it, depending on whether it already
 * held a script. Saving ends by posting Tags.Event, clearing the points and calling
 * LorriVikHelper.start().
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import app.event.ActionEvents;
import app.callback.ResultCallback;
import app.script.helper.ScriptHelpManager;
import app.script.helper.ScriptManager;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.cache.state.ScriptRunManager;
import app.ui.model.Markers;
import app.ui.model.Tags;
import app.util2.JsonUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

public class FloatControlDevClickView extends BaseFloatControlView implements View.OnClickListener {

    /**
     * Bound in initView from the inflated layout; setupListeners dereferences them, so initView
     * must run before it.
     */
    public ImageView exitButton;
    public ImageView addButton;
    public ImageView saveButton;
    public ImageView showButton;

    public LorriVikInfo developInfo;
    /**
     * Set while a point add is being persisted so that repeated taps don't start overlapping
     * saves; both saveClickPoints callbacks clear it.
     */
    public boolean busy = false;

    public FloatControlDevClickView(Context context) {
        super(context);
    }


    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
        exitButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        showButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_dev_click_2, this);
        exitButton = (ImageView) findViewById(R.id.iv_quick_dev_record_exit);
        saveButton = (ImageView) findViewById(R.id.iv_quick_dev_record_save);
        addButton = (ImageView) findViewById(R.id.iv_quick_dev_record_add);
        showButton = (ImageView) findViewById(R.id.iv_quick_dev_record_show);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are matched by comparing view ids, so each must have a distinct id in the
        // layout.
        if (exitButton.getId() == id) {
            exitRecording();
        } else if (addButton.getId() == id) {
            //add dev points
            applyDragPosition();
        } else if (saveButton.getId() == id) {
            // Saving with no recorded points does nothing and leaves the recorder open.
            if (!FloatPointManager.getInstance().isEmpty()) {
                saveAndExit();
                TemporaryRootManager.getInstance().setOpType("22");
            }
        } else if (showButton.getId() == id) {
            // Collapses the recorder: the click panel is hidden and the small develop view is
            // shown for the click type, while the points stay in FloatPointManager.
            EventBus.getDefault().post(new Tags.Event());
            LorriVikHelper.getInstance().hideClick();
            LorriVikHelper.getInstance().showSmallDevelop(FloatType.DEVELOP_CLICK);
        }
    }


    /**
     * 退出录制
     */
    private void exitRecording() {
        int size = FloatPointManager.getInstance().getPoints().size();
        String name = ScriptManager.getInstance().getScript().getName();
        // Discards without saving: the last error is cleared and the points are reset, so nothing
        // recorded in this session reaches developInfo.
        ScriptRunManager.getInstance().lastError = "";
        EventBus.getDefault().post(new Tags.Event());
        FloatPointManager.getInstance().resetPoints();
        LorriVikHelper.getInstance().start();
    }

    /**
     * 保存脚本 退出录制
     */
    private void saveAndExit() {
        if (!FloatPointManager.getInstance().isEmpty()) {
            // The script is built before resetPoints below, because that call empties the list it
            // reads.
            String scriptContent = FloatPointManager.getInstance().buildScript2(FloatPointManager.getInstance().getPoints());

            // A record that already holds a script is being edited and is replaced at its own
            // index; an empty one is new and is appended.
            if (!developInfo.isScriptEmpty()) {
                developInfo.setScriptContent(scriptContent);
                developInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
                FloatDevDataManager.getInstance().replaceInfo(developInfo.getIndex(), developInfo);
            } else {
                developInfo.setScriptContent(scriptContent);
                developInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
                FloatDevDataManager.getInstance().addInfo(developInfo);

            }
        }
        EventBus.getDefault().post(new Tags.Event());
        FloatPointManager.getInstance().resetPoints();
        LorriVikHelper.getInstance().start();
    }


    /**
     * 添加一个开发者的点，并保存当前所有的点
     */
    private void applyDragPosition() {
        if (!busy) {
            busy = true;
            // While busy, further taps are ignored, so a second point can't be added until
            // saveClickPoints reports either success or error.
            EventBus.getDefault().post(new ActionEvents.NoopEvent());
            FloatPointManager.getInstance().addDevPointDrag(getContext());
            // After each add, every point, including the one just added, is saved against the
            // current script.
            ScriptHelpManager.getInstance().saveClickPoints(ScriptManager.getInstance().getScript(), FloatPointManager.getInstance().getPoints(), new ResultCallback() {
                @Override
                public void onFinish(Object data) {
                    busy = false;
                }

                @Override
                public void onError() {
                    busy = false;
                }
            });
        }

    }


    /**
     * 保存当前的点，继续录制
     */
    private void saveRecord() {
        // Same persistence as saveAndExit, but it leaves the points, the event bus and the
        // recorder untouched, so recording can go on.
        if (!FloatPointManager.getInstance().isEmpty()) {
            String scriptContent = FloatPointManager.getInstance().buildScript2(FloatPointManager.getInstance().getPoints());

            if (!developInfo.isScriptEmpty()) {
                developInfo.setScriptContent(scriptContent);
                developInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
                FloatDevDataManager.getInstance().replaceInfo(developInfo.getIndex(), developInfo);
            } else {
                developInfo.setScriptContent(scriptContent);
                developInfo.setDataContent(JsonUtil.toJson(FloatPointManager.getInstance().getPoints()));
                FloatDevDataManager.getInstance().addInfo(developInfo);
            }
        }
    }

    public void setLorriVikInfo(LorriVikInfo developInfo) {
        this.developInfo = developInfo;
        // The stored data is the JSON point list written by the save methods; parsing it back
        // restores an edited recording.
        String dataContent = developInfo.getDataContent();
        Type type = new TypeToken<List<FloatPointInfo>>() {
        }.getType();
        //如果开发者模式下数据为空的话,则恢复到初始状态
        List<FloatPointInfo> points = (List<FloatPointInfo>) new Gson().fromJson(dataContent, type);
        // A null parse means no saved points, so a fresh recording is started with one draggable
        // point instead.
        if (points != null) {
            FloatPointManager.getInstance().setPoints(points);
            FloatPointManager.getInstance().showAllDevPoints(getContext());
        } else {
            FloatPointManager.getInstance().addDevPointDrag(getContext());
        }
    }


    /**
     * 收到事件时保存当前的点
     */
    public void onEventMainThread(Markers markers) {
        // Saves the current points into developInfo first, then calls
        // FloatDevDataManager.runScript with no callback.
        saveRecord();
        FloatDevDataManager.getInstance().runScript(0, null);
    }

}
