/*
 * Shows one comment as a list row, with its author, time, text and avatar, and its replies below
 * it. Only the first three replies are shown until the more button is tapped. bindComment fills
 * the row and sets the more button's visibility, and showReplies then reads that visibility to
 * decide how many reply rows to rebuild from the comment's reply list. While the row is attached
 * to a window it is registered on the default EventBus. There, a CommentReplyHolder for this
 * comment appends a reply through addReply, and a LongHolder deletes a reply by id and redraws the
 * list. Tapping the item posts the comment and opens the keyboard, and tapping the root hides the
 * keyboard.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.Iterator;

import app.find.holder.BeanHolders;
import com.zalrezo.util.KeyboardUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ItemFindCommentAndReplyLinearLayout extends LinearLayout implements View.OnClickListener {

    public Context context;

    public RoundImageView avatarView;
    public TextView userNameView, timeView, replyButton, contentView;
    public LinearLayout replyLayout;
    public TextView moreReplyButton;
    public LinearLayout rootLayout;
    public LinearLayout itemLayout;

    public CommentList comment;

    /**
     * The reply list's size as last counted by showReplies, raised by one on each addReply. It is
     * 0 when the comment has no replies.
     */
    public int replyCount;

    /**
     * Compared with the comment's user id and each reply's user id; a match colours the comment
     * blue and passes true to the reply row's setData. It stays null until setCurrentUserId is
     * called, and a null value matches nothing.
     */
    public String currentUserId;

    /**
     * The inflated layout's own background, captured once. A recycled row that was painted white
     * for a later position can then get it back when rebound at position 0.
     */
    private Drawable rootBackground;

    public ItemFindCommentAndReplyLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindCommentAndReplyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindCommentAndReplyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        rootLayout = (LinearLayout) findViewById(R.id.vfcsl_root);
        itemLayout = (LinearLayout) findViewById(R.id.vfcsl_item);
        rootBackground = rootLayout.getBackground();
    }

    private void bindListeners() {
        moreReplyButton.setOnClickListener(this);
        itemLayout.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every event handler below runs only between this register call and the unregister in
        // onDetachedFromWindow, so only rows that are attached react to posts.
        EventBus.getDefault().register(this);
    }

    public void bindComment(final CommentList comment, int position) {
        this.comment = comment;
        userNameView.setText(comment.getCommentUser());
        timeView.setText(comment.getRealseTime());
        contentView.setText(comment.getCommentContent());


        // The comment's user id must not be null, since equals is called on it.
        if (this.comment.getCommentUserID().equals(currentUserId)) {
            userNameView.setTextColor(getResources().getColor(R.color.blue_app));
            contentView.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            userNameView.setTextColor(getResources().getColor(R.color.black));
            contentView.setTextColor(getResources().getColor(R.color.black));
        }

        // Rows after the first are white; row 0 gets the layout's own background back.
        if (position > 0) {
            rootLayout.setBackgroundResource(R.color.white);
        } else {
            rootLayout.setBackgroundDrawable(rootBackground);
        }

        // A new listener is set on each bind. Tapping the row outside the item area closes the
        // soft keyboard.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(context);
            }
        });

        ImageLoader.getInstance().displayImage(comment.getAvatarUrl(), avatarView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));


        // With no reply list, the rows left from an earlier bind of this recycled view are cleared
        // and the count is reset to 0.
        if (comment.getReplyList() == null || comment.getReplyList().size() == 0
                || comment.getReplyList().isEmpty()) {
            moreReplyButton.setVisibility(GONE);
            replyCount = 0;
            if ( replyLayout != null ) {
                replyLayout.removeAllViews();
            }
        } else {
            // 根据评论数量判断是否显示更多回复按钮
            if (comment.getReplyList().size() <= 3) {
                // The visibility set here is what showReplies reads: with 5 replies the button
                // becomes visible, and showReplies then draws only 3 rows.
                moreReplyButton.setVisibility(GONE);
            } else {
                moreReplyButton.setVisibility(VISIBLE);
            }

            showReplies(comment);
        }
    }

    /**
     * Rebuilds replyLayout from scratch. replyCount holds the full list size, not the number
     * drawn: with 5 replies replyCount is 5 and 3 rows are drawn, or all 5 when the list was
     * expanded (more button hidden).
     */
    private void showReplies(CommentList comment) {
        // Clearing first keeps repeated calls, such as the one after a deletion, from stacking
        // duplicate rows.
        replyLayout.removeAllViews();

        replyCount = comment.getReplyList().size();

        int showPostsCount = replyCount;

        if (replyCount <= 3) {
            moreReplyButton.setVisibility(GONE);
        } else if (moreReplyButton.getVisibility() == VISIBLE) {
            showPostsCount = 3;
        }


        for (int i = 0; i < showPostsCount; i++) {
            ReplyList reply = comment.getReplyList().get(i);
            addReplyView(reply);
        }
    }

    /**
     * Appends a newly posted reply to the comment's list and counts it. The row is drawn only
     * while the count stays at three or below. Example: with 3 replies already shown, a new one
     * makes replyCount 4, so it goes into the list undrawn and the more button appears.
     */
    private void addReply(ReplyList replyList) {
        ItemSubReplyLinearLayout linearLayout = new ItemSubReplyLinearLayout(context);
        // The reply id becomes the tag so the LongHolder handler can find this row with
        // findViewWithTag, which matches tags with equals.
        linearLayout.setTag(replyList.getReplyID());

        if (replyList.getReplyUserID().equals(currentUserId)) {
            linearLayout.setData(replyList, true);
        } else {
            linearLayout.setData(replyList, false);
        }

        replyCount++;

        // Only the first three replies are shown until the list is expanded
        if (replyCount > 3) {
            if ( comment.getReplyList() != null ) {
                comment.getReplyList().add(replyList);
            }

            moreReplyButton.setVisibility(VISIBLE);
        } else {
            moreReplyButton.setVisibility(GONE);
            if ( comment.getReplyList() != null ) {
                comment.getReplyList().add(replyList);
            }

            replyLayout.addView(linearLayout,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Draws one reply row without touching replyCount or the comment's list. Used by showReplies
     * and by the expand click.
     */
    private void addReplyView(ReplyList replyList) {
        ItemSubReplyLinearLayout linearLayout = new ItemSubReplyLinearLayout(context);
        linearLayout.setTag(replyList.getReplyID());

        if (replyList.getReplyUserID().equals(currentUserId)) {
            linearLayout.setData(replyList, true);
        } else {
            linearLayout.setData(replyList, false);
        }

        replyLayout.addView(linearLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View view) {
        if (view == itemLayout) {
            // Posts this comment so a subscriber elsewhere can direct the next reply at it, then
            // raises the keyboard for typing.
            EventBus.getDefault().post(new BeanHolders.CommentListHolder(comment));

            KeyboardUtil.keyboardShow(getContext());

        } else if (view == moreReplyButton) {
            // The open flag is stored on the comment bean, and hiding the button makes later
            // showReplies calls draw every reply.
            comment.setIsOpenMoreReply(true);
            moreReplyButton.setVisibility(GONE);
            replyLayout.removeAllViews();
            for (ReplyList replyList : comment.getReplyList()) {
                addReplyView(replyList);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BeanHolders.CommentReplyHolder commentReplyHolder) {
        // Every attached row receives this event, so only the row whose comment id equals the
        // event's comment id adds the reply.
        if (comment.getCommentID() == commentReplyHolder.getCommentList().getCommentID()) {
            addReply(commentReplyHolder.getReplyList());
        }
    }

    public void onEventMainThread(BeanHolders.LongHolder longHolder) {
        // First removes the drawn row whose tag is the deleted id, then drops every list entry
        // with that id and rebuilds. Example: 5 replies shown collapsed, delete the second; the
        // list holds 4, the button is still visible, and the first 3 remaining are drawn.
        View v = replyLayout.findViewWithTag(longHolder.getLongValue());
        replyLayout.removeView(v);
        if (comment == null || comment.getReplyList() == null) {
            return;
        }

        Iterator<ReplyList> iterator = comment.getReplyList().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getReplyID() == longHolder.getLongValue()) {
                iterator.remove();
            }
        }

        showReplies(comment);
    }

    /**
     * Call this before bindComment so the colouring and the reply rows' flags use the right id.
     */
    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }
}
