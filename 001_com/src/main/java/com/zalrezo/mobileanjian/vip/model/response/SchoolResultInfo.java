/*
 * Pairs a StudyInfo with a Binnerinfo list; both stay null until assigned.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 我的学校返回包Data部分内容
 * 
 *
 */
public class SchoolResultInfo implements Serializable {
    public StudyInfo StudyInfo;
    public List<Binnerinfo> BannerAdList;
}
