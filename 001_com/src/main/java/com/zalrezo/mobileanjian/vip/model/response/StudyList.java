/*
 * One resource entry held entirely as strings, including two image file name fields and a jump
 * URL; also Serializable.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;

/**
 * 师妹（Sissy）资源信息列表实体
 */
public class StudyList implements Serializable {
    public String AddTime;
    public String Content;
    public String ImgFileName;
    public String Title;
    public String JumpURL;
    public String StudyId;
    public String ImgFileName_H;
    public String Author;
}
