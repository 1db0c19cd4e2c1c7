/*
 * One image entry: type and url strings plus integer w and h.
 */
package com.zalrezo.mobileanjian.vip.model.response;

public class PrincessAdImgs {
    public String type;
    public String url;
    public int w;
    public int h;
}
