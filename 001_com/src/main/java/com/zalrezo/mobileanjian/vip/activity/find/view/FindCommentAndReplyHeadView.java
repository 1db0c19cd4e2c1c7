/*
 * Header view for a community post's detail list. It inflates the head layout into itself and
 * keeps public references to the avatar, title, content, author, time, reply-count and no-reply
 * tip views, the two download buttons, and a horizontal image strip. The strip gets its layout
 * manager, animator and adapter here, so subclasses only fill in data.
 * FindCommunitySubjectHeadView does this by passing image urls to tabAdapter. All lookups happen
 * in the constructor, so every field is set before any caller can reach it.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindToolBoxAppInfoHeadRecyclerViewAdapter;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.RecycleLinearLayoutManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

public class FindCommentAndReplyHeadView extends LinearLayout {

    public Context context;
    public RoundImageView avatarView;
    public TextView titleView;
    public TextView contentView;
    public TextView authorView;
    public TextView replyCountView;
    public TextView timeView;
    public ScriptDownloadView scriptDownloadView;
    public ScriptAppDownloadView appDownloadView;
    public RecyclerView tabRecyclerView;

    public RecycleLinearLayoutManager layoutManager;
    public FindToolBoxAppInfoHeadRecyclerViewAdapter tabAdapter;
    public TextView noReplyTipView;

    public FindCommentAndReplyHeadView(Context context) {
        this(context, null);
    }

    public FindCommentAndReplyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindCommentAndReplyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent and then added with explicit params. The
        // root's own layout params from XML are therefore not used; it fills the width and wraps
        // its height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_find_community_subject_head_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(view, lp);
        avatarView = (RoundImageView) view.findViewById(R.id.vfcshv_AvatarUrl);
        titleView = (TextView) view.findViewById(R.id.vfcshv_BBSTitle);
        scriptDownloadView = (ScriptDownloadView) view.findViewById(R.id.vfcshv_download_script_btn);
        appDownloadView = (ScriptAppDownloadView) view.findViewById(R.id.vfcshv_download_app_btn);
        contentView = (TextView) view.findViewById(R.id.vfcshv_BBSContent);
        authorView = (TextView) view.findViewById(R.id.vfcshv_ReaseUser);
        timeView = (TextView) view.findViewById(R.id.vfcshv_RelaseTime);
        replyCountView = (TextView) view.findViewById(R.id.vfcshv_ReplayCount);
        noReplyTipView = (TextView) view.findViewById(R.id.vfcshv_noreply_tip);

        // This id must exist inside the inflated layout. Otherwise tabRecyclerView is null and the
        // setLayoutManager call below throws.
        tabRecyclerView = (RecyclerView) view.findViewById(R.id.vftbaih_recylerview_tab_view);
        layoutManager = new RecycleLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(layoutManager);

        tabAdapter = new FindToolBoxAppInfoHeadRecyclerViewAdapter(context);
        tabRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tabRecyclerView.setAdapter(tabAdapter);
        //空方法
        replyCountView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
