/*
 * Displays one comment (avatar, author, time, text) with a nested list of reply rows built from
 * ItemSubReplyLinearLayout. setData fills the views and decides whether the "more" button shows.
 * ShowReplyContentView and the click handler build the reply rows. EventBus events delivered
 * between attach and detach remove or append replies. replySize, the more button's visibility and
 * the comment's reply list are shared state: the button being hidden is what tells a rebuild to
 * show every reply instead of three. addAuthorId must be called before setData for the author
 * colours to take effect.
 */
package com.zalrezo.mobileanjian.activity.find.view.adapteritem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.zalrezo.util.KeyboardUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;

import de.greenrobot.event.EventBus;

/**
 * Acts as its own click listener for the comment body and the more button; onClick tells them
 * apart by reference.
 */
public class ItemFindCommentAndReplyLinearLayout extends LinearLayout implements View.OnClickListener {

    private TextView vfcslCommentUser;
    private TextView vfcslRealseTime;
    private TextView vfcslCommentContent;
    private LinearLayout vfcslReplyLayout;
    private TextView vfcslMoreReplyBtn, vfcslReplyBtn;
    private RoundImageView vfcslAvatarUrl;
    private CommentList mCommentList;
    private Context mContext;
    /**
     * Tracked count of replies in the comment's list. ShowReplyContentView sets it, setData zeroes
     * it for an empty list, and addReplyContentView increments it to decide whether a new reply
     * gets a visible row.
     */
    private int replySize;
    private LinearLayout vfcslRoot, vfcsl_item;
    /**
     * Compared against comment and reply user IDs to choose blue or black text. Until addAuthorId
     * runs it is null, so equals returns false and everything stays black.
     */
    private String reaseUserID;
    /**
     * Background from the inflated layout, kept so the first row can restore it after a reused
     * view was set to white.
     */
    private Drawable mRootBackground;

    public ItemFindCommentAndReplyLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindCommentAndReplyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, because the listeners attach to views that initView
     * looks up.
     */
    public ItemFindCommentAndReplyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        vfcslMoreReplyBtn.setOnClickListener(this);
        vfcsl_item.setOnClickListener(this);
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_find_community_subject_layout, this);
        vfcslAvatarUrl = (RoundImageView) findViewById(R.id.vfcsl_AvatarUrl);
        vfcslCommentUser = (TextView) findViewById(R.id.vfcsl_CommentUser);
        vfcslRealseTime = (TextView) findViewById(R.id.vfcsl_RealseTime);
        vfcslReplyBtn = (TextView) findViewById(R.id.vfcsl_reply_btn);
        vfcslCommentContent = (TextView) findViewById(R.id.vfcsl_CommentContent);
        vfcslReplyLayout = (LinearLayout) findViewById(R.id.vfcsl_Reply_layout);
        vfcslMoreReplyBtn = (TextView) findViewById(R.id.vfcsl_more_reply_btn);
        vfcslRoot = (LinearLayout) findViewById(R.id.vfcsl_root);
        vfcsl_item = (LinearLayout) findViewById(R.id.vfcsl_item);
        // Captured before any setData call can replace the background.
        mRootBackground = vfcslRoot.getBackground();
    }

    public void setData(CommentList mCommentList, int position) {
        this.mCommentList = mCommentList;
        vfcslCommentUser.setText(this.mCommentList.getCommentUser());
        vfcslRealseTime.setText(this.mCommentList.getRealseTime());
        vfcslCommentContent.setText(this.mCommentList.getCommentContent());
        if (this.mCommentList.getCommentUserID().equals(reaseUserID)) {
            vfcslCommentUser.setTextColor(getResources().getColor(R.color.blue_app));
            vfcslCommentContent.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            vfcslCommentUser.setTextColor(getResources().getColor(R.color.black));
            vfcslCommentContent.setTextColor(getResources().getColor(R.color.black));
        }
        // The listener is reassigned on every bind; tapping the comment area outside the item only
        // hides the keyboard.
        vfcslRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.keyboardHide(mContext);
            }
        });
        // Views are reused, so both branches are needed: position 0 restores the layout's own
        // background, and later positions get plain white.
        if (position > 0) {
            vfcslRoot.setBackgroundResource(R.color.white);
        } else {
            vfcslRoot.setBackgroundDrawable(mRootBackground);
        }
        ImageLoader.getInstance().displayImage(this.mCommentList.getAvatarUrl(), vfcslAvatarUrl,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
        // With no replies, rows left over from a previous binding are cleared and replySize is
        // reset, so a later addReplyContentView starts counting from 0.
        if (this.mCommentList.getReplyList() == null || this.mCommentList.getReplyList().size() == 0 ||
                this.mCommentList.getReplyList().isEmpty()) {
            vfcslMoreReplyBtn.setVisibility(View.GONE);
            replySize = 0;
            if (vfcslReplyLayout != null)
                vfcslReplyLayout.removeAllViews();
        } else {
            // More than three replies shows the button, which makes ShowReplyContentView draw only
            // three rows. For example, 5 replies gives a visible button and 3 rows. Rebinding a
            // comment that was expanded collapses it again, because this line resets the button.
            if (this.mCommentList.getReplyList().size() <= 3) {
                vfcslMoreReplyBtn.setVisibility(View.GONE);
            } else {
                vfcslMoreReplyBtn.setVisibility(View.VISIBLE);
            }
            ShowReplyContentView(this.mCommentList);
        }
    }

    /**
     * Rebuilds the reply rows from scratch, showing the first three, or all of them when the list
     * was expanded (more button hidden). replySize keeps the full list size for
     * addReplyContentView; for example, 5 replies gives 3 rows and replySize 5.
     */
    private void ShowReplyContentView(CommentList comment) {
        int Replycount = 3;
        vfcslReplyLayout.removeAllViews();
        replySize = comment.getReplyList().size();
        // Dropping to three or fewer hides the button. For example, an expanded list of 4 minus
        // one deletion leaves 3 rows and no button.
        if (replySize <= 3) {
            Replycount = replySize;
            vfcslMoreReplyBtn.setVisibility(View.GONE);
        } else if (vfcslMoreReplyBtn.getVisibility() != View.VISIBLE) {
            Replycount = replySize;
        }
        for (int i = 0; i < Replycount; i++) {
            addReplyView(comment.getReplyList().get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // Posts the bound comment so an event subscriber can target the reply at it, then opens
        // the keyboard for typing.
        if (v == vfcsl_item) {
            EventBus.getDefault().post(new FindCommentAndReplyEvent.ReplyBtnEvent(mCommentList));
            KeyboardUtil.keyboardShow(getContext());
        } else if (v == vfcslMoreReplyBtn) {
            mCommentList.setIsOpenMoreReply(true);
            vfcslMoreReplyBtn.setVisibility(View.GONE);
            vfcslReplyLayout.removeAllViews();
            for (ReplyList replyList : mCommentList.getReplyList()) {
                addReplyView(replyList);
            }
        }
    }

    /**
     * Every attached row gets this event. It drops the tagged row and the matching reply from the
     * list, then rebuilds, keeping an expanded list expanded.
     */
    public void onEventMainThread(FindCommentAndReplyEvent.ReplyDeleteBtnEvent event) {
        // Rows are tagged with their reply ID in addReplyView, so the deleted reply's row is found
        // by tag. Every attached comment row receives the event and searches only its own reply
        // layout.
        View vew = vfcslReplyLayout.findViewWithTag(event.getReplyID());
        vfcslReplyLayout.removeView(vew);
        if (mCommentList == null || mCommentList.getReplyList() == null)
            return;
        Iterator<ReplyList> iterator = mCommentList.getReplyList().iterator();
        while (iterator.hasNext()) {
            ReplyList replyList = iterator.next();
            if (replyList.getReplyID() == event.getReplyID()) {
                iterator.remove();
            }
        }
        // Rebuilding also refreshes replySize and the button state from the shortened list.
        ShowReplyContentView(mCommentList);
    }

    /**
     * Only the comment row whose ID matches the event's comment appends the new reply.
     */
    public void onEventMainThread(FindCommentAndReplyEvent.ReplyNotModerator event) {
        if (mCommentList.getCommentID() == event.getCommentList().getCommentID()) {
            addReplyContentView(event.getReplyList());
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events reaching rows that are no longer on screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration happens on attach, so only rows currently in a window receive reply events.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds one reply row, colouring it when the reply's user is the author, and appends it at
     * full width.
     */
    private void addReplyView(ReplyList replyList) {
        ItemSubReplyLinearLayout linearLayout = new ItemSubReplyLinearLayout(mContext);
        linearLayout.setTag(replyList.getReplyID());
        if (replyList.getReplyUserID().equals(reaseUserID)) {
            linearLayout.setmReplyList(replyList, true);
        } else {
            linearLayout.setmReplyList(replyList, false);
        }
        vfcslReplyLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Always stores the new reply in the comment's list, but only adds a row while the count stays
     * at three or less. Past that it just shows the more button. For example, replySize 3 becomes
     * 4: the reply is stored, no row is added, and the button appears, so tapping it rebuilds all
     * four.
     */
    private void addReplyContentView(ReplyList replyList) {
        ItemSubReplyLinearLayout linearLayout = new ItemSubReplyLinearLayout(mContext);
        linearLayout.setTag(replyList.getReplyID());
        if (replyList.getReplyUserID().equals(reaseUserID)) {
            linearLayout.setmReplyList(replyList, true);
        } else {
            linearLayout.setmReplyList(replyList, false);
        }
        replySize++;
        if (replySize <= 3) {
            vfcslMoreReplyBtn.setVisibility(View.GONE);
            if (mCommentList.getReplyList() != null)
                mCommentList.getReplyList().add(replyList);
            vfcslReplyLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            if (mCommentList.getReplyList() != null)
                mCommentList.getReplyList().add(replyList);
            vfcslMoreReplyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the author's user ID used by setData and the reply rows to choose highlight colours.
     */
    public void addAuthorId(String reaseUserID) {
        this.reaseUserID = reaseUserID;
    }
}
