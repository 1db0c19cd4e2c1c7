package com.zalrezo.mobileanjian.vip.model.bean;

import java.io.Serializable;

/**
 * The image code (captcha) payload of ImageCodeResultInfo; no caller reads a field of it yet.
 */
public class ImageCodeInfo implements Serializable {
}
