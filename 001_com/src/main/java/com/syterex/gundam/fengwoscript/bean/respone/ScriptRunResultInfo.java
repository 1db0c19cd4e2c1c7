/*
 * Parcelable pair of a long SID and a session string; SessionId starts as LoginManager's current
 * session whenever an instance is created.
 */
package com.syterex.gundam.fengwoscript.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.syterex.gundam.tools.login.LoginManager;

public class ScriptRunResultInfo implements Parcelable {
    public long SID;
    public String SessionId = LoginManager.getInstance().getSessionId();

    public ScriptRunResultInfo() {
    }

    /**
     * Field initializers run before this body, so LoginManager is still queried here before
     * SessionId is overwritten with the parceled value.
     */
    protected ScriptRunResultInfo(Parcel in) {
        this.SID = in.readLong();
        this.SessionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the long first, then the string.
        dest.writeLong(this.SID);
        dest.writeString(this.SessionId);
    }

    public static final Parcelable.Creator<ScriptRunResultInfo> CREATOR = new Parcelable.Creator<ScriptRunResultInfo>() {
        @Override
        public ScriptRunResultInfo createFromParcel(Parcel source) {
            return new ScriptRunResultInfo(source);
        }

        @Override
        public ScriptRunResultInfo[] newArray(int size) {
            return new ScriptRunResultInfo[size];
        }
    };
}
