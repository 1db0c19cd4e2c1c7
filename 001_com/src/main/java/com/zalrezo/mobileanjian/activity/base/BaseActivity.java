package com.zalrezo.mobileanjian.activity.base;

import android.app.Activity;

/**
 * Base of the oldest screens, which draw their own TitleView instead of an action bar.
 */
public class BaseActivity extends Activity {
}
