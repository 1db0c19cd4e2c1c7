/*
 * Download callback for a script archive whose completion handling depends on downloadType, which
 * is set at construction. Types 1, 2 and 3 broadcast the saved path and the type to
 * DownloadScriptSuccessReceive listeners and leave the database untouched. Any other type records
 * the path on the ScriptList, saves it through ScriptListDao, then sends the navigator's script
 * broadcast with the path and task id. Both fields go to and from a Parcel in the same order, so
 * the type survives rebuilding through CREATOR.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.kaopu.download.BaseDownloadWorker;

import app.util2.ActivityNavigator;

public class ScriptDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {

    public ScriptDownloadCallBackImpl(ScriptList scriptList,int downloadType) {
        this.scriptList = scriptList;
        this.downloadType = downloadType;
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
        //类型1、2、3：发送广播通知脚本下载完成
        if(1 == downloadType || 2 == downloadType || 3 == downloadType){
            Intent intent = new Intent();
            intent.setAction(DownloadScriptSuccessReceive.class.getName());
            // The receiver gets the file path and the type under these two literal keys, which
            // must match the keys it reads.
            intent.putExtra("local_save_zipfile_path", localPath);
            intent.putExtra("type_from", downloadType);
            BaseApplication.getInstance().sendBroadcast(intent);
        }else {
            //下载完毕修改数据库状态
            scriptList.setLocalSavePath(localPath);
            ScriptListDao dao = new ScriptListDao(BaseApplication.getInstance());
            dao.insertOrUpdate(scriptList);

            ActivityNavigator.sendMqeScriptBroadcast(localPath, taskId);
        }
    }

    @Override
    public void onDownloadWait(String taskId) {

    }

    /**
     * 脚本对象
     */
    public ScriptList scriptList;
    /**
     * 下载的类型
     */
    public int downloadType;

    public ScriptDownloadCallBackImpl(Parcel in) {
        scriptList = in.readParcelable(ScriptList.class.getClassLoader());
        // readInt must follow readParcelable because writeToParcel writes scriptList first and
        // downloadType second; changing the order on only one side misreads the stream.
        downloadType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(scriptList, flags);
        dest.writeInt(downloadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScriptDownloadCallBackImpl> CREATOR = new Parcelable.Creator<ScriptDownloadCallBackImpl>() {
        @Override
        public ScriptDownloadCallBackImpl createFromParcel(Parcel in) {
            return new ScriptDownloadCallBackImpl(in);
        }

        @Override
        public ScriptDownloadCallBackImpl[] newArray(int size) {
            return new ScriptDownloadCallBackImpl[size];
        }
    };
}
