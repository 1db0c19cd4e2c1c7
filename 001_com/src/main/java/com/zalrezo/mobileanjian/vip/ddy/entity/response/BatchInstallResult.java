/*
 * Holds a list of per-device install entries. Each entry pairs a device id, an order id and a
 * token with an install GUID and a log id. The outer class exposes the list through a getter and
 * setter, and the nested bean does the same for each of its five fields. Nothing here validates or
 * copies the values.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import java.util.List;

public class BatchInstallResult {

    /**
     * Stays null until the setter runs or a caller assigns the field, so callers that iterate it
     * must check for null first.
     */
    public List<BatchInstallListBean> BatchInstallList;

    public List<BatchInstallListBean> getBatchInstallList() {
        return BatchInstallList;
    }

    public void setBatchInstallList(List<BatchInstallListBean> BatchInstallList) {
        this.BatchInstallList = BatchInstallList;
    }

    public static class BatchInstallListBean {
        /**
         * DdyunDeviceOrderId and DeviceId are int here, while CloudDeviceInfo stores both as long,
         * so moving a value from there into this bean needs a narrowing cast.
         */
        public int DdyunDeviceOrderId;
        public int DeviceId;
        public String DeviceToken;
        public String InstallGuid;
        public long LogId;

        public int getDdyunDeviceOrderId() {
            return DdyunDeviceOrderId;
        }

        public void setDdyunDeviceOrderId(int DdyunDeviceOrderId) {
            this.DdyunDeviceOrderId = DdyunDeviceOrderId;
        }

        public int getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(int DeviceId) {
            this.DeviceId = DeviceId;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String DeviceToken) {
            this.DeviceToken = DeviceToken;
        }

        public String getInstallGuid() {
            return InstallGuid;
        }

        public void setInstallGuid(String InstallGuid) {
            this.InstallGuid = InstallGuid;
        }

        public long getLogId() {
            return LogId;
        }

        public void setLogId(long LogId) {
            this.LogId = LogId;
        }
    }
}
