/*
 * Holds one slide of the rotating banner: a title, an image address, an open type number and the
 * address to open. The bean does no checks, so callers decide what each OpenType value means.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

/**
 * 轮转广告Bean
 */
public class TopAdInfo {
    /**
     * 显示内容Title
     */
    public String Title;
    /**
     * 显示内容ImageUrl
     */
    public String ImgUrl;
    /**
     * 跳转类型
     */
    public int OpenType;
    /**
     * 跳转Url
     */
    public String OpenUrl;

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getOpenType() {
        return OpenType;
    }

    public String getOpenUrl() {
        return OpenUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setOpenType(int openType) {
        OpenType = openType;
    }

    public void setOpenUrl(String openUrl) {
        OpenUrl = openUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
