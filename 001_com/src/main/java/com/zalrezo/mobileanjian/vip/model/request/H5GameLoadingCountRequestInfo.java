/*
 * Request that adds one public numeric ID field to its base request, with no logic.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class H5GameLoadingCountRequestInfo extends BaseRequestInfo {
    public long ID;
}
