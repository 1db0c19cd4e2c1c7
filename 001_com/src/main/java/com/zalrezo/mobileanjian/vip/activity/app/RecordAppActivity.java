/*
 * Shows AppListRecordFragment as its only content and inherits the toolbar, slide animation and
 * Back behaviour.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import com.zalrezo.mobileanjian.vip.fragment.app.AppListRecordFragment;

/**
 * 显示应用
 */
public class RecordAppActivity extends RecordAndClickAppActivity {
    @Override
    public void initFragment() {
        replaceFragment(AppListRecordFragment.class.getName(), 0, false, null);
    }
}
