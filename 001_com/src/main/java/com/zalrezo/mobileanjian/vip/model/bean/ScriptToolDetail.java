/*
 * Holds the details of one script tool entry as public fields, with a getter and a setter for each
 * of the sixteen fields and a toString. Size, version, download count and update time are all
 * strings. AppId, TrialCount and TrialMinute are ints, IsCharge is a boolean, and Images is a list
 * of strings held by reference.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import java.util.List;

public class ScriptToolDetail {
    public int AppId;
    public String ScriptUUId;
    public String ScriptName;
    public String ScriptIconURL;
    /**
     * The size is a string, so any unit text is kept as received and never parsed here.
     */
    public String ScriptSize;
    public String Version;
    public String DownloadURL;
    /**
     * The download count is a string, not a number, so sorting or comparing counts needs parsing
     * first; for example, "9" sorts after "10" as text.
     */
    public String DownloadCount;
    public String Introduce;
    public String AuthorName;
    public String UpdateTime;
    public String Resolution;
    /**
     * The accessors for this field are getIsCharge and setIsCharge rather than isCharge.
     */
    public boolean IsCharge;
    /**
     * TrialCount and TrialMinute default to 0 when they are never set.
     */
    public int TrialCount;
    public int TrialMinute;
    /**
     * Defaults to null; getImages returns this same list object, so changes made through it show
     * up in this instance.
     */
    public List<String> Images;

    public ScriptToolDetail() {
    }

    public int getAppId() {
        return AppId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public String getDownloadCount() {
        return DownloadCount;
    }

    public String getDownloadURL() {
        return DownloadURL;
    }

    public List<String> getImages() {
        return Images;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public boolean getIsCharge() {
        return IsCharge;
    }

    public String getResolution() {
        return Resolution;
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

    public int getTrialCount() {
        return TrialCount;
    }

    public int getTrialMinute() {
        return TrialMinute;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setAppId(int appId) {
        AppId = appId;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public void setDownloadCount(String downloadCount) {
        DownloadCount = downloadCount;
    }

    public void setDownloadURL(String downloadURL) {
        DownloadURL = downloadURL;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setImages(List<String> images) {
        Images = images;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public void setIsCharge(boolean isCharge) {
        IsCharge = isCharge;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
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

    public void setScriptUUId(String scriptUUId) {
        ScriptUUId = scriptUUId;
    }

    public void setTrialCount(int trialCount) {
        TrialCount = trialCount;
    }

    public void setTrialMinute(int trialMinute) {
        TrialMinute = trialMinute;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Prints all sixteen fields; Images appears through the list's own toString, or as null.
     */
    @Override
    public String toString() {
        return "ScriptToolDetail{" +
                "AppId=" + AppId +
                ", ScriptUUId='" + ScriptUUId + '\'' +
                ", ScriptName='" + ScriptName + '\'' +
                ", ScriptIconURL='" + ScriptIconURL + '\'' +
                ", ScriptSize='" + ScriptSize + '\'' +
                ", Version='" + Version + '\'' +
                ", DownloadURL='" + DownloadURL + '\'' +
                ", DownloadCount='" + DownloadCount + '\'' +
                ", Introduce='" + Introduce + '\'' +
                ", AuthorName='" + AuthorName + '\'' +
                ", UpdateTime='" + UpdateTime + '\'' +
                ", Resolution='" + Resolution + '\'' +
                ", IsCharge=" + IsCharge +
                ", TrialCount=" + TrialCount +
                ", TrialMinute=" + TrialMinute +
                ", Images=" + Images +
                '}';
    }
}
