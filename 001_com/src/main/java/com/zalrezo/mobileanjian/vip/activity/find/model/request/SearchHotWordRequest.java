/*
 * Holds a single KeyType value stored as a long, with a getter and a setter; it is 0 until set.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BaseRequestInfo;

public class SearchHotWordRequest extends BaseRequestInfo {

    public long KeyType;

    public long getKeyType() {
        return KeyType;
    }

    public void setKeyType(long keyType) {
        KeyType = keyType;
    }
}
