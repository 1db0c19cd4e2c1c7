/*
 * Carries the details of a shared script as public fields, each paired with a plain getter and
 * setter that read or assign it with no checks. It builds on SLBaseRequestInfo, which this class
 * leaves untouched. Unset String fields stay null and UserId stays 0, so a caller must fill every
 * field it needs before the object is sent.
 */
package com.zalrezo.mobileanjian.vip.model.request;

/**
 * 分享脚本的到服务器维护的实体类
 */

public class ShareScriptInfo extends SLBaseRequestInfo {

    /**
     * 脚本的唯一的UUID
     */
    public String ScriptUUId;

    /**
     * 脚本的名称
     */
    public String ScriptName;

    /**
     * 脚本的大小（带单位）
     */
    public String ScriptSize;

    /**
     * 脚本的用户的Id
     */
    public long UserId;

    /**
     * 脚本的用户名称
     */
    public String UserName;

    /**
     * 脚本上传之后的下载地址
     */
    public String DownloadURL;

    /**
     * 脚本包中的图标的地址
     */
    public String ScriptIconURL;

    /**
     * 脚本源码包的下载地址
     */
    public String SourcePackagesURL;

    /**
     * Has no length or format check; whatever string is set is returned unchanged by
     * getScriptFileMD5.
     */
    public String ScriptFileMD5;

    public String getDownloadURL() {
        return DownloadURL;
    }

    public String getScriptFileMD5() {
        return ScriptFileMD5;
    }


    public String getScriptIconURL() {
        return ScriptIconURL;
    }

    public String getScriptName() {
        return ScriptName;
    }

    public String getScriptSize() {
        return ScriptSize;
    }

    public String getScriptUUId() {
        return ScriptUUId;
    }

    public String getSourcePackagesURL() {
        return SourcePackagesURL;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setDownloadURL(String downloadURL) {
        DownloadURL = downloadURL;
    }

    public void setScriptFileMD5(String scriptFileMD5) {
        ScriptFileMD5 = scriptFileMD5;
    }


    public void setScriptIconURL(String scriptIconURL) {
        ScriptIconURL = scriptIconURL;
    }

    public void setScriptName(String scriptName) {
        ScriptName = scriptName;
    }

    public void setScriptSize(String scriptSize) {
        ScriptSize = scriptSize;
    }

    /**
     * No uniqueness is enforced here; two instances may hold the same ScriptUUId.
     */
    public void setScriptUUId(String scriptUUId) {
        ScriptUUId = scriptUUId;
    }

    public void setSourcePackagesURL(String sourcePackagesURL) {
        SourcePackagesURL = sourcePackagesURL;
    }

    /**
     * Takes a long, so ids above Integer.MAX_VALUE are kept without truncation.
     */
    public void setUserId(long userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
