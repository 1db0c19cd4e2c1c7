package com.zalrezo.mobileanjian.vip.ddy.entity.response;

/**
 * One cell of a device menu: its label and a drawable resource (icon or background).
 */
public class CMDeviceMenu {
    private String name;
    private int resId;

    public CMDeviceMenu(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
