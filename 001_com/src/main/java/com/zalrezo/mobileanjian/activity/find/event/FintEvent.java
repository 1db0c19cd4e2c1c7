package com.zalrezo.mobileanjian.activity.find.event;

/**
 * Events of the find page.
 */
public class FintEvent {

    /** Posted when the find tab is clicked again while the launch carried a UMBean. */
    public static class UMEvent {
    }
}
