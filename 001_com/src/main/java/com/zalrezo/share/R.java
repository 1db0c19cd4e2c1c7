package com.zalrezo.share;

/**
 * 自动生成String资源ID的类
 */
public final class R {

    public static final class string {
        public static final int app_name = 0x7f0f005c;

    }
}
