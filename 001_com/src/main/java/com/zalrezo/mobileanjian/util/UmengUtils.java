package com.zalrezo.mobileanjian.util;

/**
 * 友盟使用的工具类
 */
public class UmengUtils {
}
