/*
 * Manages the floats of a recording session: a full record control view, a small record view, a
 * small control view in RECORD mode and a record timer. Only one of the three control views is on
 * screen at a time. Each show method removes the other two, then creates its own view once and
 * reuses it. The timer is shown alongside the small record view. The control-view show paths
 * return early when floating windows are disabled in settings. onSave maps to onDestory and
 * restore maps to onCreate.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatRecordTimeView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;

import app.ui.toast.BottomToast;
import app.script.helper.SettingsPrefs;
import app.util2.Logger;

/**
 * 录制脚本的管理类
 */
public class RecordFloatManager extends BaseScriptManager {


    // 录制的悬浮窗
    public FloatControlRecordView recordControlView;
    public FloatControlSmallRecordView smallRecordView;
    public FloatRecordTimeView recordTimeView;
    public FloatControlSmallView smallControlView;

    public RecordFloatManager(Context context) {
        super(context);
    }

    public void showRecordControlView() {
        if (!SettingsPrefs.isFloatingWindowEnabled(mContext)) {
            return;
        }

        Logger.log("FFF"," onCreate 2");
        removeFloat(smallRecordView);
        Logger.log("FFF"," onCreate 3");
        removeFloat(smallControlView);
        Logger.log("FFF"," onCreate 4");
        if (recordControlView == null) {
            recordControlView = new FloatControlRecordView(mContext);
            Logger.log("FFF"," onCreate 5");
        }

        recordControlView.onShow();
        Logger.log("FFF"," onCreate 6");
    }

    public void showSmallRecordView() {
        if (!SettingsPrefs.isFloatingWindowEnabled(mContext)) {
            return;
        }

        removeFloat(recordControlView);
        removeFloat(smallControlView);

        if (smallRecordView == null) {
            smallRecordView = new FloatControlSmallRecordView(mContext);
        }
        smallRecordView.onShow();
    }

    public void showSmallControlView() {
        if (!SettingsPrefs.isFloatingWindowEnabled(mContext)) {
            return;
        }

        removeFloat(recordControlView);
        removeFloat(smallRecordView);

        if (smallControlView == null) {
            smallControlView = new FloatControlSmallView(mContext);
            smallControlView.setmFloatType(FloatType.RECORD);
        }
        smallControlView.onShow();
    }

    public void showRecordTimeView() {
        if (recordTimeView == null) {
            recordTimeView = new FloatRecordTimeView(mContext);
        }
        recordTimeView.onShow();
    }

    public void showRecordViews() {
        showSmallRecordView();
        showRecordTimeView();
    }

    /**
     * Drops the timer and falls back to the small control view, the reverse of showRecordViews.
     */
    public void refreshSmallControlView() {
        removeFloat(recordTimeView);
        showSmallControlView();
    }

    @Override
    public void onCreate() {
        if (!SettingsPrefs.isFloatingWindowEnabled(mContext)) {
            // With floating windows off and hot keys on, a toast points to the hot key;
            // showRecordControlView then returns without showing anything.
            if (SettingsPrefs.isHotkeyEnabled(mContext)) {
                BottomToast.showText(mContext, R.string.script_hot_key_record_start);
            }
        }
        Logger.log("FFF"," onCreate 1");
        showRecordControlView();
    }

    @Override
    public void onDestory() {
        removeFloat(recordControlView);
        removeFloat(smallRecordView);
        removeFloat(smallControlView);
        removeFloat(recordTimeView);

        // recordTimeView is removed but its reference is kept, so the next showRecordTimeView
        // shows the same instance again.
        recordControlView = null;
        smallRecordView = null;
        smallControlView = null;
    }

    @Override
    public void onSave() {
        onDestory();
    }

    @Override
    public void restore() {
        onCreate();
    }

    public void applyConfiguration(Configuration newConfig) {
        // Only the full control view repositions itself on a configuration change.
        if(recordControlView != null){
            recordControlView.restorePosition(newConfig);
        }
    }
}
