/*
 * Row for one MyApp entry that keeps its script count, name and checked state in step with events
 * on the default EventBus while the view is attached to a window. bindData must be called before
 * events arrive, because the handlers dereference appInfo. Move and select events change scriptNum
 * for the row whose dirPathName matches. Online and Install events switch select mode off and on,
 * and in select mode a click toggles the checkbox and posts Zoom, Speed and Selection events
 * carrying +1 or -1. The entry named 未分类 is never checkable: its checkbox is hidden, and its
 * clicks and VIP events are ignored.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class MyAppItemLinearLayout extends ItemUserAppLinearLayout {
    /**
     * Kept for string formatting. No one-argument constructor is declared, so the view cannot be
     * created from a context alone.
     */
    public Context context;

    public MyAppItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyAppItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onSelectModeEntered() {
        // Runs after the base class has shown the checkbox, so the 未分类 entry leaves select mode
        // setup without one.
        if (appInfo.userName.equals("未分类")) {
            checkBox.setVisibility(GONE);
        }
    }

    public MyApp appInfo;
    /**
     * Set when the first InstallEvent installs the click listener and cleared by an OnlineEvent
     * carrying false. It stops the listener from being installed twice; bindData does not touch
     * it.
     */
    public boolean selectMode;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the row with a matching dirPathName updates. scriptNum grows by the event index, and
     * the label is blank at exactly 0. Example: scriptNum 3 and index 2 give 5, shown through
     * how_number_script.
     */
    public void onEventMainThread(ActionEvents.AppMoveEvent moveEvent) {
        if (moveEvent.getApp().dirPathName.equals(appInfo.dirPathName)) {
            appInfo.scriptNum += moveEvent.getIndex();
            fileLengthView.setText(appInfo.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, appInfo.scriptNum));
        }
    }

    /**
     * Subtracts the index. Example: scriptNum 2 and index 2 give 0, which clears the label. In
     * this handler and the move handler only exactly 0 is blanked, while bindData and the Online
     * handler blank any value of 0 or less.
     */
    public void onEventMainThread(ActionEvents.AppSelectEvent selectEvent) {
        if (selectEvent.getApp().dirPathName.equals(appInfo.dirPathName)) {
            appInfo.scriptNum -= selectEvent.getIndex();
            fileLengthView.setText(appInfo.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, appInfo.scriptNum));
        }
    }

    /**
     * Takes the new userName from the event's app and redraws the name and count; checkbox
     * visibility for a name of 未分类 is not revisited until bindData runs again.
     */
    public void onEventMainThread(ActionEvents.UninstallEvent uninstallEvent) {
        if (appInfo.dirPathName.equals(uninstallEvent.getApp().dirPathName)) {
            appInfo.userName = uninstallEvent.getApp().userName;
            fileLengthView.setText(appInfo.scriptNum == 0 ? "" : context.getString(R.string.how_number_script, appInfo.scriptNum));
            nameView.setText(appInfo.userName);
        }
    }

    /**
     * true enters select mode through the base class, hook included. false clears selectMode and
     * removes the click listener, so a later InstallEvent can install it again.
     */
    public void onEventMainThread(ActionEvents.OnlineEvent onlineEvent) {
        if (onlineEvent.isOnline()) {
            enterSelectMode();
        } else {
            selectMode = false;
            rootLayout.setFocusable(false);
            rootLayout.setOnClickListener(null);
            rootLayout.setClickable(false);
            exitSelectMode();
            fileLengthView.setText(appInfo.scriptNum <= 0 ? "" : context.getString(R.string.how_number_script, appInfo.scriptNum));
        }
    }

    /**
     * Sets the row's checked state to the event value without posting Selection events, so
     * counters kept by other views are not changed here.
     */
    public void onEventMainThread(ActionEvents.VipEvent vipEvent) {
        if (appInfo.userName.equals("未分类")){
            return;
        }
        appInfo.isChecked = vipEvent.isVip();
        checkBox.setChecked(vipEvent.isVip());
    }

    /**
     * The first InstallEvent after leaving select mode installs the click listener on every
     * attached row, and only the row equal to the event's app also toggles. Later InstallEvents
     * return at once, so they neither reinstall the listener nor toggle any row.
     */
    public void onEventMainThread(ActionEvents.InstallEvent installEvent) {
        if (selectMode) {
            return;
        }
        selectMode = true;
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApp reads appInfo at click time, so the listener follows a row that bindData
                // has bound to another entry.
                if (getApp(MyAppItemLinearLayout.this).userName.equals("未分类")){
                    return;
                }
                checkBox.setChecked(!checkBox.isChecked());
                getApp(MyAppItemLinearLayout.this).isChecked = checkBox.isChecked();
                // Each toggle posts +1 when the box is now checked and -1 when unchecked, to three
                // event types; ActionBarBottomRDLayout adds the SelectionEvent value to its count.
                EventBus.getDefault().post(new ActionEvents.ZoomEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.SpeedEvent(checkBox.isChecked() ? 1 : -1));
                EventBus.getDefault().post(new ActionEvents.SelectionEvent(checkBox.isChecked() ? 1 : -1));
            }
        });

        if (appInfo.userName.equals("未分类")){
            return;
        }

        // MyApp.equals decides which row the event targets; that row posts the same three +1 or -1
        // events as a click.
        if (appInfo.equals(installEvent.getApp())) {
            checkBox.setChecked(!checkBox.isChecked());
            EventBus.getDefault().post(new ActionEvents.ZoomEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.SpeedEvent(checkBox.isChecked() ? 1 : -1));
            EventBus.getDefault().post(new ActionEvents.SelectionEvent(checkBox.isChecked() ? 1 : -1));
            appInfo.isChecked = checkBox.isChecked();
        }
    }

    /**
     * Sets the mode visibilities directly instead of calling enterSelectMode, so
     * onSelectModeEntered does not run; the 未分类 check below covers that case. The selectMode field
     * is not changed.
     */
    public void bindData(MyApp appInfo, boolean selectMode) {
        this.appInfo = appInfo;

        if (selectMode) {
            nextIcon.setVisibility(GONE);
            fileLengthView.setVisibility(GONE);
            checkBox.setVisibility(VISIBLE);
        } else {
            nextIcon.setVisibility(VISIBLE);
            fileLengthView.setVisibility(VISIBLE);
            checkBox.setVisibility(GONE);
        }
        checkBox.setChecked(this.appInfo.isChecked);
        // The 未分类 entry is forced unchecked and its checkbox hidden, even in select mode.
        if (this.appInfo.userName.equals("未分类")){
            this.appInfo.isChecked = false;
            checkBox.setVisibility(GONE);
        }

        if (this.appInfo.isCurrentApp) {
            pointIcon.setVisibility(VISIBLE);
        } else {
            pointIcon.setVisibility(INVISIBLE);
        }

        if (!this.appInfo.isImageExist) {
            // Without an image, the first character of userName serves as the icon label; an empty
            // userName would make substring(0, 1) throw.
            nameFirstView.setText(this.appInfo.userName.substring(0, 1));
            titleIcon.setImageResource(R.drawable.img_file);
        } else {
            nameFirstView.setText("");
            ImageLoader.getInstance().displayImage("file://" + this.appInfo.imagePath, titleIcon,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.img_file));
        }

        fileLengthView.setText(this.appInfo.scriptNum <= 0 ? "" : context.getString(R.string.how_number_script, this.appInfo.scriptNum));
        nameView.setText(this.appInfo.userName);
    }

    /**
     * Static accessor that the click listener uses to read the row's current appInfo.
     */
    public static MyApp getApp(MyAppItemLinearLayout myItemLinearLayout) {
        return myItemLinearLayout.appInfo;
    }
}
