/*
 * Request for changing the avatar. It builds on the given CMBaseRequestValueInfo and adds a file
 * type and the image as a Base64 string.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

public class EditAvatarRequest extends CMBaseRequestValueInfo {

    public String FileType;
    //图片bit64
    public String ImgBase64;

    public EditAvatarRequest(CMBaseRequestValueInfo baseRequestValueInfo) {
        super(baseRequestValueInfo);
    }

    public String getFileType() {
        return FileType;
    }

    public String getImgBase64() {
        return ImgBase64;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setImgBase64(String imgBase64) {
        ImgBase64 = imgBase64;
    }


}
