/*
 * Inherits all of PcConnectionActivity's behaviour unchanged and adds no members.
 */
package com.zalrezo.mobileanjian.activity.pcconnection;

public class LandscapUiPreviewActivity extends PcConnectionActivity {

}
