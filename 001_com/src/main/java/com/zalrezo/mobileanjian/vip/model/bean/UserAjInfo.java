/*
 * Serializable holder of an Active integer and an ExpireTimeSecond long. Each field is public, has
 * a getter and setter, and stays zero until set.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import java.io.Serializable;

public class UserAjInfo implements Serializable {
    public int Active;
    public long ExpireTimeSecond;

    public int getActive() {
        return Active;
    }

    public long getExpireTimeSecond() {
        return ExpireTimeSecond;
    }

    public void setActive(int mActive) {
        Active = mActive;
    }

    public void setExpireTimeSecond(long mExpireTimeSecond) {
        ExpireTimeSecond = mExpireTimeSecond;
    }

}
