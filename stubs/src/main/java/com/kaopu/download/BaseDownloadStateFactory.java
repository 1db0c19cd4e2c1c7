/*
 * Replacement for the download library's task states (no registry serves it): each state hands
 * a display request and a click to the matching method of the view's helpers.
 */
package com.kaopu.download;

import com.kaopu.download.abst.ADownloadDisplayHelper;

public class BaseDownloadStateFactory {

    public enum State {
        NONE(0), NEW(1), WAIT(2), CONNECTING(3), DOWNLOADING(4), PAUSING(5), PAUSED(6),
        CANCELING(7), DOWNLOADED(8), FAILED(9);

        private final int intValue;

        State(int intValue) {
            this.intValue = intValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public static DownloadState getDownloadState(State state) {
        return new DownloadState(state);
    }

    public static class DownloadState {

        private final State state;

        DownloadState(State state) {
            this.state = state;
        }

        public State getState() {
            return state;
        }

        public void display(ADownloadDisplayHelper<?> helper) {
            switch (state) {
                case NEW: helper.onDownloadNewDisplay(); break;
                case WAIT: helper.onDownloadWaitDisplay(); break;
                case CONNECTING: helper.onDownloadConnectDisplay(); break;
                case DOWNLOADING: helper.onDownloadingDisplay(); break;
                case PAUSING: helper.onDownloadPausingDisplay(); break;
                case PAUSED: helper.onDownloadPausedDisplay(); break;
                case CANCELING: helper.onDownloadCancelingDisplay(); break;
                case DOWNLOADED: helper.onDownloadedDisplay(); break;
                case FAILED: helper.onDownloadFailedDisplay(); break;
                default: helper.onDownloadNoneDisplay(); break;
            }
        }

        public void onClick(BaseDownloadClickHelper<?> helper) {
            switch (state) {
                case NEW: helper.onDownloadNewClick(); break;
                case WAIT: helper.onDownloadWaitClick(); break;
                case CONNECTING: helper.onDownloadConnectingClick(); break;
                case DOWNLOADING: helper.onDownloadingClick(); break;
                case PAUSING: helper.onDownloadPausingClick(); break;
                case PAUSED: helper.onDownloadPausedClick(); break;
                case CANCELING: helper.onDownloadCancelingClick(); break;
                case DOWNLOADED: helper.onDownloadedClick(); break;
                case FAILED: helper.onDownloadFailedClick(); break;
                default: helper.onDownloadNoneClick(); break;
            }
        }
    }
}
