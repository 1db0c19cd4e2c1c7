/*
 * Holds one StudyList list, which stays null until assigned.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import java.util.List;

/**
 * 师妹（Sissy）学校猜你喜欢资源信息列表实体
 */
public class LikeListInfo {
    public List<StudyList> GuessYouLikeList;
}
