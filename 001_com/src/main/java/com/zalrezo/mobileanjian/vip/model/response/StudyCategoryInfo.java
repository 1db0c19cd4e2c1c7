/*
 * One category: its id and name strings and the StudyList entries that belong to it.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 师妹（Sissy）学校资源分类列表信息实体
 */
public class StudyCategoryInfo implements Serializable {
    public String CategoryId;
    public String CategoryName;
    public List<StudyList> StudyList;
}
