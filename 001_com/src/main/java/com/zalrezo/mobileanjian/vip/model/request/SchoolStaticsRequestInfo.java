/*
 * Carries a jump URL; the inherited client fields stay unset because the no-arg base constructor
 * runs.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class SchoolStaticsRequestInfo extends SLBaseRequestInfo{
    public String JumpURL;

    public SchoolStaticsRequestInfo(String jumpUrl) {
        JumpURL = jumpUrl;
    }
}
