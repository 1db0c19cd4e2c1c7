package com.zalrezo.mobileanjian.vip.view.floatview.event;

/**
 * Events of the tap-script run float: hide the point settings dialog.
 */
public class FloatControlFunRunClickViewEvent {
    public static class HideSetPointDialogEvent {
    }
}
