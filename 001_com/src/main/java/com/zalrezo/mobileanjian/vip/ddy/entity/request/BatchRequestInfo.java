/*
 * Batch request naming an app by name, icon and package, with a list of target device ids, on top
 * of the shared header.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import java.util.List;

public class BatchRequestInfo extends CMBaseRequestValueInfo{

    public String AppName;
    public String AppIco;
    public String AppPackage;
    public List<Long> DeviceIds;

    public BatchRequestInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
        super(cmBaseRequestValueInfo);
    }
}
