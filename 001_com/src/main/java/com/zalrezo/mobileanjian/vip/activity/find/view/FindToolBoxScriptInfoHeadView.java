/*
 * Fills the inherited comment-and-reply header with one script's name, description, author, time,
 * reply count, preview images and avatar, and picks which download control to show. commentCount
 * holds the reply count taken from the ScriptInfo, and addCommentCount raises it in place. While
 * attached, the view is on EventBus, and its two handlers match "package:" plus the script package
 * to give the app download control an open label or refresh it. setContentToUpdateView must run
 * first, because both handlers read scriptInfo.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptInfo;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.find.holder.GameHolders;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 脚本头部
 */
public class FindToolBoxScriptInfoHeadView extends FindCommentAndReplyHeadView{
    public ScriptInfo scriptInfo;
    /**
     * Seeded from ScriptInfo.getCommentCount() in setContentToUpdateView; addCommentCount keeps
     * the displayed count in step with it.
     */
    public int commentCount = 0;
    public FindToolBoxScriptInfoHeadView(Context context) {
        this(context,null);
    }

    public FindToolBoxScriptInfoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindToolBoxScriptInfoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**评论数加一并刷新显示*/
    public void addCommentCount() {
        // Uses a pre-increment, so a count of 4 is shown as 5.
        replyCountView.setText(""+(++commentCount));
    }

    /**设置noReplyTipView是否显示*/
    public void setTabVisible(boolean visible){
        // Toggles only the no-reply tip; GONE also frees its space.
        if (visible){
            noReplyTipView.setVisibility(VISIBLE);
        }else {
            noReplyTipView.setVisibility(GONE);
        }
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //EventBus 注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //EventBus 解注册
        EventBus.getDefault().unregister(this);
    }

    //EventBus回调显示打开状态
    public void onEventMainThread(GameHolders.StringHolder4 holder) {
        if (("package:" + scriptInfo.getScriptPackage()).equals(holder.getText())) {
            appDownloadView.showStatusText(R.string.open_app);
        }
    }

    //EventBus回调刷新状态
    public void onEventMainThread(GameHolders.StringHolder3 holder) {
        if (("package:" + scriptInfo.getScriptPackage()).equals(holder.getText())) {
            appDownloadView.refreshState(scriptInfo.getScriptPackage());
        }
    }

    public void setContentToUpdateView(ScriptInfo scriptInfo) {
        this.scriptInfo = scriptInfo;
        titleView.setText(this.scriptInfo.getScriptName());

        contentView.setText(this.scriptInfo.getScriptDesc());

        authorView.setText(this.scriptInfo.getScriptAuthor());

        timeView.setText(this.scriptInfo.getRealseTime());

        // Both branches give the same text: a count of 0 prints "0", and any other value prints
        // its decimal form.
        replyCountView.setText(this.scriptInfo.getCommentCount() == 0 ? "0" :
                this.scriptInfo.getCommentCount() + "");

        commentCount = scriptInfo.getCommentCount();

        //图片链接list
        List<String> imgUrls = new ArrayList<>();

        //设置脚本介绍的tab录像
        if (scriptInfo.getImgList()!=null&&scriptInfo.getImgList().length > 0) {
            for (String string : scriptInfo.getImgList()) {
                imgUrls.add(string);
            }
            tabRecyclerView.setVisibility(View.VISIBLE);
            tabAdapter.setImageUrls(imgUrls);
        }else {
            tabRecyclerView.setVisibility(View.GONE);
        }

        //设置按钮
        if (scriptInfo.getScriptPackage().equals(scriptInfo.getScriptName())) {
            //脚本
            scriptDownloadView.setVisibility(VISIBLE);
            scriptDownloadView.setScriptInfo(scriptInfo,0);
            // In the script branch, a canDownload of 0 hides both controls; otherwise the app
            // control keeps whatever visibility it had before.
            if (scriptInfo.getCanDownload()==0){
                scriptDownloadView.setVisibility(GONE);
                appDownloadView.setVisibility(GONE);
            }else {
                scriptDownloadView.setVisibility(VISIBLE);
            }
        }else {
            appDownloadView.setVisibility(VISIBLE);
            appDownloadView.setInfo(scriptInfo);
            if (scriptInfo.getCanDownload()==0){
                appDownloadView.setVisibility(GONE);
            }else {
                appDownloadView.setVisibility(VISIBLE);
            }
        }

        //设置图片
        ImageLoader.getInstance().displayImage(scriptInfo.getImgUrl(), avatarView,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }
}
