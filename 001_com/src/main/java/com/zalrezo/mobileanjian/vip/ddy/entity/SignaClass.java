/*
 * Pairs signed content with its signature; toString quotes both, printing null fields as the text
 * null.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity;

/**
 * 签名类文件
 */
public class SignaClass {
    public String SignContent;
    public String Signature;

    public String toString() {
        return "SignaClass{SignContent='" + SignContent + '\'' + ", Signature='" + Signature + '\'' + '}';
    }
}
