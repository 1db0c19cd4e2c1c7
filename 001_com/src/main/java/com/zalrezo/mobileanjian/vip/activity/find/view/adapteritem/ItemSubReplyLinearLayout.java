/*
 * Shows one reply nested under a post as "user：content" plus its time, with a delete icon shown
 * only to the logged-in user whose ID equals the reply's author ID. Tapping that icon posts a
 * ReplyListHolder wrapping the bound reply on the default EventBus, and the actual removal is left
 * to subscribers. Every constructor chains to the three-argument one, which inflates the layout
 * before wiring the click listener. setData also picks the text colour from isEndReply, while
 * setmReplyList rebinds text and delete visibility but leaves the colour alone.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import app.find.holder.BeanHolders;

import de.greenrobot.event.EventBus;

/**
 * 回帖中的回复
 */

public class ItemSubReplyLinearLayout extends LinearLayout implements View.OnClickListener{

    public Context context;
    public TextView replyUserView;
    public TextView relaseTimeView;

    public ImageView deleteView;

    /**
     * Reply bound last, and the object carried by the delete event.
     */
    public ReplyList replyList;

    public long authorId;

    public ItemSubReplyLinearLayout(Context context) {
        this(context, null);
    }

    public ItemSubReplyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setListeners(){
        deleteView.setOnClickListener(this);
    }

    public ItemSubReplyLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        // Must run after initView, because deleteView stays null until the layout is inflated.
        setListeners();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_find_sub_reply_layout, this);
        replyUserView = (TextView) findViewById(R.id.ifsrl_ReplyUser);
        // Lets the user select and copy the reply text.
        replyUserView.setTextIsSelectable(true);
        relaseTimeView = (TextView) findViewById(R.id.ifsrl_RealseTime);
        deleteView = (ImageView) findViewById(R.id.ifsrl_reply_delete);
    }

    /**
     * The colour is set on every call (blue_app when isEndReply is true, black otherwise), so a
     * reused row never keeps the previous reply's colour.
     */
    public void setData(ReplyList reply , boolean isEndReply) {
        this.replyList = reply;
        replyUserView.setText(this.replyList.getReplyUser() + "："
                + this.replyList.getReplyContent());
        relaseTimeView.setText(this.replyList.getReplyTime());
        if(isEndReply){
            replyUserView.setTextColor(getResources().getColor(R.color.blue_app));
        }else {
            replyUserView.setTextColor(getResources().getColor(R.color.black));
        }
        // Delete visibility is likewise set on every call and falls to GONE when no one is logged
        // in. The login check comes first, before the user info is read.
        if (UserInfoManager.getInstance().isLogin()) {
            if (UserInfoManager.getInstance().getUserInfo().UserID
                    .equals(this.replyList.getReplyUserID())) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }else{
            deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The check confirms the click came from the delete icon before posting the event.
        if(view == deleteView){
            postDeleteEvent();
        }
    }

    private void postDeleteEvent(){
        EventBus.getDefault().post(new BeanHolders.ReplyListHolder(replyList));
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    /**
     * Performs the same binding as setData without the colour choice, so the text keeps whatever
     * colour it last had.
     */
    public void setmReplyList(ReplyList replyList){
        this.replyList = replyList;
        replyUserView.setText(this.replyList.getReplyUser() + "："
                + this.replyList.getReplyContent());
        relaseTimeView.setText(this.replyList.getReplyTime());
        if (UserInfoManager.getInstance().isLogin()) {
            if (UserInfoManager.getInstance().getUserInfo().UserID
                    .equals(this.replyList.getReplyUserID())) {
                deleteView.setVisibility(View.VISIBLE);
            }else {
                deleteView.setVisibility(View.GONE);
            }
        }else{
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * setSpan takes an end offset, so the colour covers from start up to, but not including, the
     * value passed as length. For example, start 0 and length 4 colour the first four characters.
     */
    public void highlightText(TextView textView , int start, int length){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText());
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.find_community_reply_color)), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
