/*
 * Holds a list of install log entries. Each entry has app details, a status, a time, success and
 * failure counts, and per-device success and failure logs. The nested InstallLog gives one
 * device's id, number and error text. The counts and the two log lists are stored independently:
 * nothing here keeps FailCount equal to InstallLogFail.size() or SuccessCount equal to
 * InstallLogSuccess.size().
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

import java.util.ArrayList;
import java.util.List;

public class InstallListResult {

    /**
     * Null until set, unlike the per-entry log lists, which start empty.
     */
    public List<InstallLogListBean> InstallLogList;

    public List<InstallLogListBean> getInstallLogList() {
        return InstallLogList;
    }

    public void setInstallLogList(List<InstallLogListBean> InstallLogList) {
        this.InstallLogList = InstallLogList;
    }

    public static class InstallLogListBean {
        public String AppIco;
        public String AppName;
        public String AppPackage;
        public String InstallGuid;
        public int InstallStatus;
        /**
         * Stored as a raw long; nothing here converts or formats it.
         */
        public long InstallTime;


        public int FailCount;
        public int SuccessCount;
        /**
         * Both lists start as empty ArrayLists, so getInstallLogFail and getInstallLogSuccess
         * return null only if a setter has stored null.
         */
        public List<InstallLog> InstallLogFail = new ArrayList<>();
        public List<InstallLog> InstallLogSuccess = new ArrayList<>();

        public long getInstallTime() {
            return InstallTime;
        }

        public void setInstallTime(long installTime) {
            InstallTime = installTime;
        }

        public void setFailCount(int failCount) {
            FailCount = failCount;
        }

        public void setSuccessCount(int successCount) {
            SuccessCount = successCount;
        }

        public int getFailCount() {
            return FailCount;
        }

        public int getSuccessCount() {
            return SuccessCount;
        }

        public List<InstallLog> getInstallLogFail() {
            return InstallLogFail;
        }

        public void setInstallLogFail(List<InstallLog> installLogFail) {
            InstallLogFail = installLogFail;
        }

        public List<InstallLog> getInstallLogSuccess() {
            return InstallLogSuccess;
        }

        public void setInstallLogSuccess(List<InstallLog> installLogSuccess) {
            InstallLogSuccess = installLogSuccess;
        }

        public String getAppIco() {
            return AppIco;
        }

        public void setAppIco(String AppIco) {
            this.AppIco = AppIco;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getAppPackage() {
            return AppPackage;
        }

        public void setAppPackage(String AppPackage) {
            this.AppPackage = AppPackage;
        }

        public String getInstallGuid() {
            return InstallGuid;
        }

        public void setInstallGuid(String InstallGuid) {
            this.InstallGuid = InstallGuid;
        }

        public int getInstallStatus() {
            return InstallStatus;
        }

        public void setInstallStatus(int InstallStatus) {
            this.InstallStatus = InstallStatus;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        /**
         * Read by isOpen() and written by setOpen(). It starts false and no other field depends on
         * it.
         */
        public boolean isOpen;
    }

    public static class InstallLog {

        /**
         * DeviceId is a String here, whereas CloudDeviceInfo uses a long. Matching a log line to a
         * device therefore needs a conversion such as Long.parseLong, which throws on non-numeric
         * text.
         */
        public String DeviceId;
        public String DeviceNo;
        public String ErrorLog;


        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getDeviceNo() {
            return DeviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            DeviceNo = deviceNo;
        }

        public String getErrorLog() {
            return ErrorLog;
        }

        public void setErrorLog(String errorLog) {
            ErrorLog = errorLog;
        }
    }
}
