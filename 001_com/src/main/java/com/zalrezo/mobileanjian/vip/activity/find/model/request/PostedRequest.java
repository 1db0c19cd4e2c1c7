/*
 * Groups a title, content, image list and user ID for a request built on BasePostRequestInfo, as
 * plain String fields with getters and setters.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.request;

import com.zalrezo.mobileanjian.vip.model.request.BasePostRequestInfo;

public class PostedRequest extends BasePostRequestInfo{

    public String Title;

    public String Content;

    /**
     * ImgList is a single String, not a collection, so several images have to be encoded into one
     * string by whoever sets it.
     */
    public String ImgList;

    public String UserID;

    public String getContent() {
        return Content;
    }

    public String getImgList() {
        return ImgList;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserID() {
        return UserID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setImgList(String imgList) {
        ImgList = imgList;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
