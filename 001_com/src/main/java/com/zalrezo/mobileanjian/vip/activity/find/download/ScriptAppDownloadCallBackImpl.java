/*
 * Download callback for an app that comes with a script; it handles only completion and treats the
 * other download events as no-ops. When the file lands, it stores the local path on the held
 * ScriptList, writes that record to the database through ScriptListDao, then asks the package
 * installer to install the file. The ScriptList is the only state, and it is written to and
 * rebuilt from a Parcel through writeToParcel, the Parcel constructor and CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

public class ScriptAppDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {

    public ScriptAppDownloadCallBackImpl() {
    }

    @Override
    public void onDownloadStart(String taskId, long total) {

    }

    @Override
    public void onDownloadWorking(String taskId, long current, long total, int progress) {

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
    public void onDownloadCompleted(String taskId, String localPath, long total) {
        //下载完毕修改数据库状态
        scriptList.setLocalSavePath(localPath);
        // Because the path is set first, the record passed to insertOrUpdate already carries the
        // saved location. Installation is requested only after that database write has run.
        ScriptListDao dao = new ScriptListDao(BaseApplication.getInstance());
        dao.insertOrUpdate(scriptList);

        //安装应用
        PackageUtils.installApk(BaseApplication.getInstance(), localPath);
    }

    @Override
    public void onDownloadWait(String taskId) {

    }

    /**
     * 脚本对象
     */
    public ScriptList scriptList;

    public ScriptAppDownloadCallBackImpl(ScriptList scriptList) {
        this.scriptList = scriptList;
    }

    /**
     * Mirrors writeToParcel: it reads one nested Parcelable using ScriptList's class loader.
     */
    public ScriptAppDownloadCallBackImpl(Parcel in) {
        scriptList = in.readParcelable(ScriptList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scriptList, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScriptAppDownloadCallBackImpl> CREATOR = new Parcelable.Creator<ScriptAppDownloadCallBackImpl>() {
        @Override
        public ScriptAppDownloadCallBackImpl createFromParcel(Parcel in) {
            return new ScriptAppDownloadCallBackImpl(in);
        }

        @Override
        public ScriptAppDownloadCallBackImpl[] newArray(int size) {
            return new ScriptAppDownloadCallBackImpl[size];
        }
    };
}
