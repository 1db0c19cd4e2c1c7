/*
 * Hosts the user-center fragment under a toolbar with a back button. When the intent carries
 * "from" equal to 1, pressing back first opens the main activity and then does the normal back
 * handling.
 */
package com.zalrezo.mobileanjian.activity.function;

import android.content.Intent;
import android.util.Log;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.fragment.user.UserCenterFragment;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

public class UserCenterActivity extends AJJLBasicActivity {

    private boolean isCallMain = false;

    @Override
    public void initDataAfterView() {
        localSwapFragment(UserCenterFragment.class.getName(), 0, false, null);
    }

    @Override
    public void iToolBarOpera(Object... params) {
        String title = getString((int) params[0]);
        // The flag is read from whichever intent is current when the toolbar is built. onNewIntent
        // stores each new intent so later reads see its extras. Once set, the flag stays true for
        // this instance.
        if (getIntent().getIntExtra("from", 0) == 1) {
            isCallMain = true;
        }
        Log.e("xys","iToolBarOpera====="+isCallMain);
        new ActionBarFactory().initAbForBack(this, mToolbar, title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        if (isCallMain) {
            IntentUtil.toMainActivity(this);
        }
        super.onBackPressed();
    }
}
