package com.zalrezo.mobileanjian.activity.login;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;

import com.zalrezo.mobileanjian.vip.fragment.user.LoginToDownloadFragment;

public class LoginToDownloadToolActivity extends LoginActivity {
    @Override
    public void initDataAfterView() {
        // Hosts LoginToDownloadFragment as the content of the LoginActivity screen.
        localSwapFragment(LoginToDownloadFragment.class.getName(), 0, false, null);
    }
}
