/*
 * The settings screen. It hosts SettingFragment, shows the app name with its version, and offers a
 * log-out button while an account is stored. Tapping that button slides it off screen. Only when
 * the animation ends is the stored account removed and the button hidden.
 */
package com.zalrezo.mobileanjian.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.fragment.SettingFragment;
import com.zalrezo.mobileanjian.models.Account;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.DevicesUtil;

/**
 * 设置界面
 * 
 */
public class SettingActivity extends SwipeBackActivity {

    private Button mButtonExitAccount;
    private TextView mTextViewVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(R.string.setting);
		FragmentManager fragmentManager = getFragmentManager();
		// Uses the platform FragmentManager rather than the support one behind replaceFragment,
		// placing SettingFragment into framelayout_fragment of activity_setting.
		fragmentManager.beginTransaction().replace(R.id.framelayout_fragment, new SettingFragment()).commit();
		mButtonExitAccount = (Button) findViewById(R.id.button_activity_setting_exit_account);
        mTextViewVersion = (TextView) findViewById(R.id.textview_setting_version);
        // The text is the app name, then "V", then the version name, for example the app name
        // followed by "V2.1".
        mTextViewVersion.setText(getString(R.string.quick_macro) + "V" + AppUtil.getVersionName(this));
        mButtonExitAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] loaction = new int[2];
                mButtonExitAccount.getLocationOnScreen(loaction);
                // Slides the button down by the screen height in pixels over 1000 ms, moving it
                // off screen from wherever it sits.
                ObjectAnimator goneAnimator = ObjectAnimator.ofFloat(mButtonExitAccount, "translationY", 0, DevicesUtil.getResolution(SettingActivity.this).y);
                goneAnimator.setDuration(1000);
                goneAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The account entry is removed only once the slide finishes, then the
                        // button is hidden for good.
                        mDefaultSharedPreferences.edit().remove(Account.class.getCanonicalName()).apply();
                        mButtonExitAccount.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                goneAnimator.start();

			}
		});
		// The button shows only when a non-empty account string is stored. A missing value counts
		// as empty.
		if(TextUtils.isEmpty(mDefaultSharedPreferences.getString(Account.class.getCanonicalName(), null))) {
			mButtonExitAccount.setVisibility(View.GONE);
		} else {
		    mButtonExitAccount.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getContentViewLayoutId() {
		// SwipeBackActivity passes this layout to SwipeBack.setContentView, which is where
		// framelayout_fragment and the setting views come from.
		return R.layout.activity_setting;
	}
}
