/*
 * Download callback that carries the ShareScriptDetail describing a shared script to download. No
 * download event, completion included, has any effect outside its own method; the working and
 * completed handlers only build a local string. The detail is the only state written to a Parcel,
 * and the Parcel constructor reads it back through CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;
import com.kaopu.download.BaseDownloadWorker;

public class ShareScriptCallBackImpl implements BaseDownloadWorker.DownloadCallBack {


    /**
     * 分享的脚本根据此相关信息进行下载
     */
    public ShareScriptDetail shareScriptDetail;
    /**
     * The handler is bound to the main thread's looper, so anything posted to it runs on the UI
     * thread whatever thread the download events arrive on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public ShareScriptCallBackImpl(ShareScriptDetail shareScriptDetail) {
        this.shareScriptDetail = shareScriptDetail;
    }

    @Override
    public void onDownloadStart(String taskId, long totalSize) {

    }

    @Override
    public void onDownloadWorking(String taskId, long size, long totalSize, int percent) {
        String loggerDI = "onDownloadWorking:" + percent;
    }

    @Override
    public void onDownloadPausing(String taskId) {
    }

    @Override
    public void onDownloadPaused(String taskId) {
    }

    @Override
    public void onDownloadCanceling(String taskId) {
    }

    @Override
    public void onDownloadCanceled(String taskId) {
    }

    @Override
    public void onDownloadFailed(String taskId) {
    }

    @Override
    public void onDownloadCompleted(String taskId, String file, long totalSize) {
        String loggerDI = "onDownloadCompleted file:" + file;
    }

    @Override
    public void onDownloadWait(String taskId) {
    }

    public ShareScriptCallBackImpl(Parcel in) {
        shareScriptDetail = in.readParcelable(Game.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The detail is written with flags 0 rather than the flags passed in, so it is written the
        // same way in every case.
        dest.writeParcelable(shareScriptDetail, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShareScriptCallBackImpl> CREATOR = new Parcelable.Creator<ShareScriptCallBackImpl>() {
        @Override
        public ShareScriptCallBackImpl createFromParcel(Parcel in) {
            return new ShareScriptCallBackImpl(in);
        }

        @Override
        public ShareScriptCallBackImpl[] newArray(int size) {
            return new ShareScriptCallBackImpl[size];
        }
    };
}
