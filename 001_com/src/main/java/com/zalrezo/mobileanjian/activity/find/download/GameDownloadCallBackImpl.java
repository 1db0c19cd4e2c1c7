/*
 * Reacts to a finished game download and ignores every other download event. On completion it
 * broadcasts the download URL to DownloadSuccessReceive, requests a download-count update for the
 * game, and opens the installer on the saved file. The Game passed to the constructor is the only
 * state written to the parcel, so a callback rebuilt from a parcel still has the game id and type
 * that the count request needs.
 */
package com.zalrezo.mobileanjian.activity.find.download;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.DownloadCountOpera;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadSuccessReceive;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;
import com.kaopu.download.BaseDownloadWorker;

public class GameDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {
    /**
     * Supplies the id and type sent with the download-count request. The Game and Parcel
     * constructors set it; the no-arg constructor leaves it null.
     */
    private Game mGame;

    @Override
    public void onDownloadPaused(String downloadUrl) {

    }

    @Override
    public void onDownloadWorking(String downloadUrl, long totalSize, long downloadSize, int downloadPercent) {

    }

    @Override
    public void onDownloadCompleted(String downloadUrl, String filePath, long totalSize) {
        // The URL is broadcast first, then the count is requested, then the installer is launched,
        // so the receiver learns of the download before the install screen appears.
        Intent mIntent = new Intent();
        // The action and the extra key are both the receiver's class name, so the receiver must
        // read the URL under that same name.
        mIntent.setAction(DownloadSuccessReceive.class.getName());
        mIntent.putExtra(DownloadSuccessReceive.class.getName(), downloadUrl);
        BaseApplication.getInstance().sendBroadcast(mIntent);
        // Dereferences mGame, so this callback needs to have been built with a game, either
        // directly or from a parcel.
        DownloadCountOpera.requestDownloadCount(mGame.getGameID(), BaseApplication.getInstance(), mGame.getTypeFromData());
        // Installs from the path reported by the downloader, not from a path rebuilt from the URL.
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

    public GameDownloadCallBackImpl() {
    }

    public GameDownloadCallBackImpl(Game game) {
        mGame = game;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the game with flags 0, and it is the only value written. The Parcel constructor
        // must read the same single value back.
        dest.writeParcelable(this.mGame, 0);
    }

    protected GameDownloadCallBackImpl(Parcel in) {
        // Passes Game's class loader so that readParcelable can resolve the Game class when it
        // rebuilds the object.
        this.mGame = in.readParcelable(Game.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this static CREATOR so the framework can rebuild the
     * callback, and arrays of it, from a parcel.
     */
    public static final Parcelable.Creator<GameDownloadCallBackImpl> CREATOR = new Parcelable.Creator<GameDownloadCallBackImpl>() {
        @Override
        public GameDownloadCallBackImpl createFromParcel(Parcel source) {
            return new GameDownloadCallBackImpl(source);
        }

        @Override
        public GameDownloadCallBackImpl[] newArray(int size) {
            return new GameDownloadCallBackImpl[size];
        }
    };
}
