/*
 * Shows one forum post as a list row: inflates its layout once, and setData fills title, author,
 * time, reply count and avatar from a BBSList bean.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemFindCommunityLinearLayout extends LinearLayout {

    public Context context;

    public RoundImageView avatarView;
    public ImageView topIcon;
    public TextView titleView, authorView, timeView, replyCountView;

    public BBSList bbs;

    public ItemFindCommunityLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindCommunityLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindCommunityLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_community_layout, this);

        topIcon = (ImageView) findViewById(R.id.vfcl_IsTop);
        avatarView = (RoundImageView) findViewById(R.id.vfcl_AvatarUrl);
        titleView = (TextView) findViewById(R.id.vfcl_BBSTitle);
        authorView = (TextView) findViewById(R.id.vfcl_ReaseUser);
        timeView = (TextView) findViewById(R.id.vfcl_RelaseTime);
        replyCountView = (TextView) findViewById(R.id.vfcl_ReplayCount);
    }

    public void setData(BBSList bbs) {
        this.bbs = bbs;

        // Only an IsTop value of exactly 1 shows the top icon. Both branches set visibility
        // because a recycled row may still show the icon from an earlier post.
        if (this.bbs.getIsTop() == 1) {
            topIcon.setVisibility(VISIBLE);
        } else {
            topIcon.setVisibility(GONE);
        }

        titleView.setText(this.bbs.getBBSTitle());
        authorView.setText(this.bbs.getReaseUser());
        timeView.setText(this.bbs.getRelaseTime());
        // Concatenating with an empty string turns the number into text. Passing an int straight
        // to setText would be taken as a string resource id.
        replyCountView.setText("" + this.bbs.getReplayCount());

        // The avatar loads asynchronously, with display options ImageLoaderManager builds from the
        // icon_user_on drawable.
        ImageLoader.getInstance().displayImage(this.bbs.getAvatarUrl(), avatarView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }
}
