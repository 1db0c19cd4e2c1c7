/*
 * An abstract base for screens that show a pull-to-refresh list with a reply bar under it. It
 * inflates the shared layout and turns on scroll loading for the list. It also switches the bar
 * between a login prompt and a text input as login events arrive. It is registered on the default
 * EventBus from onCreate until onDestroy. Reply, reply-to-starter, collect, delete and new-intent
 * events are turned into calls on abstract hooks, which subclasses implement with their own
 * requests. Subclasses read the typed reply through getReplyContent and clear it through
 * clearReplyEtContent.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindCommentAndReplyAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommentAndReplyEvent;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindCommentAndReplyViewInf;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.util.KeyboardUtil;

import de.greenrobot.event.EventBus;

public abstract class FindCommentAndReplyFragment extends FindBasicFragment implements FindCommentAndReplyViewInf {
    /**
     * Subclasses build and set this adapter when data arrives. It stays null until then.
     */
    protected FindCommentAndReplyAdapter adapter;
    protected TextView ffcsReplyLogin;
    protected LinearLayout ffcsReplyLayout;
    protected EditText ffcsReplyContentEt;
    protected TextView ffcsReplyPost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy. Without that pair, the bus
        // would keep delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_community_subject, container, false);
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        findSwipeRefreshLayout.getListView().setScrollLoad(true);
        ffcsReplyLogin = (TextView) view.findViewById(R.id.ffcs_reply_login);
        ffcsReplyLayout = (LinearLayout) view.findViewById(R.id.ffcs_reply_layout);
        ffcsReplyContentEt = (EditText) view.findViewById(R.id.ffcs_reply_content_et);
        ffcsReplyPost = (TextView) view.findViewById(R.id.ffcs_reply_post);
        // The input layout starts hidden. The login event handler below shows it once user info
        // is present.
        ffcsReplyLayout.setVisibility(View.GONE);
        return view;
    }


    @Override
    public void initListener() {
        super.initListener();
        // The fragment itself is the click listener, and onClick tells the views apart by
        // reference.
        ffcsReplyLogin.setOnClickListener(this);
        ffcsReplyPost.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ffcsReplyLogin) {
            IntentUtil.toLoginActivity(getActivity());
        } else if (v == ffcsReplyPost) {
            // Login is checked when the post button is clicked. A user who is not logged in is
            // sent to the login screen instead of posting.
            if (UserInfoManager.getInstance().isLogin()) {
                requestRealseComment();
            } else {
                IntentUtil.toLoginActivity(getActivity());
            }
        }
    }

    /**
     * Null user info counts as logged out, so the login prompt comes back and the input is hidden.
     */
    public void onEventMainThread(Event.UserCenterLoginSuccessEvent event) {
        UserInfo info = event.getUserInfo();
        if (null != info) {
            ffcsReplyLogin.setVisibility(View.GONE);
            ffcsReplyLayout.setVisibility(View.VISIBLE);
        } else {
            ffcsReplyLogin.setVisibility(View.VISIBLE);
            ffcsReplyLayout.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(FindCommentAndReplyEvent.ReplyBtnEvent event) {
        CommentList commentList = event.getCommentList();
        // Replying to a listed comment passes type 2 with that comment, and the hint names the
        // comment's author.
        setCommentList(2, commentList);
        ffcsReplyContentEt.setHint(getString(R.string.reply_user, commentList.getCommentUser()));
    }

    public void onEventMainThread(FindCommentAndReplyEvent.ReplyModerator event) {
        // Replying to the thread starter passes type 1 with no comment. The hint uses a fixed
        // label, and the keyboard is opened at once.
        setCommentList(1, null);
        ffcsReplyContentEt.setHint(getString(R.string.reply_user, "楼主"));
        KeyboardUtil.keyboardShow(getActivity());
    }

    /**
     * Subclasses implement these hooks. This class only decides when they are called.
     */
    protected abstract void requestRealseComment();

    protected abstract void requestAddFavoriteUrl();

    protected abstract void setCommentList(int relaseType, CommentList commentList);

    protected abstract void umClickUpdate(Object object);

    protected abstract void deleteReply(int releaseType, long id);

    public void onEventMainThread(FindCommentAndReplyEvent.CollectBtnEvent event) {
        requestAddFavoriteUrl();
    }

    public void onEventMainThread(FindCommentAndReplyEvent.DeleteReplyEvent event) {
        // Deletion always uses release type 2 with the id of the reply carried by the event.
        deleteReply(2, event.getReplyList().getReplyID());
    }

    public void onEventMainThread(FindCommentAndReplyEvent.OnNewIntentEvent event) {
        Object o = event.getObject();
        umClickUpdate(o);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clearReplyEtContent() {
        ffcsReplyContentEt.setText("");
    }

    public String getReplyContent() {
        // The text is trimmed, so input made only of spaces comes back as an empty string.
        return ffcsReplyContentEt.getText().toString().trim();
    }

}
