/*
 * Holds only a game ID, with a getter and a setter; GameID is 0 until setGameID is called.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class DownloadCountRequest extends BaseRequestInfo {

    public long GameID;

    public long getGameID() {
        return GameID;
    }

    public void setGameID(long gameID) {
        GameID = gameID;
    }
}
