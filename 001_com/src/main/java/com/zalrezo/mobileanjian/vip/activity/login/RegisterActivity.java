/*
 * Hosts RegisterFragment under a register toolbar and ignores the toolbar arguments. Its button
 * opens the login screen in a new task and closes this activity.
 */
package com.zalrezo.mobileanjian.vip.activity.login;

import android.view.View;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.user.RegisterFragment;

import app.toolbar.ToolbarLayouts;
import app.util2.ActivityNavigator;

/**
 * 注册界面
 */
public class RegisterActivity extends AJJLBasicActivity {
    @Override
    public void initFragment() {
        replaceFragment(RegisterFragment.class.getName(), 0, false, null);
    }

    @Override
    public void initToolbar(Object... values) {
        new ToolbarLayouts().addRegisterBar(this, super.toolbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startLoginActivityNewTask(RegisterActivity.this);
                // Finishing right after starting login keeps the register screen from remaining
                // behind it.
                finish();
            }
        });
    }
}
