/*
 * Groups event payload classes as static nested types, each told apart by its class; the outer
 * class holds no state. Several are empty markers, while others carry a single value or a small
 * set of values such as a size, a position with a refresh flag, an avatar URL, a delay, a device
 * id with a remark, or an order id. RefreshCloudMobileDeviceEvent is the only one that is
 * parcelable.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DDYEvent {
    /**
     * Has no fields; the class itself is the whole message, as with the other empty types below.
     */
    public static class LoadApplicationUpdateUIEvent{

    }

    public static class UploadSizeTextEvent {
         public long size;

        public UploadSizeTextEvent(long size) {
            this.size = size;
        }

        public long getSize() {
            return size;
        }
    }

    public static class OpenTransferListEvent{
        @Retention(RetentionPolicy.SOURCE)
        @IntDef(value = {STATUS_DONT_CHECK, STATUS_UPLOADING, STATUS_UPLOAD_COMPLETED, STATUS_INSTALLED})
        public @interface Status {

        }

        /**
         * Negative, unlike the other three statuses, which run from 0 to 2.
         */
        public final static int STATUS_DONT_CHECK=-1;
        public final static int STATUS_UPLOADING=0;
        public final static int STATUS_UPLOAD_COMPLETED=1;
        public final static int STATUS_INSTALLED=2;

        public int position;
        public boolean isRefresh;

        public OpenTransferListEvent(int position, boolean isRefresh) {
            this.position = position;
            this.isRefresh = isRefresh;
        }

        public int getPosition() {
            return position;
        }

        public boolean isRefresh() {
            return isRefresh;
        }
    }

    public static class BackToDeviceListEvent{

    }

    public static class UpdateCapacityEvent{

    }

    public static class UpdateInstallListEvent{

    }

    public static class UpdateAvatarEvent{
        public String avatarUrl;

        public UpdateAvatarEvent(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    public static class CMDeviceGroupEvent {
        /**
         * 3 * 1000 gives 3000 milliseconds. The no-argument constructor leaves delayMillisecond at
         * 0, so this value applies only when it is passed to the other constructor or to the
         * setter.
         */
        public static final int DEFAULT_DELAY_MILLISECOND = 3 * 1000;

        public int getDelayMillisecond() {
            return delayMillisecond;
        }

        public void setDelayMillisecond(int delayMillisecond) {
            this.delayMillisecond = delayMillisecond;
        }

        public int delayMillisecond;

        public CMDeviceGroupEvent(int delayMillisecond) {
            this.delayMillisecond = delayMillisecond;
        }

        public CMDeviceGroupEvent() {
        }
    }


    /**
     * Has the same fields as CMDeviceRemarkInnerEvent but is a separate type, so code that
     * dispatches on the event class can tell the two apart.
     */
    public static class CMDeviceRemarkEvent {
        public long deviceId;
        public String remark;

        /**
         * Leaves deviceId at 0 and remark null until the setters run.
         */
        public CMDeviceRemarkEvent() {
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getRemark() {
            return remark;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public CMDeviceRemarkEvent(long deviceId, String remark) {
            this.deviceId = deviceId;
            this.remark = remark;
        }
    }

    public static class CMDeviceRemarkInnerEvent {
        public long deviceId;
        public String remark;

        public CMDeviceRemarkInnerEvent() {
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getRemark() {
            return remark;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public CMDeviceRemarkInnerEvent(long deviceId, String remark) {
            this.deviceId = deviceId;
            this.remark = remark;
        }
    }


    public static class RefreshCloudMobileDeviceEvent implements Parcelable {
        public long orderId;

        public RefreshCloudMobileDeviceEvent(long orderId) {
            this.orderId = orderId;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only orderId is written; the Parcel constructor reads it back with readLong from the
            // same position.
            dest.writeLong(orderId);
        }

        public RefreshCloudMobileDeviceEvent(Parcel in) {
            orderId = in.readLong();
        }

        /**
         * The framework finds this public static CREATOR field by name and rebuilds instances
         * through the Parcel constructor.
         */
        public static final Creator<RefreshCloudMobileDeviceEvent> CREATOR = new Creator<RefreshCloudMobileDeviceEvent>() {
            @Override
            public RefreshCloudMobileDeviceEvent createFromParcel(Parcel in) {
                return new RefreshCloudMobileDeviceEvent(in);
            }

            @Override
            public RefreshCloudMobileDeviceEvent[] newArray(int size) {
                return new RefreshCloudMobileDeviceEvent[size];
            }
        };
    }

}
