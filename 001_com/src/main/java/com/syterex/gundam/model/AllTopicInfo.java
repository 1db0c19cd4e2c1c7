/*
 * Holds a versioned list of GameModel entries as one serializable payload, where Gson fills
 * Version from either "version" or "Version" and rdata keeps the list exactly as set.
 */
package com.syterex.gundam.model;

import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllTopicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson accepts either key when reading and writes "version" when serializing.
     */
    @SerializedName(value = "version", alternate = {"Version"})
    private int Version;//数据版本号

    private List<GameModel> rdata; //数据对象

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public List<GameModel> getRdata() {
        return rdata;
    }

    public void setRdata(List<GameModel> rdata) {
        this.rdata = rdata;
    }
}
