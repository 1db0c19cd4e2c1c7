/*
 * Post request holding a numeric UCID and GUID and Channel strings as public fields.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class RealNameAuthCheckRequest extends BasePostRequestInfo {
    public long UCID;
    public String GUID;
    public String Channel;

}
