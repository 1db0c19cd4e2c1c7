package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;

/**
 * The comment and reply page as its presenter updates it after a comment is sent or deleted.
 */
public interface FindCommentAndReplyViewInf {

    void clearReplyEtContent();

    void insert2Adapter(CommentList commentList);

    void finishFragment();
}
