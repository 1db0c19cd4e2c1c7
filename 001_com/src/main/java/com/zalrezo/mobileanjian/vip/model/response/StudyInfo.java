/*
 * Groups a URL prefix string, a list of categories and a separate StudyList list.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 师妹（Sissy）学校信息实体
 */
public class StudyInfo implements Serializable {
    public String ResSiteURLPrefix;
    public List<StudyCategoryInfo> StudyCategoryList;
    public List<StudyList> GuessYouLikeList;
}
