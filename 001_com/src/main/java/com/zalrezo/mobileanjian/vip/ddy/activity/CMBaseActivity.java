/*
 * Declares an empty subclass, so it inherits everything from BaseActivity unchanged.
 */
package com.zalrezo.mobileanjian.vip.ddy.activity;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseActivity;

public class CMBaseActivity extends BaseActivity {
}
