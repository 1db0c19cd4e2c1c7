/*
 * Carries one boolean request flag, read directly or through its getter and setter.
 */
package com.zalrezo.ddysdk.device.bean;

public class RequestNoticeApps {
    /**
     * Defaults to false until set.
     */
    public boolean isNeedIcon;

    public boolean getIsNeedIcon() {
        return isNeedIcon;
    }

    public void setIsNeedIcon(boolean isNeedIcon) {
        this.isNeedIcon = isNeedIcon;
    }


}
