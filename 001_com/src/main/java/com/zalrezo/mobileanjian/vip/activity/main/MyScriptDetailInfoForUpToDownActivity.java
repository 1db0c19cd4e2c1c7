/*
 * Script detail screen variant that starts scripts in the float service under its own class and
 * closes with slide-down animations.
 */
package com.zalrezo.mobileanjian.vip.activity.main;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;

import app.util2.ActivityNavigator;

/**
 * 描述：为了实现activity 向下滑动进行界面销毁
 */
public class MyScriptDetailInfoForUpToDownActivity extends MyScriptDetailInfoActivity {

    @Override
    public void startScriptActivity(ScriptTempInfo scriptTempInfo,MyApp myApp) {
        // Passes this subclass as the class argument, so the float service call names the
        // slide-down variant.
        ActivityNavigator.runScriptInFloatService(MyScriptDetailInfoForUpToDownActivity.this, scriptTempInfo, myApp, MyScriptDetailInfoForUpToDownActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Comes right after finish() so that these animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.slide_down_open_activity, R.anim.slide_down_close_activity);
    }
}
