/*
 * Charset names shared as string constants for encoding text.
 */
package com.zalrezo.mobileanjian.constant;

/**
 * 编码格式常量类
 */
public interface EncodingConstants {

    String GBK = "GBK";
    String UTF_8 = "UTF-8";

}
