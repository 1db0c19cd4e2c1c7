/*
 * One reply row. It shows "user：content" and the reply time, colours the text when the caller says
 * the reply is the author's, and shows a delete icon only when the logged-in user wrote the reply.
 * Tapping delete posts a DeleteReplyEvent carrying the bound reply; the row does not remove
 * itself. setTextHighlight recolours a character range in any TextView.
 */
package com.zalrezo.mobileanjian.activity.find.view.adapteritem;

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

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ReplyList;
import com.zalrezo.mobileanjian.manager.UserInfoManager;

import de.greenrobot.event.EventBus;

public class ItemSubReplyLinearLayout extends LinearLayout implements View.OnClickListener {

    private TextView ifsrlReplyUser;
    private TextView ifsrlRealseTime;
    private ImageView ifsrlReplyDelete;
    private ReplyList mReplyList;
    private Context mContext;
    private long reaseUserID;

    public ItemSubReplyLinearLayout(Context context) {
        this(context, null);
    }

    public ItemSubReplyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSubReplyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initListener();
    }

    private void initListener() {
        ifsrlReplyDelete.setOnClickListener(this);
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_find_sub_reply_layout, this);
        ifsrlReplyUser = (TextView) findViewById(R.id.ifsrl_ReplyUser);
        // Making the reply text selectable lets it be copied.
        ifsrlReplyUser.setTextIsSelectable(true);
        ifsrlRealseTime = (TextView) findViewById(R.id.ifsrl_RealseTime);
        ifsrlReplyDelete = (ImageView) findViewById(R.id.ifsrl_reply_delete);
    }

    /**
     * Unlike the two-argument overload, this one leaves the text colour unchanged, so a reused row
     * keeps whatever colour it had.
     */
    public void setmReplyList(ReplyList mReplyList) {
        this.mReplyList = mReplyList;
        ifsrlReplyUser.setText(this.mReplyList.getReplyUser() + "：" + this.mReplyList.getReplyContent());
        ifsrlRealseTime.setText(this.mReplyList.getReplyTime());
        // isLogin is checked first, so the stored user info is only read when someone is logged
        // in. Delete appears only when that user's ID equals the reply's user ID.
        if (UserInfoManager.getInstance().isLogin() && UserInfoManager.getInstance().getUserInfo().UserID.equals(this.mReplyList.getReplyUserID())) {
            ifsrlReplyDelete.setVisibility(View.VISIBLE);
        } else {
            ifsrlReplyDelete.setVisibility(View.GONE);
        }
    }

    /**
     * The caller decides isAuthor; here it only selects blue or black for the name-and-content
     * text.
     */
    public void setmReplyList(ReplyList mReplyList, boolean isAuthor) {
        this.mReplyList = mReplyList;
        ifsrlReplyUser.setText(this.mReplyList.getReplyUser() + "：" + this.mReplyList.getReplyContent());
        ifsrlRealseTime.setText(this.mReplyList.getReplyTime());
        if (isAuthor) {
            ifsrlReplyUser.setTextColor(getResources().getColor(R.color.blue_app));
        } else {
            ifsrlReplyUser.setTextColor(getResources().getColor(R.color.black));
        }
        if (UserInfoManager.getInstance().isLogin() && UserInfoManager.getInstance().getUserInfo().UserID.equals(this.mReplyList.getReplyUserID())) {
            ifsrlReplyDelete.setVisibility(View.VISIBLE);
        } else {
            ifsrlReplyDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ifsrlReplyDelete) {
            deleteScriptCommentRequest();
        }
    }

    /**
     * Posts an event only; any deletion request is left to the event's subscribers.
     */
    private void deleteScriptCommentRequest() {
        EventBus.getDefault().post(new FindCommentAndReplyEvent.DeleteReplyEvent(mReplyList));
    }

    public void setAuthorId(long reaseUserID) {
        this.reaseUserID = reaseUserID;
    }

    /**
     * Copies the current text into a SpannableStringBuilder and colours the range from start up
     * to, but not including, end. For example, start 0 and end 4 colours the first four
     * characters. Indices outside the text length make setSpan throw. SPAN_EXCLUSIVE_EXCLUSIVE
     * stops the colour from spreading to text inserted at either edge.
     */
    public void setTextHighlight(TextView textView, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.find_community_reply_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }
}
