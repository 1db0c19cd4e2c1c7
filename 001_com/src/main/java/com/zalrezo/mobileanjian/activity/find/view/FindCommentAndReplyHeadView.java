/*
 * Builds the shared header for a comment-and-reply screen. The constructor chain funnels into
 * initView, which inflates one layout, adds it as the only child and caches its title, content,
 * author, time, reply-count, avatar, tip and download-button views in protected fields. Subclasses
 * fill these fields from their own data model, so initView must finish before any of their setters
 * run, and the constructor makes sure it does. A horizontal RecyclerView with its own adapter
 * shows a strip of images.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FindToolBoxAppInfoHeadRecyclerViewAdapter;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.RecycleLinearLayoutManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

public class FindCommentAndReplyHeadView extends LinearLayout {

    protected Context mContext;

    protected RoundImageView vfcshvAvatarUrl;

    protected TextView vfcshvBBSTitle;

    protected TextView vfcshvBBSContent;

    protected TextView vfcshvReaseUser;

    protected TextView vfcshvRelaseTime;

    protected TextView vfcshvReplayCount;

    protected ScriptDownloadView vfcshvScriptDownloadBtn;

    protected ScriptAppDownloadView vfcshvAppDownloadBtn;

    protected TextView noReplayTip;

    protected FindToolBoxAppInfoHeadRecyclerViewAdapter recyclerImageAdapter;

    protected RecyclerView toolBoxInfoRecyclerView;

    protected RecycleLinearLayoutManager mLayoutManager;

    public FindCommentAndReplyHeadView(Context context) {
        this(context, null);
    }

    public FindCommentAndReplyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance keeps its context and has found its child views
     * before the constructor returns.
     */
    public FindCommentAndReplyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with a null root, so its own root params are dropped. The params
        // built below set the size instead: full width, the height of its content, and centred.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_find_community_subject_head_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(view, layoutParams);
        vfcshvAvatarUrl = (RoundImageView) view.findViewById(R.id.vfcshv_AvatarUrl);
        vfcshvBBSTitle = (TextView) view.findViewById(R.id.vfcshv_BBSTitle);
        vfcshvScriptDownloadBtn = (ScriptDownloadView) view.findViewById(R.id.vfcshv_download_script_btn);
        vfcshvAppDownloadBtn = (ScriptAppDownloadView) view.findViewById(R.id.vfcshv_download_app_btn);
        vfcshvBBSContent = (TextView) view.findViewById(R.id.vfcshv_BBSContent);
        vfcshvReaseUser = (TextView) view.findViewById(R.id.vfcshv_ReaseUser);
        vfcshvRelaseTime = (TextView) view.findViewById(R.id.vfcshv_RelaseTime);
        vfcshvReplayCount = (TextView) view.findViewById(R.id.vfcshv_ReplayCount);
        noReplayTip = (TextView) view.findViewById(R.id.vfcshv_noreply_tip);
        toolBoxInfoRecyclerView = (RecyclerView) view.findViewById(R.id.vftbaih_recylerview_tab_view);
        // The images scroll sideways in one row. The adapter starts empty and gets its list later
        // from a subclass setter.
        mLayoutManager = new RecycleLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        toolBoxInfoRecyclerView.setLayoutManager(mLayoutManager);
        recyclerImageAdapter = new FindToolBoxAppInfoHeadRecyclerViewAdapter(mContext);
        toolBoxInfoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        toolBoxInfoRecyclerView.setAdapter(recyclerImageAdapter);

        vfcshvReplayCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
