/*
 * Holds the reply for a game's details: the outer result wraps one GameInfoData with the game
 * record and its list of scripts. Both levels are Parcelable, and the outer object nests the inner
 * one via writeParcelable. GameInfoData writes the game first and the script list second, and
 * reads them back in that order.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.model.response.ResultWrapper;

import java.util.List;

/**
 * Description:游戏信息返回参数类
 */

public class GameInfoResult extends ResultWrapper implements Parcelable {

    public GameInfoData data;

    public GameInfoData getData() {
        return data;
    }

    public void setData(GameInfoData data) {
        this.data = data;
    }

    public GameInfoResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class GameInfoData implements Parcelable {
        public GameInfo GameInfo;
        public List<ScriptList> ScriptList;

        public GameInfoData() {
            super();
        }

        public GameInfo getGameInfo() {
            return GameInfo;
        }

        public void setGameInfo(GameInfo GameInfo) {
            this.GameInfo = GameInfo;
        }

        public List<ScriptList> getScriptList() {
            return ScriptList;
        }

        public void setScriptList(List<ScriptList> ScriptList) {
            this.ScriptList = ScriptList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is game then scripts; the Parcel constructor must read in the same
            // order, since a Parcel has no field names.
            dest.writeParcelable(this.GameInfo, 0);
            // A null script list is written as length -1 and read back as null rather than empty.
            dest.writeTypedList(this.ScriptList);
        }

        public GameInfoData(Parcel in) {
            // Both names are fully qualified because the fields GameInfo and ScriptList share
            // their types' names; a bare ScriptList before .CREATOR would resolve to the field.
            this.GameInfo = in.readParcelable(com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo.class.getClassLoader());
            this.ScriptList = in.createTypedArrayList(com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList.CREATOR);
        }

        public static final Creator<GameInfoData> CREATOR = new Creator<GameInfoData>() {
            @Override
            public GameInfoData createFromParcel(Parcel source) {
                return new GameInfoData(source);
            }

            @Override
            public GameInfoData[] newArray(int size) {
                return new GameInfoData[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the other nested writes in this file, this one passes the caller's flags on to
        // the nested object, which in turn writes GameInfo with 0.
        dest.writeParcelable(this.data, flags);
    }

    public GameInfoResult(Parcel in) {
        this.data = in.readParcelable(GameInfoData.class.getClassLoader());
    }

    public static final Creator<GameInfoResult> CREATOR = new Creator<GameInfoResult>() {
        @Override
        public GameInfoResult createFromParcel(Parcel source) {
            return new GameInfoResult(source);
        }

        @Override
        public GameInfoResult[] newArray(int size) {
            return new GameInfoResult[size];
        }
    };
}
