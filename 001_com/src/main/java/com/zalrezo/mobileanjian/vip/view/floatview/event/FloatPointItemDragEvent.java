package com.zalrezo.mobileanjian.vip.view.floatview.event;

/**
 * Events for the tap points on screen: close them all, or lay them out again after the screen
 * turned.
 */
public class FloatPointItemDragEvent {
    public static class CloseEvent {
    }

    public static class ScreenConfigChangeEvent {
    }
}
