/*
 * Base for screens that show a comment list with a reply bar: on top of the FindBasicFragment list
 * it inflates a login tip, an input field and a post button, and leaves loading and posting to
 * subclass hooks. The fragment is an EventBus subscriber from onCreate to onDestroy, and its
 * onEventMainThread handlers turn events into hook calls: a picked comment sets the reply target
 * and input hint, a placeholder targets the thread starter and opens the keyboard, and other
 * holders trigger reloadComments, deleteComment or onObjectReceived. Post clicks reach submitReply
 * only for a logged-in user.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import com.zalrezo.util.KeyboardUtil;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import app.find.callback.ScriptActionListener;
import app.find.holder.BeanHolders;
import app.util2.ActivityNavigator;

import de.greenrobot.event.EventBus;

/**
 * 评论和回复基类
 */
public abstract class FindCommentAndReplyFragment extends FindBasicFragment implements ScriptActionListener {

    /**
     * Left for subclasses to create once data arrives; nothing in this class assigns it.
     */
    public FindCommentAndReplyAdapter commentAdapter;
    /** 回复输入区域 */
    public LinearLayout replyLayout;
    /** 输入框 */
    public EditText inputEdit;
    /** 登录提示TextView */
    public TextView loginTip;
    /**
     * 回复的TextView
     */
    public TextView postButton;

    /**
     * 清空输入框
     */
    @Override
    public void onActionA() {
        inputEdit.setText("");
    }

    /**
     * 获取输入框中去除首尾空格的内容
     */
    @Override
    public String getTitle() {
        // Text made only of spaces comes back as an empty string; FindCommunitySubjectFragment
        // posts this value as the reply.
        return inputEdit.getText().toString().trim();
    }

    @Override
    public View createView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        View layout = aInflater.inflate(R.layout.fragment_find_community_subject, aContainer, false);
        refreshLayout = (FindSwipeRefreshLayout) layout.findViewById(R.id.comm_swipe_refresh_ly);
        refreshLayout.initView();
        // Repeats FindBasicFragment.createView's list setup, since this class inflates its own
        // layout instead of calling super.
        refreshLayout.getListView().setScrollLoad(true);
        loginTip = (TextView) layout.findViewById(R.id.ffcs_reply_login);
        replyLayout = (LinearLayout) layout.findViewById(R.id.ffcs_reply_layout);
        inputEdit = (EditText) layout.findViewById(R.id.ffcs_reply_content_et);
        postButton = (TextView) layout.findViewById(R.id.ffcs_reply_post);
        // The reply area starts hidden. The user-event handler below shows it for a logged-in
        // user.
        replyLayout.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void setupListeners() {
        // super wires refresh and load-more; the login tip and post button then share this
        // fragment's onClick.
        super.setupListeners();
        loginTip.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    public abstract void reloadComments();

    public abstract void submitReply();

    public abstract void setReplyTarget(int type, CommentList commentList);

    public abstract void deleteComment(int type, long replyId);

    public abstract void onObjectReceived(Object object);

    @Override
    public void onClick(View aView) {
        if (aView == loginTip) {
            ActivityNavigator.startLoginActivityNewTask(getActivity());
        } else if (aView == postButton) {
            // Login state is read at click time, so a session that ended after the reply bar was
            // shown goes to the login screen instead of submitReply.
            if (UserInfoManager.getInstance().isLogin()) {
                submitReply();
            } else {
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            }
        }
    }

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription follows the
        // fragment's lifetime rather than its view's; greenrobot EventBus delivers to the
        // onEventMainThread methods on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听用户是否登录，以便显示/隐藏相关控件
     */
    public void onEventMainThread(ActionEvents.UserEvent aEvent) {
        // A user shows replyLayout and hides loginTip. Without one, only loginTip is shown.
        if (aEvent.getUser() != null) {
            loginTip.setVisibility(View.GONE);
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            loginTip.setVisibility(View.VISIBLE);
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus 主线程订阅
     */
    public void onEventMainThread(BeanHolders.CommentListHolder aHolder) {
        CommentList agree = aHolder.getCommentList();
        // Type 2 pairs with a picked comment; the placeholder handler below uses type 1 with a
        // null comment.
        setReplyTarget(2, agree);
        inputEdit.setHint(getString(R.string.reply_user, agree.getCommentUser()));
    }

    /**
     * EventBus 主线程订阅
     */
    public void onEventMainThread(BeanHolders.Placeholder aEvent) {
        setReplyTarget(1, null);
        inputEdit.setHint(getString(R.string.reply_user, "楼主"));
        // Only this handler opens the keyboard; the comment handler above changes the target and
        // hint alone.
        KeyboardUtil.keyboardShow(getActivity());
    }

    /**
     * EventBus 主线程订阅
     */
    public void onEventMainThread(BeanHolders.EmptyMarker aMarker) {
        reloadComments();
    }

    /**
     * EventBus 主线程订阅
     */
    public void onEventMainThread(BeanHolders.ReplyListHolder aHolder) {
        // Deletion always passes type 2 with the reply id taken from the holder.
        deleteComment(2, aHolder.getReplyList().getReplyID());
    }

    /**
     * EventBus 主线程订阅
     */
    public void onEventMainThread(BeanHolders.ObjectHolder aHolder) {
        onObjectReceived(aHolder.getValue());
    }
}
