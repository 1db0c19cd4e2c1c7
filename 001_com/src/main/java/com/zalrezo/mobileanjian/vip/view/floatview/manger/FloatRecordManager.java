/*
 * Shows and hides the floating windows used while recording: a main record view, a small view, a
 * small view for an ongoing recording, and a time view. The three control views replace one
 * another, so each add method first removes the other two and then shows its own view, creating it
 * on first use and reusing it afterwards. onCreate shows the main view, start switches to the
 * recording view plus the time view, and stop drops the time view and shows the small view. The
 * control views appear only while PreferenceHelp.isOpenFloat returns true; the time view ignores
 * that setting.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRecordView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatRecordTimeView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.PreferenceHelp;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast2;

/**
 * 悬浮窗管理类
 */
public class FloatRecordManager extends BaseScriptManager {

    private FloatRecordTimeView mRecordTimeView;
    private FloatControlRecordView mRecordView;
    private FloatControlSmallRecordView mSmallRecordView;
    private FloatControlSmallView mSmallView;

    public FloatRecordManager(Context context) {
        super(context);
    }

    /**
     * 添加录制主窗口
     */
    public void addFloatControlRecordView() {
        if (PreferenceHelp.isOpenFloat(mContext)) {
            Log.i("FFF"," onCreate 2");
            removeFloat(mSmallRecordView);
            Log.i("FFF"," onCreate 3");
            removeFloat(mSmallView);
            Log.i("FFF"," onCreate 4");
            // Views are built once and kept, so a view's state lasts across hide and show until
            // onDestory drops the reference.
            if (null == mRecordView) {
                mRecordView = new FloatControlRecordView(mContext);
                Log.i("FFF"," onCreate 5");
            }

            mRecordView.onShow();
            Log.i("FFF"," onCreate 6");
        }
    }

    /**
     * 添加录制小窗口
     */
    public void addFloatControlSmallView() {
        if (PreferenceHelp.isOpenFloat(mContext)) {
            removeFloat(mRecordView);
            removeFloat(mSmallRecordView);
            if (null == mSmallView) {
                mSmallView = new FloatControlSmallView(mContext);
                mSmallView.setmFloatType(FloatType.RECORD);
            }
            mSmallView.onShow();
        }
    }

    /**
     * 添加正在录制View
     */
    public void addFloatControlSmallRecordView() {
        SlLog.i("TAG", "addFloatControlSmallRecordView");
        if (PreferenceHelp.isOpenFloat(mContext)) {
            removeFloat(mRecordView);
            removeFloat(mSmallView);
            if (null == mSmallRecordView) {
                mSmallRecordView = new FloatControlSmallRecordView(mContext);
            }
            mSmallRecordView.onShow();
        }
    }

    /**
     * 正在录制时间View
     */
    public void addFloatRecordTimeView() {
        // Shown without the isOpenFloat check, unlike the three control views.
        if (null == mRecordTimeView) {
            mRecordTimeView = new FloatRecordTimeView(mContext);
        }
        mRecordTimeView.onShow();
    }


    @Override
    public void onDestory() {
        // Removes all four views but nulls only the three control views, so a later
        // addFloatRecordTimeView reuses the old time view.
        removeFloat(mRecordView);
        removeFloat(mSmallRecordView);
        removeFloat(mSmallView);
        removeFloat(mRecordTimeView);
        mRecordView = null;
        mSmallRecordView = null;
        mSmallView = null;
    }

    @Override
    public void onCreate() {
        // When floating windows are off but the hot key is on, only a toast appears; the add call
        // below then does nothing, because it needs isOpenFloat.
        if (!PreferenceHelp.isOpenFloat(mContext) && PreferenceHelp.isHotKey(mContext)) {
            MyToast2.showToast(mContext, R.string.script_hot_key_record_start);
        }
        Log.i("FFF"," onCreate 1");
        addFloatControlRecordView();
    }

    @Override
    public void onSave() {
        onDestory();
    }

    /**
     * 开始录制
     */
    public void start() {
        addFloatControlSmallRecordView();
        addFloatRecordTimeView();
    }

    /**
     * 停止录制
     */
    public void stop() {
        removeFloat(mRecordTimeView);
        addFloatControlSmallView();
    }

    @Override
    public void restore() {
        onCreate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only the main record view receives configuration changes.
        if (mRecordView != null) {
            mRecordView.onConfigurationChanged(newConfig);
        }
    }

}
