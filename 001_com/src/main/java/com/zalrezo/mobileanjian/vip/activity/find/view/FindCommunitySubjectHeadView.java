/*
 * Fills the shared post header with one post's data and keeps a local reply count that can be
 * bumped after a reply. The count starts from the post's value only once setContentToUpdateView
 * has run; before that, increaseReplyCount counts up from 0.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSInfo;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区主题上面的HeadView
 */
public class FindCommunitySubjectHeadView extends FindCommentAndReplyHeadView {

    public BBS bbs;
    public int replyCount = 0;

    public FindCommunitySubjectHeadView(Context context) {
        this(context, null);
    }

    public FindCommunitySubjectHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindCommunitySubjectHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置暂无回复提醒
     *
     * @param isVisible
     */
    public void setNoReplyTipVisible(boolean isVisible) {
        if (isVisible) {
            noReplyTipView.setVisibility(VISIBLE);
        } else {
            noReplyTipView.setVisibility(GONE);
        }
    }

    /**
     * 更新HeadView数据
     *
     * @param bbsInfo
     */
    public void setContentToUpdateView(BBSInfo bbsInfo) {
        // A null bbsInfo, or a null post inside it, throws here before any view is touched.
        this.bbs = bbsInfo.getBBS();
        titleView.setText(bbs.getBBSTitle());
        contentView.setText(bbs.getBBSContent());
        authorView.setText(bbs.getReaseUser());
        timeView.setText(bbs.getRelaseTime());
        replyCount = bbs.getReplayCount();
        // Both branches give the same text: 0 gives "0" and 12 gives "12".
        replyCountView.setText(bbs.getReplayCount() == 0 ? "0" : "" + bbs.getReplayCount());

        List<String> images = new ArrayList<>();
        // The url array is copied into a list for the adapter. With no array, or an empty one, the
        // strip is hidden and the adapter keeps whatever urls it had before.
        if (null != bbsInfo.getImgList() && bbsInfo.getImgList().length > 0) {
            for (String image : bbsInfo.getImgList()) {
                images.add(image);
            }
            tabRecyclerView.setVisibility(VISIBLE);
            tabAdapter.setImageUrls(images);
        } else {
            tabRecyclerView.setVisibility(GONE);
        }

        // The avatar loads asynchronously through the shared ImageLoader, using options built from
        // the default user icon.
        ImageLoader.getInstance().displayImage(bbs.getAvatarUrl(), avatarView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }

    /**
     * 回复数量加一
     */
    public void increaseReplyCount() {
        // Only the local count and its label change; bbs keeps the reply count it was given.
        replyCount++;
        replyCountView.setText("" + replyCount);
    }

}
