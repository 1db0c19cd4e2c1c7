/*
 * Declares an activity subclass with an empty body, so all its behavior is inherited unchanged
 * from PcConnectionActivity.
 */
package com.zalrezo.mobileanjian.vip.activity.pcconnection;

public class LandscapUiPreviewActivity extends PcConnectionActivity {

}
