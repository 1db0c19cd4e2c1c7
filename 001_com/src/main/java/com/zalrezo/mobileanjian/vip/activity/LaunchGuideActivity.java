/*
 * First-run guide screen that shows two guide images in a tab view. When a BackEvent arrives on
 * the EventBus, it records that the guide was seen, starts the main screen and closes. It
 * registers with the EventBus in onCreate and unregisters in onDestroy, so the handler only
 * receives events while the screen exists.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.app.LauncherActivity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.core.content.CYJHActionBarActivity;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.ViewpagerLaunchGuideTabView;
import com.umeng.analytics.MobclickAgent;

import com.zalrezo.core.statusbar.StatusBarTintHelper;
import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页面
 */
public class LaunchGuideActivity extends CYJHActionBarActivity {
    /**
     * 引导Tab
     */
    public ViewpagerLaunchGuideTabView guideTabView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        initStatusBar();

        setContentView(R.layout.activity_launch_guide);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initStatusBar() {
        // The translucent status flag is set only from KITKAT on, while the tint helper is applied
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
        StatusBarTintHelper mStatusBarUtils = new StatusBarTintHelper(this);
        mStatusBarUtils.setStatusBarTintEnabled(true);
        mStatusBarUtils.setStatusBarTintColor(0);
    }

    /**
     * Called on the main thread for each BackEvent; the stored key_launch_guide flag in
     * share_file_name is what marks the guide as seen.
     */
    public void onEventMainThread(ActionEvents.BackEvent event) {
        //记录已经看过引导，后续不再显示
        PrefsUtil.putBoolean(getApplicationContext(), "share_file_name", "key_launch_guide", true);

        ActivityNavigator.startMainActivityNewTask(this);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The page name is this activity's class name. onResume uses the same name,
        // so start and end events pair up.
        MobclickAgent.onPageEnd(LaunchGuideActivity.class.getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(LaunchGuideActivity.class.getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void initViewData() {
        // The tab view receives the drawables in this list order.
        List<Integer> guideImageIdList = new ArrayList<Integer>();
        guideImageIdList.add(R.drawable.index_guide_1);
        guideImageIdList.add(R.drawable.index_guide_2);
        guideTabView.setData(guideImageIdList);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void initView() {
        // The cast requires R.id.alg_tab_view to be a ViewpagerLaunchGuideTabView; initViewData
        // uses guideTabView, so it has to run after this.
        guideTabView = (ViewpagerLaunchGuideTabView) findViewById(R.id.alg_tab_view);
    }

}
