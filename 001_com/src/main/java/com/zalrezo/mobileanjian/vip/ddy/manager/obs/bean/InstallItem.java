/*
 * A LitePal-persisted record of one app install on one device. It holds the batchId of its batch,
 * a log id, the device's id, token and order id, and an install status. The status starts at
 * INSTALL_STATUS_INIT and is moved to one of the two wait-sync states through setInstallStatus.
 * errorStr holds the failure text that goes with the failed state.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 安装项
 */
public class InstallItem extends LitePalSupport {
    /**
     * 初始状态
     */
    public static final int INSTALL_STATUS_INIT = 0x0;
    /***
     * 安装成功, 需要状态等待同步
     */
    public static final int INSTALL_STATUS_SUCCESS_WAIT_SYNC = 0X1;

    /**
     * 安装失败, 需要等待状态同步
     */
    public static final int INSTALL_STATUS_FAILED_WAIT_SYNC = 0X2;

    //安装状态
    public int installStatus = INSTALL_STATUS_INIT;

    //安装批次,for批量对多安装
    public String batchId;
    /**
     * 日志id
     */
    public long logId;

    //设备Id
    public int deviceId;
    //设备Token
    public String deviceToken;
    //设备关联的订单ID
    public int ddyunDeviceOrderId;

    //安装失败的的错误信息
    public String errorStr;

    /**
     * Only the identifying fields are set here. installStatus stays INSTALL_STATUS_INIT and
     * errorStr stays null until the setters change them.
     */
    public InstallItem(String batchId, long logId, int deviceId, String deviceToken, int ddyunDeviceOrderId) {
        this.batchId = batchId;
        this.logId = logId;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
        this.ddyunDeviceOrderId = ddyunDeviceOrderId;
    }

    public String getBatchId() {
        return batchId;
    }

    public int getDdyunDeviceOrderId() {
        return ddyunDeviceOrderId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public long getLogId() {
        return logId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setDdyunDeviceOrderId(int ddyunDeviceOrderId) {
        this.ddyunDeviceOrderId = ddyunDeviceOrderId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    /**
     * Any int is accepted. Nothing here checks it against the three status constants, so callers
     * must pass one of them.
     */
    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    /**
     * deviceToken is printed without quotes, unlike batchId and errorStr, so an empty token and a
     * null token look different in the output.
     */
    @Override
    public String toString() {
        return "InstallItem{" +
                "installStatus=" + installStatus +
                ", batchId='" + batchId + '\'' +
                ", logId=" + logId +
                ", deviceId=" + deviceId +
                ", deviceToken=" + deviceToken +
                ", ddyunDeviceOrderId=" + ddyunDeviceOrderId +
                ", errorStr='" + errorStr + '\'' +
                '}';
    }
}
