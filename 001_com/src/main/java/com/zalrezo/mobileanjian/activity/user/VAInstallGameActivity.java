/*
 * Shows a VAInstallGameFragment in the activity's frame layout, under a toolbar that has a back
 * action and uses the first argument passed to iToolBarOpera as its title.
 */
package com.zalrezo.mobileanjian.activity.user;

import com.zalrezo.mobileanjian.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.fragment.user.VAInstallGameFragment;
import com.zalrezo.mobileanjian.view.ActionBarFactory;

/**
 * 一键安装游戏
 * 
 */
public class VAInstallGameActivity extends AJJLBasicActivity {

    @Override
    public void initDataAfterView() {
        localSwapFragment(VAInstallGameFragment.class.getName(), mFrameLayout.getId(),false,null);
    }
    @Override
    public void iToolBarOpera(Object... objects) {
        String title = (String) objects[0];
        new ActionBarFactory().initAbForBack(this, mToolbar, title);
    }
}
