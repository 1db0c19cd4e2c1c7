/*
 * Groups empty event classes for the main screen; none carries data, so receivers tell them apart
 * by class alone.
 */
package com.zalrezo.mobileanjian.vip.event;

public class MainActivityEvent {
    /**
     * 初始化main
     */
    public static class InitExitEvent {

    }

    /**
     * 显示小红点
     */
    public static class ShowRedPointEvent {
        public ShowRedPointEvent() {

        }
    }
    /**
     * H5游戏点击事件
     */
    public static class H5GameGetDataInfoEvent {
        public H5GameGetDataInfoEvent() {
        }
    }
    //远程调试IM初始化
    public static class RemoteDebuggingIMInit{

        public RemoteDebuggingIMInit() {
        }
    }
}
