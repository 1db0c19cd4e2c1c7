/*
 * Fills the shared header with a forum post. setContentToUpdateView copies the title, content,
 * author, time and reply count from the post, shows the image strip only when there are images,
 * and loads the avatar. After each new reply, addReplyCount raises a local copy of the count.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSInfo;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FindCommunitySubjectHeadView extends FindCommentAndReplyHeadView {

    private BBS mBbs;
    /**
     * Local reply counter, seeded from the post in setContentToUpdateView and raised by
     * addReplyCount; it stays 0 until a post is set.
     */
    private int ReplayCount = 0;

    public FindCommunitySubjectHeadView(Context context) {
        this(context, null);
    }

    public FindCommunitySubjectHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindCommunitySubjectHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置显示消息布局内容
    public void setContentToUpdateView(BBSInfo bbsInfo) {
        mBbs = bbsInfo.getBBS();
        vfcshvBBSTitle.setText(mBbs.getBBSTitle());
        vfcshvBBSContent.setText(mBbs.getBBSContent());
        vfcshvReaseUser.setText(mBbs.getReaseUser());
        vfcshvRelaseTime.setText(mBbs.getRelaseTime());
        ReplayCount = mBbs.getReplayCount();
        vfcshvReplayCount.setText(mBbs.getReplayCount() == 0 ? "0" : mBbs.getReplayCount() + "");

        List<String> imageList = new ArrayList<>();
        // A null or empty image array hides the strip. The adapter keeps whatever list it had
        // before, because the strip is only hidden, not cleared.
        if (bbsInfo.getImgList() != null && bbsInfo.getImgList().length > 0) {
            for (String string : bbsInfo.getImgList()) {
                imageList.add(string);
            }
            toolBoxInfoRecyclerView.setVisibility(View.VISIBLE);
            recyclerImageAdapter.setData(imageList);
        } else {
            toolBoxInfoRecyclerView.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(mBbs.getAvatarUrl(), vfcshvAvatarUrl, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }

    //是否显示无回复tip
    public void showNoReplyTip(boolean show) {
        if (show) noReplayTip.setVisibility(View.VISIBLE);
        else noReplayTip.setVisibility(View.GONE);
    }

    //回复次数加1
    public void addReplyCount() {
        // The pre-increment shows the new value: a post loaded with 3 replies displays 4 after one
        // call.
        vfcshvReplayCount.setText(++ReplayCount + "");
    }
}
