/*
 * Holds a server-delivered configuration of ad lists, feature switches, timestamps and download
 * URLs, and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must stay in step: they write and read the same seven fields in the same order. No
 * other field is carried, so after unparceling each of them is null or 0. CREATOR is the entry
 * point Android uses to rebuild instances from a Parcel.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdStatusData implements Parcelable {

    /**
     * 新版PaddleOCR下载地址
     */
    public String NewPaddleOCRDownloadURL;

    public int HeartbeatIntervalSecond;

    public int HeartbeatInvalidTimes;

    public long ServerTimestamp;

    public long ClientTimestamp;

    public int AdvertisingSwitch;

    public List<PangolinAdInfo> PangleAd;

    public String OCRDownloadURL;
    public String PaddleOCRDownloadURL;

    /**
     * 精品辅助开关，由服务端配置
     */
    public int BoutiqueAssistSwitch = 1;
    /**
     * 发现开关
     */
    public int FindSwitch = 1;

    /**
     * 游戏入口开关
     */
    public int GameSwitch = 1;


    /**
     * 是否开启防检测辅助包
     */
    public int IsShowAntiDetectionPackageBox;

    /**
     * 是否开启VIP，1为开启
     */
    public int OpenAppVIP;

    /**
     * 存放广告的实体
     */
    public List<AdStatusInfo> Advance;


    /**
     * 快速开发的配置信息
     */
    public ConfigDevelopInfo FastDevelopInfo;

    /**
     * Reads in exactly the order writeToParcel writes: two typed lists, two longs, three ints. The
     * field initializers run first, so the three switches start at 1 and are then overwritten by
     * the parcel values. Being the only declared constructor, it also means the class has no
     * implicit no-arg constructor.
     */
    public AdStatusData(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given a null list, so Advance
        // and PangleAd can come back null rather than empty.
        Advance = in.createTypedArrayList(AdStatusInfo.CREATOR);
        PangleAd = in.createTypedArrayList(PangolinAdInfo.CREATOR);
        ClientTimestamp = in.readLong();
        ServerTimestamp = in.readLong();
        BoutiqueAssistSwitch = in.readInt();
        FindSwitch = in.readInt();
        GameSwitch = in.readInt();
    }

    public static final Creator<AdStatusData> CREATOR = new Creator<AdStatusData>() {
        @Override
        public AdStatusData createFromParcel(Parcel in) {
            return new AdStatusData(in);
        }

        @Override
        public AdStatusData[] newArray(int size) {
            return new AdStatusData[size];
        }
    };

    public static Creator<AdStatusData> getCREATOR() {
        return CREATOR;
    }

    public List<AdStatusInfo> getAdvance() {
        return Advance;
    }

    public int getAdvertisingSwitch() {
        return AdvertisingSwitch;
    }

    public int getBoutiqueAssistSwitch() {
        return BoutiqueAssistSwitch;
    }

    public long getClientTimestamp() {
        return ClientTimestamp;
    }

    public ConfigDevelopInfo getFastDevelopInfo() {
        return FastDevelopInfo;
    }

    public int getFindSwitch() {
        return FindSwitch;
    }

    public int getGameSwitch() {
        return GameSwitch;
    }

    public int getIsShowAntiDetectionPackageBox() {
        return IsShowAntiDetectionPackageBox;
    }

    public String getNewPaddleOCRDownloadURL() {
        return NewPaddleOCRDownloadURL;
    }

    public String getOCRDownloadURL() {
        return OCRDownloadURL;
    }

    /**
     * Turns the int flag into a boolean by exact match: 1 gives true, while 0, 2 or -1 all give
     * false.
     */
    public boolean getOpenAppVIP() {
        return OpenAppVIP == 1;
    }

    public String getPaddleOCRDownloadURL() {
        return PaddleOCRDownloadURL;
    }

    public List<PangolinAdInfo> getPangleAd() {
        return PangleAd;
    }

    public long getServerTimestamp() {
        return ServerTimestamp;
    }

    public void setAdvance(List<AdStatusInfo> advance) {
        Advance = advance;
    }

    public void setAdvertisingSwitch(int advertisingSwitch) {
        AdvertisingSwitch = advertisingSwitch;
    }

    public void setBoutiqueAssistSwitch(int boutiqueAssistSwitch) {
        BoutiqueAssistSwitch = boutiqueAssistSwitch;
    }

    public void setClientTimestamp(long clientTimestamp) {
        ClientTimestamp = clientTimestamp;
    }

    public void setFastDevelopInfo(ConfigDevelopInfo fastDevelopInfo) {
        FastDevelopInfo = fastDevelopInfo;
    }

    public void setFindSwitch(int findSwitch) {
        FindSwitch = findSwitch;
    }

    public void setGameSwitch(int gameSwitch) {
        GameSwitch = gameSwitch;
    }

    public void setIsShowAntiDetectionPackageBox(int isShowAntiDetectionPackageBox) {
        IsShowAntiDetectionPackageBox = isShowAntiDetectionPackageBox;
    }

    public void setNewPaddleOCRDownloadURL(String newPaddleOCRDownloadURL) {
        NewPaddleOCRDownloadURL = newPaddleOCRDownloadURL;
    }

    public void setOCRDownloadURL(String OCRDownloadURL) {
        // The parameter shares the field's name, so this. is required to reach the field.
        this.OCRDownloadURL = OCRDownloadURL;
    }

    public void setPaddleOCRDownloadURL(String paddleOCRDownloadURL) {
        PaddleOCRDownloadURL = paddleOCRDownloadURL;
    }

    public void setPangleAd(List<PangolinAdInfo> pangleAd) {
        PangleAd = pangleAd;
    }

    public void setServerTimestamp(long serverTimestamp) {
        ServerTimestamp = serverTimestamp;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any change to this sequence must be mirrored in the Parcel constructor, or every later
        // read picks up the wrong bytes.
        parcel.writeTypedList(Advance);
        parcel.writeTypedList(PangleAd);
        parcel.writeLong(ClientTimestamp);
        parcel.writeLong(ServerTimestamp);
        parcel.writeInt(BoutiqueAssistSwitch);
        parcel.writeInt(FindSwitch);
        parcel.writeInt(GameSwitch);
    }
}
