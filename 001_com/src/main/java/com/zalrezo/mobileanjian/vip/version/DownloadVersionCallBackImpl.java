/*
 * Reacts to a download worker's callbacks by passing the completed file to the package installer,
 * leaving every other event empty. Because the callback type requires the Parcelable methods, it
 * can be carried through a Parcel; with no fields, writeToParcel writes nothing, the Parcel
 * constructor reads nothing, and CREATOR returns a new instance.
 */
package com.zalrezo.mobileanjian.vip.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

public class DownloadVersionCallBackImpl implements BaseDownloadWorker.DownloadCallBack {


    @Override
    public void onDownloadStart(String tag, long taskSize) {

    }

    @Override
    public void onDownloadWorking(String tag, long currentSize, long totalSize, int percent) {

    }

    @Override
    public void onDownloadPaused(String tag) {

    }

    @Override
    public void onDownloadPausing(String tag) {

    }

    @Override
    public void onDownloadCompleted(String tag, String saveAbsFile, long fileSize) {
        // saveAbsFile is the absolute path of the downloaded file; the application-wide instance
        // supplies the Context since this object holds no reference of its own, and tag and
        // fileSize are not used.
        PackageUtils.installApk(BaseApplication.getInstance(), saveAbsFile);
    }

    @Override
    public void onDownloadWait(String tag) {

    }

    @Override
    public void onDownloadFailed(String tag) {

    }

    @Override
    public void onDownloadCanceling(String tag) {

    }

    @Override
    public void onDownloadCanceled(String tag) {

    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public DownloadVersionCallBackImpl() {
    }

    /**
     * Reads nothing back, matching the empty writeToParcel.
     */
    public DownloadVersionCallBackImpl(Parcel in) {
    }

    public static final Parcelable.Creator<DownloadVersionCallBackImpl> CREATOR = new Parcelable.Creator<DownloadVersionCallBackImpl>() {
        @Override
        public DownloadVersionCallBackImpl createFromParcel(Parcel source) {
            return new DownloadVersionCallBackImpl(source);
        }

        @Override
        public DownloadVersionCallBackImpl[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new DownloadVersionCallBackImpl[size];
        }
    };
}
