/*
 * Supplies the icons, labels and click actions for the circular control menu shown while an app is
 * being recorded. It fills the top, left and right slots that BaseFloatControlFuncView lays out
 * and leaves the bottom slot empty. The top button logs an analytics event, posts a request, tags
 * TemporaryRootManager with operation types and then pauses the recording. Left restarts the app
 * at the home result class. Right raises the debugMode flag on the ScriptRunManager singleton and
 * restarts into the script screen; initViewData clears that flag again.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.RecrodAppScriptForBackFloatActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.umeng.analytics.MobclickAgent;

import app.cache.state.ScriptRunManager;
import app.util2.AndroidUtils2;
import app.script.helper.AppRecordHelper;
import app.floatwindow.rootrequest.TemporaryRootManager;

public class FloatControlFuncRecordView extends BaseFloatControlFuncView {

    public FloatControlFuncRecordView(Context context) {
        super(context);
    }

    public FloatControlFuncRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Placed after the base call, so debug mode is off once this menu has initialized,
        // whatever the base setup does.
        ScriptRunManager.getInstance().debugMode = false;
    }

    @Override
    public void loadTopData() {
        topTv.setBackgroundResource(R.drawable.icon_circle_recording);
        topTv.setText(R.string.menu_record);
    }

    @Override
    public void loadBottomData() {
    }

    @Override
    public void loadLeftData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    @Override
    public void loadRightData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_script);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        rightTv.setText(R.string.float_script);
    }

    @Override
    public void onTopClick() {
        MobclickAgent.onEvent(getContext(), "Record_add"); //录制页面录制按钮
        new ObtainRequestInfoUtils().startPostRequest(context, 0);
        // Both operation types are stored on the shared TemporaryRootManager before pauseRecord is
        // called, so they are already set when the pause begins.
        TemporaryRootManager.getInstance().setAddOpType("4");
        TemporaryRootManager.getInstance().setOpType("24");
        AppRecordHelper.getInstance().pauseRecord();
    }

    @Override
    public void onBottomClick() {
    }

    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(getContext(), "Record_retrun"); //录制页面返回按钮
        // Leaves recording by restarting the app at the activity class held in
        // BaseApplication.homeResultClass.
        AndroidUtils2.restartAppToActivity(context, BaseApplication.homeResultClass);
    }

    @Override
    public void onRightClick() {
        MobclickAgent.onEvent(getContext(), "Record_script");
        // Set before the activity is launched. The next initViewData resets it to false.
        ScriptRunManager.getInstance().debugMode = true;
        AndroidUtils2.restartAppToActivity(context, RecrodAppScriptForBackFloatActivity.class);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
