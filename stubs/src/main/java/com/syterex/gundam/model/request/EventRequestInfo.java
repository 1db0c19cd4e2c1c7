/*
 * Replacement for the partner SDK's event-collection request (the SDK is not served by any
 * registry). Each field goes out as a lowercase query key through BaseRequestInfo.toPrames.
 */
package com.syterex.gundam.model.request;

public class EventRequestInfo extends BaseRequestInfo {

    private String FCode;

    private long FID;

    private String FName;

    public void setFCode(String fCode) {
        FCode = fCode;
    }

    public void setFID(long fID) {
        FID = fID;
    }

    public void setFName(String fName) {
        FName = fName;
    }
}
