/*
 * Replacement for the download library's task record (no registry serves it): URL, target file,
 * sizes, state and the app's callback.
 */
package com.kaopu.download.kernel;

import com.kaopu.download.BaseDownloadClickHelper;
import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.BaseDownloadWorker;
import com.kaopu.download.abst.ADownloadDisplayHelper;

public class BaseDownloadInfo {

    private String identification;
    private String url;
    private String saveDir;
    private String saveName;
    private volatile long dSize;
    private volatile long fSize;
    private volatile BaseDownloadStateFactory.DownloadState state =
            BaseDownloadStateFactory.getDownloadState(BaseDownloadStateFactory.State.NEW);
    private BaseDownloadWorker.DownloadCallBack callBack;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    /** Bytes downloaded so far. */
    public long getdSize() {
        return dSize;
    }

    public void setdSize(long dSize) {
        this.dSize = dSize;
    }

    /** Size of the whole file, 0 while unknown. */
    public long getfSize() {
        return fSize;
    }

    public void setfSize(long fSize) {
        this.fSize = fSize;
    }

    public BaseDownloadStateFactory.DownloadState getState() {
        return state;
    }

    public void setState(BaseDownloadStateFactory.State state) {
        this.state = BaseDownloadStateFactory.getDownloadState(state);
    }

    public BaseDownloadWorker.DownloadCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(BaseDownloadWorker.DownloadCallBack callBack) {
        this.callBack = callBack;
    }

    public void display(ADownloadDisplayHelper<?> helper) {
        state.display(helper);
    }

    public void onClick(BaseDownloadClickHelper<?> helper) {
        state.onClick(helper);
    }
}
