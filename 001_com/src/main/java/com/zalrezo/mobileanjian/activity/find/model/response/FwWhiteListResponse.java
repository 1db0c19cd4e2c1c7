/*
 * Holds only the code and the message of a reply, with no data payload.
 */
package com.zalrezo.mobileanjian.activity.find.model.response;

public class FwWhiteListResponse {

    public String Code;
    public String Msg;
}
