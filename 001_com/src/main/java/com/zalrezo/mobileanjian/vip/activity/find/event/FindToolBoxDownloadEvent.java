package com.zalrezo.mobileanjian.vip.activity.find.event;

/**
 * Events of the downloaded-tools page.
 */
public class FindToolBoxDownloadEvent {

    /**
     * A downloaded tool was deleted, so the download count changed.
     */
    public static class DeleteCountEvent {
    }
}
