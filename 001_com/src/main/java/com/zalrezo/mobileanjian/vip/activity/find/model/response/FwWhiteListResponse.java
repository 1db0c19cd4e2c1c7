/*
 * Minimal response model that carries only a result code and a message.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.response;

public class FwWhiteListResponse {

    public String Code;
    public String Msg;
}
