/* Stand-in for the iFlytek ad SDK, which no registry serves: no ad ever loads. */
package com.iflytek.voiceads;

public class AdError {

    private final int errorCode;
    private final String description;

    public AdError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getMessage() {
        return description;
    }
}
