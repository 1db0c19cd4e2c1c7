/*
 * Install feedback request carrying a log id, the error log text and an install status on top of
 * the shared header.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

public class FeedbackInstallRequest extends CMBaseRequestValueInfo {
    /**
     * 安装日志Id
     */
    public long LogId;
    /**
     * 安装应用失败日志信息
     */
    public String ErrorLog;
    /**
     * 安装状态
     */
    public int InstallStatus;

    public FeedbackInstallRequest(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
        super(cmBaseRequestValueInfo);
    }
}
