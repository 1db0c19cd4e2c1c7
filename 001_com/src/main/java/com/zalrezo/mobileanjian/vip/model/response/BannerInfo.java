/*
 * Wraps a Binnerinfo list that starts empty rather than null.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 师妹（Sissy）广告资源
 */
public class BannerInfo {
    public List<Binnerinfo> BannerAdList = new ArrayList<>();
}
