package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;

/**
 * @Description: 发现界面
 */

public class FindActivity extends AJJLBasicActivity {
}
