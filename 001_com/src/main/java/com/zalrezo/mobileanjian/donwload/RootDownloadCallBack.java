/*
 * Download callback whose only action is installing the finished file at savePath; every other
 * download event is ignored. It implements Parcelable but holds no state: writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so CREATOR simply yields a fresh instance.
 */
package com.zalrezo.mobileanjian.donwload;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

/**
 * 下载完成后安装下载的应用
 */
public class RootDownloadCallBack implements BaseDownloadWorker.DownloadCallBack {

    @Override
    public void onDownloadCanceled(String downloadPath) {
    }

    @Override
    public void onDownloadPaused(String downloadPath) {
    }

    @Override
    public void onDownloadWorking(String downloadPath, long receivedBytes, long totalBytes, int speed) {
    }

    @Override
    public void onDownloadCompleted(String downloadPath, String savePath, long value) {
        // Installs from savePath, the saved file's location, not from downloadPath.
        PackageUtils.installApplicationNormal(BaseApplication.getInstance(), savePath);
    }

    @Override
    public void onDownloadStart(String downloadPath, long totalSize) {
    }

    @Override
    public void onDownloadWait(String downloadPath) {
    }

    @Override
    public void onDownloadPausing(String downloadPath) {
    }

    @Override
    public void onDownloadCanceling(String downloadPath) {
    }

    @Override
    public void onDownloadFailed(String downloadPath) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later must be written here and read back in the Parcel constructor in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public RootDownloadCallBack(Parcel in) {

    }

    public RootDownloadCallBack() {
        super();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls of the given size.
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
