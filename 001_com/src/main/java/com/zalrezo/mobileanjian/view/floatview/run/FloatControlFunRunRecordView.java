package com.zalrezo.mobileanjian.view.floatview.run;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunRecordView extends FloatControlFuncRunView {

    public FloatControlFunRunRecordView(Context context) {
        super(context);
    }

    public FloatControlFunRunRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTopClick() {

        Log.e("xys", "Record_run:录制_运行FloatControlFunRunRecordView");
        MobclickAgent.onEvent(getContext(), "Record_run");

        // While a reminder is due, the run waits for the RemindDialogDismiss event handled below.
        if (RemindUtil.showRemind()) {
            RemindDialog.showDialog(getContext());
        } else {
            StartScriptManager.getInstance().startRunRecordScript(mContext);
        }

    }

    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(getContext(), "Record_retrun_two");
        FloatViewManager.getInstance().runResult();
        // The flag is cleared only when a click manager exists, the same as the own-script view.
        if (FloatViewManager.getInstance().getmClickManager() != null)
            SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_5_node", false);
    }

    @Override
    public void onRightClick() {
        MobclickAgent.onEvent(getContext(), "Record_setting");
        Script script = ScripDateManager.getInstance().getScript();
        FloatSciptSetDialog.showDialg(mContext, script);
    }

    /**
     * The recorded-script counterpart of onTopClick's non-reminder branch. Unlike the own-script
     * view, no request info is posted before starting.
     */
    public void onEventMainThread(Event.RemindDialogDismiss event) {
        StartScriptManager.getInstance().startRunRecordScript(mContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so a detached view never restarts a recording.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
