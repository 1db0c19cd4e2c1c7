package com.zalrezo.mobileanjian.view.floatview.run;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.floatview.FloatControlFuncRunView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatScriptUseExplain;
import com.zalrezo.mobileanjian.view.floatview.dialog.RemindDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FloatControlFunRunOwnView extends FloatControlFuncRunView {

    public FloatControlFunRunOwnView(Context context) {
        super(context);
    }

    public FloatControlFunRunOwnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadBottomData() {
        itemLayout.setBackgroundResource(R.drawable.bg_cricle_bottom);
        bottomTv.setBackgroundResource(R.drawable.icon_circle_quetion);
        bottomTv.setText(R.string.float_help);
    }

    @Override
    public void onBottomClick() {
        MobclickAgent.onEvent(getContext(), "My_help");
        Script script = ScripDateManager.getInstance().getScript();
        FloatScriptUseExplain.showDialg(mContext, script);
    }

    @Override
    public void onRightClick() {
        MobclickAgent.onEvent(getContext(), "My_setting");
        Script script = ScripDateManager.getInstance().getScript();
        FloatSciptSetDialog.showDialg(mContext, script);
    }

    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(getContext(), "My_retrun");
        FloatViewManager.getInstance().runResult();
        // The flag is cleared only when a click manager exists.
        if (FloatViewManager.getInstance().getmClickManager() != null)
            SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_5_node", false);
    }

    @Override
    public void onTopClick() {
        MobclickAgent.onEvent(getContext(), "My_run");
        // While a reminder is due, the run is only deferred. It continues in onEventMainThread
        // once RemindDialog is dismissed.
        if (RemindUtil.showRemind()) {
            RemindDialog.showDialog(getContext());
        } else {
            //获取请求信息
            ObtainRequestInfoUtils obtainRequestInfoUtils = new ObtainRequestInfoUtils();
            // The request info is posted before the script starts, on both this path and the
            // dismiss path.
            obtainRequestInfoUtils.startPostRequest(mContext,1);

            StartScriptManager.getInstance().startScript(mContext);
        }

    }

    /**
     * Runs after the reminder dialog closes and repeats the non-reminder branch of onTopClick:
     * post the request info, then start the script. Keep the two paths in step. Every attached
     * subscriber of this event receives it.
     */
    public void onEventMainThread(Event.RemindDialogDismiss event) {
        //获取请求信息
        ObtainRequestInfoUtils obtainRequestInfoUtils = new ObtainRequestInfoUtils();
        obtainRequestInfoUtils.startPostRequest(mContext,1);

        StartScriptManager.getInstance().startScript(mContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attach and detach, so the dismiss event only reaches this view
        // while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
