/*
 * Request body for app event reports. It copies the shared client fields from an SLBaseRequestInfo
 * and stamps the product id from AppBuriedReportPresenter.ProductType.AN_JIAN_VIP. It also carries
 * channel, device, version and user details plus a list of EventData entries. The nested UserType
 * enum supplies the 0 or 1 codes meant for the int UserType field. Each EventData entry describes
 * one event with a code, element key, control name, value and three free-form extra strings.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import com.zalrezo.mobileanjian.vip.activity.find.presenter.AppBuriedReportPresenter;

import java.util.List;

/**
 * 应用埋点请求基础数据
 */
public class AppBuriedRequestInfo extends SLBaseRequestInfo {

    /**
     * 当前产品标识
     */
    public int Product = AppBuriedReportPresenter.ProductType.AN_JIAN_VIP.getValue();
    /**
     * 当前渠道
     */
    public String Channel;
    /**
     * 设备类型
     */
    public String DeviceType;
    /**
     * 设备版本号
     */
    public String DeviceVersion;
    /**
     * This is the class's own VersionName; this class extends SLBaseRequestInfo, not
     * BaseRequestInfo, so it is not the lower-case versionName field.
     */
    public String VersionName;
    /**
     * This is a plain int, not the enum: store UserType.VISITOR.getValue() (0) or
     * UserType.REGISTER_USER.getValue() (1). The field and the nested enum can share a name
     * because Java keeps fields and types in separate namespaces.
     */
    public int UserType ;
    public String UserName;
    
    /**
     * The field and its element type share the name EventData. Inside this class, the generic
     * argument still resolves to the nested static class.
     */
    public List<EventData> EventData;

    public AppBuriedRequestInfo(SLBaseRequestInfo baseRequestInfo) {
        super(baseRequestInfo);
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        DeviceVersion = deviceVersion;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getProduct() {
        return Product;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setEventData(List<EventData> eventData) {
        EventData = eventData;
    }

    public List<EventData> getEventData() {
        return EventData;
    }

    /**
     * Codes for the UserType field: VISITOR maps to 0 and REGISTER_USER maps to 1.
     */
    public enum UserType {
        VISITOR(0),
        REGISTER_USER(1);

        public int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are process-wide singletons, so this changes the number that every later
         * getValue call on that constant returns.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * One reported event. It is a static nested class, so it can be created without an enclosing
     * AppBuriedRequestInfo.
     */
    public static class EventData {
        /**
         * 事件代号
         */
        public int Code;

        /**
         * 元素编号
         */
        public String Key;

        /**
         * 控件名称
         */
        public String Name;
        
        /**
         * 控件值
         */
        public String KeyValue;
        /**
         * 自定义参数
         */
        public String Ex1;
        /**
         * Ex2 and Ex3 are further free-form strings alongside Ex1, all null until set.
         */
        public String Ex2;
        public String Ex3;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getKeyValue() {
            return KeyValue;
        }

        public void setKeyValue(String keyValue) {
            KeyValue = keyValue;
        }

        public String getEx1() {
            return Ex1;
        }

        public void setEx1(String ex1) {
            Ex1 = ex1;
        }

        public String getEx2() {
            return Ex2;
        }

        public void setEx2(String ex2) {
            Ex2 = ex2;
        }

        public String getEx3() {
            return Ex3;
        }

        public void setEx3(String ex3) {
            Ex3 = ex3;
        }
    }
}
