/*
 * Reacts only to a finished download; every other download event is left empty. On completion,
 * types 1, 2 and 3 broadcast the saved zip path, the favourite info and the type. Any other type
 * records the path on the script list entry, stores it through ScriptListDao and passes the path
 * and id to IntentUtil.toMqeScriptReceive. The object is Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadScriptSuccessReceive;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptListDao;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.kaopu.download.BaseDownloadWorker;

/************
 * 下载回调
 ****************/
public class ScriptDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack, Parcelable {
    /**
     * Script list entry that is updated and stored on completion when type is outside 1 to 3; it
     * is not read for types 1 to 3.
     */
    private ScriptList mScriptList;
    /**
     * Chooses the completion path: 1, 2 or 3 broadcast, and any other value, including the 0 left
     * by the no-argument constructor, takes the store-and-open path.
     */
    private int type;
    private MyFavoriteInfo fwScriptInfo;

    /**
     * Leaves type at 0 and both references null, so completion takes the second branch.
     */
    public ScriptDownloadCallBackImpl() {
    }

    public ScriptDownloadCallBackImpl(ScriptList mAppDownloadEntity, int type, MyFavoriteInfo fwScriptInfo) {
        this.mScriptList = mAppDownloadEntity;
        this.type = type;
        this.fwScriptInfo = fwScriptInfo;
    }

    @Override
    public void onDownloadWait(String id) {

    }

    @Override
    public void onDownloadStart(String id, long fileSize) {

    }

    @Override
    public void onDownloadWorking(String id, long downloadSize, long roundSize, int percent) {

    }

    @Override
    public void onDownloadPausing(String id) {

    }

    @Override
    public void onDownloadPaused(String id) {

    }

    @Override
    public void onDownloadCanceling(String id) {

    }

    @Override
    public void onDownloadCanceled(String id) {

    }

    @Override
    public void onDownloadFailed(String id) {

    }

    @Override
    public void onDownloadCompleted(String id, String path, long fileSize) {
        //下载成功的广播，判断是脚本或者是老版本的如何处理的
        if (type == 1 || type == 2 || type == 3) {
            // 发送下载成功的广播
            Intent successIntent = new Intent();
            // The action string is the receiver's fully qualified class name, so only something
            // registered for that exact string gets the broadcast.
            successIntent.setAction(DownloadScriptSuccessReceive.class.getName());
            successIntent.putExtra("local_save_zipfile_path", path);
            // The favourite info is keyed by the receiver's canonical class name rather than a
            // plain string key.
            successIntent.putExtra(DownloadScriptSuccessReceive.class.getCanonicalName(), fwScriptInfo);
            successIntent.putExtra("type_from", type);
            BaseApplication.getInstance().sendBroadcast(successIntent);
        } else {
            // The path is set on the entry before insertOrUpdate, so the stored row carries where
            // the file was saved.
            mScriptList.setLocalSavePath(path);
            new ScriptListDao(BaseApplication.getInstance()).insertOrUpdate(mScriptList);
            IntentUtil.toMqeScriptReceive(path, id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the script list, then the type, then the favourite info; the Parcel constructor
        // reads them in this same order, so adding a field means changing both places.
        dest.writeParcelable(this.mScriptList, flags);
        dest.writeInt(this.type);
        dest.writeParcelable(this.fwScriptInfo, flags);
    }

    protected ScriptDownloadCallBackImpl(Parcel in) {
        this.mScriptList = in.readParcelable(ScriptList.class.getClassLoader());
        this.type = in.readInt();
        this.fwScriptInfo = in.readParcelable(SZScriptInfo.class.getClassLoader());
    }

    /**
     * Lets the Parcelable framework rebuild instances and arrays from a Parcel through the
     * protected constructor.
     */
    public static final Creator<ScriptDownloadCallBackImpl> CREATOR = new Creator<ScriptDownloadCallBackImpl>() {
        @Override
        public ScriptDownloadCallBackImpl createFromParcel(Parcel source) {
            return new ScriptDownloadCallBackImpl(source);
        }

        @Override
        public ScriptDownloadCallBackImpl[] newArray(int size) {
            return new ScriptDownloadCallBackImpl[size];
        }
    };
}
