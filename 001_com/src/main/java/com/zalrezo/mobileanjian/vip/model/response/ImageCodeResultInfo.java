/*
 * ResultWrapper fields plus an ImageCodeInfo payload in data; the class is also Serializable.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import com.zalrezo.mobileanjian.vip.model.bean.ImageCodeInfo;

import java.io.Serializable;

/**
 * 验证码信息
 */

public class ImageCodeResultInfo extends ResultWrapper implements Serializable {

    public ImageCodeInfo data;

}
