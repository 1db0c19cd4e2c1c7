/*
 * Holds a single HeadImg string behind a plain getter and setter.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.response;

public class EditAvatarResult {

    public String HeadImg;

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }
}
