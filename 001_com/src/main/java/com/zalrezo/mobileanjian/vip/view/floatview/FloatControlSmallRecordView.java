/*
 * Small floating icon shown during recording. Releasing a touch resets its image to the run
 * button. A click on a folded icon only unfolds it. On an unfolded icon, a click acts by
 * devRecord: developer recording starts LorriVikHelper's record model, and app recording pauses
 * AppRecordHelper.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatRunOrRecordSmallView;

import app.script.helper.AppRecordHelper;
import app.lorrivik.LorriVikHelper;

/**
 * 录制脚本页面和开发者随手录中间的小图标
 */
public class FloatControlSmallRecordView extends BaseFloatRunOrRecordSmallView {

    public static final String TAG = FloatControlSmallRecordView.class.getSimpleName();
    public boolean devRecord = false;//判断点击的图标类型（决定是开发者录制还是app录制）

    public FloatControlSmallRecordView(Context context) {
        super(context);
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        // Set after the base touch handling, so this image replaces any image the base set on
        // release.
        iconView.setImageResource(R.drawable.btn_float_run);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        String msg = "FloatControlSmallRecordView --> isFlodSide =" + folded + " isDevRecord:" + devRecord;
        // A click on a folded icon only unfolds it, and a second click is needed before any
        // recording action runs.
        if (!folded) {
            //点击录制或者运行的图标后 执行的逻辑
            //false 为app录制，true为开发者随手录录制
            if (devRecord) {
                LorriVikHelper.getInstance().startRecordModel();
            } else {
                AppRecordHelper.getInstance().pauseRecord();
            }
        } else {
            folded = false;
        }

    }

    /**
     * The default of false means app recording, so this must be called before a click for
     * developer recording to take effect.
     */
    public void setDevRecord(boolean isDevRecord) {
        this.devRecord = isDevRecord;
    }
}
