/*
 * Shows a comment with all of its replies, using the same subject layout as the comment-and-reply
 * row. setData fills the comment fields and rebuilds one sub-reply view for every reply in the
 * list. The more button stays visible until the comment's open flag is set. The reply button posts
 * the comment on the default EventBus, and the more button sets the open flag and rebuilds the
 * rows. While attached, the view also listens for a LongHolder and removes the reply row tagged
 * with that id.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import app.find.holder.BeanHolders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ItemFindCommunitySubjectLinearLayout extends LinearLayout
        implements View.OnClickListener {

    public Context context;

    public RoundImageView avatarView;
    public TextView userNameView, timeView, replyButton, contentView;
    public LinearLayout replyLayout;
    public TextView moreReplyButton;

    public CommentList comment;

    public ItemFindCommunitySubjectLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindCommunitySubjectLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindCommunitySubjectLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_community_subject_layout, this);

        avatarView = (RoundImageView) findViewById(R.id.vfcsl_AvatarUrl);
        userNameView = (TextView) findViewById(R.id.vfcsl_CommentUser);
        timeView = (TextView) findViewById(R.id.vfcsl_RealseTime);
        replyButton = (TextView) findViewById(R.id.vfcsl_reply_btn);
        contentView = (TextView) findViewById(R.id.vfcsl_CommentContent);
        replyLayout = (LinearLayout) findViewById(R.id.vfcsl_Reply_layout);
        moreReplyButton = (TextView) findViewById(R.id.vfcsl_more_reply_btn);
    }

    private void bindListeners() {
        replyButton.setOnClickListener(this);
        moreReplyButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration pairs with the unregister in onDetachedFromWindow, so deletion events reach
        // only attached rows.
        EventBus.getDefault().register(this);
    }

    public void setData(CommentList comment) {
        this.comment = comment;
        userNameView.setText(this.comment.getCommentUser());
        timeView.setText(this.comment.getRealseTime());
        contentView.setText(this.comment.getCommentContent());

        ImageLoader.getInstance().displayImage(this.comment.getAvatarUrl(), avatarView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));


        // A missing or empty reply list clears the rows left over when this view is recycled from
        // another comment.
        if (this.comment.getReplyList() == null || this.comment.getReplyList().isEmpty()) {
            moreReplyButton.setVisibility(GONE);
            replyLayout.removeAllViews();
        } else {
            // The open flag lives on the comment bean, so a comment expanded earlier comes back
            // without the more button when its row is rebound.
            if (this.comment.isOpenMoreReply()) {
                moreReplyButton.setVisibility(GONE);
            } else {
                moreReplyButton.setVisibility(VISIBLE);
            }

            replyLayout.removeAllViews();
            for (ReplyList replyList : comment.getReplyList()) {
                ItemSubReplyLinearLayout itemSubReplyLinearLayout = new ItemSubReplyLinearLayout(context);
                // The reply id is the tag that the LongHolder handler looks up with
                // findViewWithTag.
                itemSubReplyLinearLayout.setTag(replyList.getReplyID());
                itemSubReplyLinearLayout.setmReplyList(replyList);

                replyLayout.addView(itemSubReplyLinearLayout,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == replyButton) {
            // Posts the comment so a subscriber elsewhere can start a reply aimed at it.
            EventBus.getDefault().post(new BeanHolders.CommentListHolder(comment));
        } else if (view == moreReplyButton) {
            // Sets the open flag first so later setData calls keep the button hidden, then redraws
            // every reply.
            comment.setIsOpenMoreReply(true);
            moreReplyButton.setVisibility(GONE);
            replyLayout.removeAllViews();
            for (ReplyList replyList : comment.getReplyList()) {
                ItemSubReplyLinearLayout itemSubReplyLinearLayout = new ItemSubReplyLinearLayout(context);
                itemSubReplyLinearLayout.setTag(replyList.getReplyID());
                itemSubReplyLinearLayout.setmReplyList(replyList);

                replyLayout.addView(itemSubReplyLinearLayout,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes only the tagged row. The comment's reply list keeps the entry, so a later setData
     * would draw it again.
     */
    public void onEventMainThread(BeanHolders.LongHolder longHolder) {
        View v = replyLayout.findViewWithTag(longHolder.getLongValue());
        replyLayout.removeView(v);
    }
}
