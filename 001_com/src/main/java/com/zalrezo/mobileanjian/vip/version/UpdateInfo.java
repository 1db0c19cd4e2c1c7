/*
 * Describes one available update as a Serializable bean whose public fields can be read directly
 * or through getter and setter pairs that do nothing else. FUpdate and OUpdate hold further
 * UpdateInfo objects, so one descriptor can nest others and Java serialization writes the whole
 * nested graph.
 */
package com.zalrezo.mobileanjian.vip.version;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    public String AppName;
    public String Version;
    public int DeviceType;
    public float Size;
    public String UpdateContent;
    /**
     * Stored as given; the setter applies no rule tying it to other fields.
     */
    public boolean IsCompulsory;
    public String Url;
    /**
     * Both nested descriptors may be null; being the same Serializable type, they are serialized
     * along with this object when set.
     */
    public UpdateInfo FUpdate;
    public UpdateInfo OUpdate;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    public float getSize() {
        return Size;
    }

    public void setSize(float Size) {
        this.Size = Size;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public void setUpdateContent(String UpdateContent) {
        this.UpdateContent = UpdateContent;
    }

    /**
     * The getter adds an is prefix to a field already starting with Is, so bean introspection sees
     * a property named isCompulsory rather than compulsory.
     */
    public boolean isIsCompulsory() {
        return IsCompulsory;
    }

    public void setIsCompulsory(boolean IsCompulsory) {
        this.IsCompulsory = IsCompulsory;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public UpdateInfo getFUpdate() {
        return FUpdate;
    }

    public void setFUpdate(UpdateInfo FUpdate) {
        this.FUpdate = FUpdate;
    }

    public UpdateInfo getOUpdate() {
        return OUpdate;
    }

    public void setOUpdate(UpdateInfo OUpdate) {
        this.OUpdate = OUpdate;
    }
}
