/*
 * Shows one script row in a list and switches it between a normal state, where tapping the title
 * icon launches the script, and a selection state, where taps flip a checkbox. bind fills the
 * views from a MyAppScript and stores it in script. The EventBus handlers, registered only while
 * the view is attached, then keep the row in step with events posted elsewhere. Each checkbox flip
 * in selection mode posts BatchEvent, RetryCountEvent and PageEvent carrying +1 or -1, and
 * SelectAllMyAppScriptItemTextView sums RetryCountEvent into its selected count. bind must run
 * before a DetailEvent, ScriptItemEvent or EnabledStateEvent arrives, since those handlers
 * dereference script.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

public class MyAppScriptItemLinearLayout extends ItemLinearLayout {

    /**
     * 当前item对象对应的脚本
     */
    public MyAppScript script;
    public final Context context;
    public boolean editMode;

    public MyAppScriptItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means a removed row stops receiving
        // events, and events posted while it is detached are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every attached row receives this event, but only the row whose script matches by
     * MyAppScript.equals copies in the new data and refreshes its name and size.
     */
    public void onEventMainThread(ActionEvents.DetailEvent event) {
        //修改该脚本的详细信息，更新Item的信息
        if (script.equals(event.getScript())) {
            script.setData(event.getScript());
            nameView.setText(script.script.getName());
            fileLengthView.setText(script.fileLength);
        }
    }

    public MyAppScriptItemLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The editMode argument chooses which views are shown and sets the field of the same name,
     * which the click listener reads and the FinishedEvent and ScriptItemEvent handlers also set.
     */
    public void bind(final MyAppScript item, final boolean editMode) {
        this.script = item;
        this.editMode = editMode;
        //显示最近更新时间
        timeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(script.script.getGameName())) {
            gameNameView.setVisibility(View.VISIBLE);
            gameNameView.setText(script.script.getGameName());
        } else {
            gameNameView.setVisibility(View.GONE);
        }
        if (editMode) {
            nextIcon.setVisibility(View.GONE);
            fileLengthView.setVisibility(GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            nextIcon.setVisibility(View.VISIBLE);
            fileLengthView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }

        // Restores the stored check state, so a row rebound to another script shows that script's
        // selection rather than the previous one's.
        checkBox.setChecked(script.isChecked);

        //是否标记为正在运行脚本
        if (script.isCurrentRuntime) {
            //显示当前脚本正在运行标志
            pointIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so names line up whether or not
            // the row is the running script.
            pointIcon.setVisibility(View.INVISIBLE);
        }
        nameView.setText(script.script.getName());

        timeView.setText(DateFormat.format("yyyy-MM-dd kk:mm:ss", script.lastModifyTime));
        fileLengthView.setText(script.fileLength);

        // Replaced on each bind; the listener captures item for launching but reads editMode
        // through the field, so a later mode switch by an event applies without rebinding.
        titleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login and the tap does nothing else: no
                // selection toggle and no launch.
                if (!UserInfoManager.getInstance().isLogin()) {
                    AppBuriedClickAgent.get().onEvent(context, 1039, "加载脚本", "");
                    ActivityNavigator.startLoginActivityNewTask(getContext());
                    return;
                }
                //点加载脚本
                if (MyAppScriptItemLinearLayout.this.editMode) {
                    checkBox.setChecked(!checkBox.isChecked());
                    script.isChecked = checkBox.isChecked();
                    // Posts +1 when the box is now checked and -1 when unchecked; receivers add
                    // the value, so a check followed by an uncheck nets to zero.
                    EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
                    EventBus.getDefault().post(new ActionEvents.PageEvent(checkBox.isChecked() ? 1 : -1));
                } else {
                    ScriptRunManager.getInstance().launchGameScript(item, context, 1);
                }

            }
        });
    }

    /**
     * true moves the row into select mode through the base class and shows the game image on the
     * title icon; false clears editMode, removes the whole-row click listener set by the
     * ScriptItemEvent handler and restores the play icon.
     */
    public void onEventMainThread(ActionEvents.FinishedEvent event) {
        if (event.isFinished()) {
            enterSelectMode();
            titleIcon.setImageResource(R.drawable.img_mygame);
        } else {
            editMode = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
            exitSelectMode();
            titleIcon.setImageResource(R.drawable.icon_play);
        }
    }

    /**
     * Every attached row gets this event; the first one switches each row into edit mode with the
     * whole row toggling its checkbox, and later ones are ignored until a FinishedEvent with false
     * clears editMode.
     */
    public void onEventMainThread(ActionEvents.ScriptItemEvent event) {
        if (editMode) {
            return;
        }
        editMode = true;
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                script.isChecked = checkBox.isChecked();
                EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.PageEvent(checkBox.isChecked() ? 1 : -1));
            }
        });
        //切换触发该事件的条目的选中状态
        if (script.equals(event.getScript())) {
            checkBox.setChecked(!checkBox.isChecked());
            EventBus.getDefault().post(new ActionEvents.BatchEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.RetryCountEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.PageEvent(checkBox.isChecked() ? 1 : -1));
            script.isChecked = checkBox.isChecked();
        }
    }

    /**
     * Sets the stored flag and the checkbox directly and posts no +1 or -1 events, so the counting
     * views do not change.
     */
    public void onEventMainThread(ActionEvents.EnabledStateEvent event) {
        script.isChecked = event.isEnabled();
        checkBox.setChecked(event.isEnabled());
    }
}
