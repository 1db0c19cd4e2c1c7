/*
 * A download-worker callback whose only action is opening the installer on the completed file;
 * every other progress and state callback is empty. It is Parcelable but has no fields, so
 * writeToParcel writes nothing, the Parcel constructor reads nothing, and CREATOR yields a fresh
 * stateless instance.
 */
package com.zalrezo.mobileanjian.vip.donwload;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

public class RootDownloadCallBack implements BaseDownloadWorker.DownloadCallBack {
    @Override
    public void onDownloadWait(String taskID) {

    }

    @Override
    public void onDownloadStart(String taskID, long fileSize) {

    }

    @Override
    public void onDownloadWorking(String taskID, long transmittedSize, long downloadSize, int downloadSpeed) {
    }

    @Override
    public void onDownloadFailed(String taskID) {

    }

    @Override
    public void onDownloadPausing(String taskID) {

    }

    @Override
    public void onDownloadPaused(String taskID) {

    }

    @Override
    public void onDownloadCanceling(String taskID) {

    }

    @Override
    public void onDownloadCanceled(String taskID) {

    }

    @Override
    public void onDownloadCompleted(String taskID, String realSaveFilePath, long fileSize) {

        // Uses the path reported by the worker rather than rebuilding one from the download info.
        PackageUtils.installApk(BaseApplication.getInstance(), realSaveFilePath);


    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public RootDownloadCallBack() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; any field added later must be written
     * and read in the same order in both methods.
     */
    public RootDownloadCallBack(Parcel in) {
    }

    /**
     * Parcelable requires this creator so the callback can be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<RootDownloadCallBack> CREATOR = new Parcelable.Creator<RootDownloadCallBack>() {
        @Override
        public RootDownloadCallBack createFromParcel(Parcel source) {
            return new RootDownloadCallBack(source);
        }

        @Override
        public RootDownloadCallBack[] newArray(int size) {
            return new RootDownloadCallBack[size];
        }
    };
}
