package com.zalrezo.mobileanjian.event;

/**
 * 主页面的EventBus事件
 */
public class MainActivityEvent {
    /**
     * h5获取数据不完整事件--重新dialog提算提示并且刷新页面
     */
    public static class H5GameGetDataInfoEvent {
    }

    /**
     * 显示红点事件
     */
    public static class ShowRedPointEvent {
    }

    /**
     * 隐藏更新信息操作
     */
    public static class InitExitEvent {
    }
}
