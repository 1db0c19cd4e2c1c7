/*
 * Payment request sent with the shared header: card type, device and service pack ids, payment
 * method and platform, order type, quantity and a list of device ids. It is built only from an
 * existing header through the copy constructor. writeToParcel appends the payment fields after the
 * header, and the creator reads them back in the same sequence.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 微端支付请求参数
 */
public class CMWeViewPayInfo extends CMBaseRequestValueInfo  implements Parcelable {
    public int     UpgradeCardType;          //升级卡类型
    public long    DeviceId;                 //设备id
    public long    ServicePackId;            //服务包id
    public int     PaymentMethod;            //支付方式
    public int     CashPayPlatformType;      //支付平台类型
    public String  CashPayPlatformTypeValue; //支付平台类型值
    public int     OrderType;                //支付订单类型
    public int     BuyNum;                   //购买数量
    public List<Long> DeviceIds;             //多设备id

    public CMWeViewPayInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
        super(cmBaseRequestValueInfo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each write here has a matching read at the same position in createFromParcel; adding,
        // removing or reordering a field on one side only shifts every later value.
        dest.writeInt(UpgradeCardType);
        dest.writeLong(DeviceId);
        dest.writeLong(ServicePackId);
        dest.writeInt(PaymentMethod);
        dest.writeInt(CashPayPlatformType);
        dest.writeString(CashPayPlatformTypeValue);
        dest.writeInt(OrderType);
        dest.writeInt(BuyNum);
        // writeList stores the list's length and then each Long with its type, and a null list is
        // written as such.
        dest.writeList(DeviceIds);
    }

    public static final Parcelable.Creator<CMWeViewPayInfo> CREATOR = new Parcelable.Creator<CMWeViewPayInfo>() {
        @Override
        public CMWeViewPayInfo createFromParcel(Parcel in) {
            CMWeViewPayInfo info = new CMWeViewPayInfo(CMBaseRequestValueInfo.CREATOR.createFromParcel(in));
            info.UpgradeCardType = in.readInt();
            info.DeviceId = in.readLong();
            info.ServicePackId = in.readLong();
            info.PaymentMethod = in.readInt();
            info.CashPayPlatformType = in.readInt();
            info.CashPayPlatformTypeValue = in.readString();
            info.OrderType = in.readInt();
            info.BuyNum = in.readInt();
            // The Long class loader lets readArrayList resolve the boxed values written by
            // writeList; a null list comes back as null.
            info.DeviceIds = in.readArrayList(Long.class.getClassLoader());
            return info;
        }

        @Override
        public CMWeViewPayInfo[] newArray(int size) {
            return new CMWeViewPayInfo[size];
        }
    };
}
