/*
 * Pairs one Game with an array of image strings and passes both through a Parcel, using the same
 * layout as BBSInfo.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfo implements Parcelable {
    public Game Game;
    public String[] ImgList;

    public Game getGame() {
        return Game;
    }

    public String[] getImgList() {
        return ImgList;
    }

    public void setGame(Game Game) {
        this.Game = Game;
    }

    public void setImgList(String[] imgList) {
        ImgList = imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Game is written with its class name so the constructor can rebuild it through Game's
     * class loader and CREATOR. The string array follows, and a null array comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Game, 0);
        dest.writeStringArray(this.ImgList);
    }

    public GameInfo() {
    }

    public GameInfo(Parcel in) {
        this.Game = in.readParcelable(com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game.class.getClassLoader());
        this.ImgList = in.createStringArray();
    }

    public static final Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
        @Override
        public GameInfo createFromParcel(Parcel source) {
            return new GameInfo(source);
        }

        @Override
        public GameInfo[] newArray(int size) {
            return new GameInfo[size];
        }
    };
}
