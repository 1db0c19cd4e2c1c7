/*
 * On a finished download, stores the saved file path on the ScriptList, writes the record through
 * ScriptListDao, then opens the installer on the file. Every other download event is ignored. The
 * ScriptList is the only value kept in the parcel, so a rebuilt callback can still save the
 * record.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

public class ScriptAppDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {
    /**
     * The record updated on completion. The no-arg constructor leaves it null, and
     * onDownloadCompleted dereferences it.
     */
    private ScriptList mScriptList;

    @Override
    public void onDownloadPaused(String downloadUrl) {

    }

    @Override
    public void onDownloadWorking(String downloadUrl, long totalSize, long downloadSize, int downloadPercent) {

    }

    @Override
    public void onDownloadCompleted(String downloadUrl, String filePath, long totalSize) {
        // The path is set before insertOrUpdate so that the stored row includes the local file
        // location.
        mScriptList.setLocalSavePath(filePath);
        // A new DAO is created for each completion, using the application context instead of any
        // screen's context.
        ScriptListDao scriptListDao = new ScriptListDao(BaseApplication.getInstance());
        scriptListDao.insertOrUpdate(mScriptList);

        // The record is persisted before the installer is launched.
        PackageUtils.installApplicationNormal(BaseApplication.getInstance(),filePath);
    }

    @Override
    public void onDownloadStart(String downloadUrl, long downloadSize) {

    }

    @Override
    public void onDownloadWait(String downloadUrl) {

    }

    @Override
    public void onDownloadPausing(String downloadUrl) {

    }

    @Override
    public void onDownloadCanceling(String downloadUrl) {

    }

    @Override
    public void onDownloadCanceled(String downloadUrl) {

    }

    @Override
    public void onDownloadFailed(String downloadUrl) {

    }

    public ScriptAppDownloadCallBackImpl() {
    }

    public ScriptAppDownloadCallBackImpl(ScriptList scriptList) {
        mScriptList = scriptList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ScriptList with flags 0 as the only value, matching the single read in the
        // Parcel constructor.
        dest.writeParcelable(this.mScriptList, 0);
    }

    protected ScriptAppDownloadCallBackImpl(Parcel in) {
        // Uses ScriptList's class loader so readParcelable can resolve the class when it rebuilds
        // the object.
        this.mScriptList = in.readParcelable(ScriptList.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this static CREATOR so the framework can recreate the
     * callback from a parcel.
     */
    public static final Parcelable.Creator<ScriptAppDownloadCallBackImpl> CREATOR = new Parcelable.Creator<ScriptAppDownloadCallBackImpl>() {
        @Override
        public ScriptAppDownloadCallBackImpl createFromParcel(Parcel source) {
            return new ScriptAppDownloadCallBackImpl(source);
        }

        @Override
        public ScriptAppDownloadCallBackImpl[] newArray(int size) {
            return new ScriptAppDownloadCallBackImpl[size];
        }
    };
}
