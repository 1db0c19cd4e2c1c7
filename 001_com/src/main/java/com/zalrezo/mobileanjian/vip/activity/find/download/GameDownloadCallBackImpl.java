/*
 * Download callback for a game package that ignores every progress, pause, cancel and failure
 * event and acts only when a download completes. On completion it broadcasts the task id so
 * listeners can refresh, reports the download for the held Game, then hands the saved file to the
 * package installer. The Game is the only state. It is written out by writeToParcel and read back
 * by the Parcel constructor through CREATOR, so a callback rebuilt from a Parcel keeps the same
 * game.
 */
package com.zalrezo.mobileanjian.vip.activity.find.download;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadSuccessReceive;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

import app.find.request.DownloadCounter;

public class GameDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {

    public GameDownloadCallBackImpl() {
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
        //下载完毕发送广播通知刷新
        Intent intent = new Intent();
        // The action and the extra key are both the receiver's class name, so a receiver
        // registered for that action reads the task id under that same key.
        intent.setAction(DownloadSuccessReceive.class.getName());
        intent.putExtra(DownloadSuccessReceive.class.getName(), taskId);
        BaseApplication.getInstance().sendBroadcast(intent);

        //上报下载次数
        DownloadCounter.reportDownload(game.getGameID(), BaseApplication.getInstance(),game.getTypeFromData());

        //安装游戏
        PackageUtils.installApk(BaseApplication.getInstance(), localPath);
    }

    @Override
    public void onDownloadWait(String taskId) {

    }

    /**
     * 游戏对象
     */
    public Game game;

    public GameDownloadCallBackImpl(Game game) {
        this.game = game;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and passes the Game's class loader
     * so the nested Parcelable class can be resolved.
     */
    public GameDownloadCallBackImpl(Parcel in) {
        game = in.readParcelable(Game.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(game, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GameDownloadCallBackImpl> CREATOR = new Parcelable.Creator<GameDownloadCallBackImpl>() {
        @Override
        public GameDownloadCallBackImpl createFromParcel(Parcel in) {
            return new GameDownloadCallBackImpl(in);
        }

        @Override
        public GameDownloadCallBackImpl[] newArray(int size) {
            return new GameDownloadCallBackImpl[size];
        }
    };
}
