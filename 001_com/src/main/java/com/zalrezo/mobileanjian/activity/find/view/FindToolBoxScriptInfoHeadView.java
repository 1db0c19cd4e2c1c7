/*
 * Fills the shared header with a script or app entry. setContentToUpdateView copies the name,
 * description, author, time and comment count, shows the image strip when there are images, and
 * chooses which download button to show. While attached, the view is registered on the default
 * EventBus, and its onEventMainThread handlers update the app button when a package is installed
 * or removed. The handlers read the stored entry, so they rely on setContentToUpdateView having
 * run first.
 */
package com.zalrezo.mobileanjian.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptInfo;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindToolBoxScriptInfoHeadView extends FindCommentAndReplyHeadView {
    private ScriptInfo mScriptInfo;
    /**
     * Comment counter seeded from the entry's comment count and raised by addReplyCount; for
     * example, 7 becomes 8 after one reply.
     */
    private int repluCount = 0;

    public FindToolBoxScriptInfoHeadView(Context context) {
        this(context, null);
    }

    public FindToolBoxScriptInfoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindToolBoxScriptInfoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentToUpdateView(ScriptInfo scriptInfo) {
        mScriptInfo = scriptInfo;

        vfcshvBBSTitle.setText(mScriptInfo.getScriptName());
        vfcshvBBSContent.setText(mScriptInfo.getScriptDesc());
        vfcshvReaseUser.setText(mScriptInfo.getScriptAuthor());
        vfcshvRelaseTime.setText(mScriptInfo.getRealseTime());
        vfcshvReplayCount.setText((mScriptInfo.getCommentCount() == 0) ? "0" : mScriptInfo.getCommentCount() + "");
        repluCount = mScriptInfo.getCommentCount();
        List<String> imageList = new ArrayList<>();
        if (mScriptInfo.getImgList() != null && mScriptInfo.getImgList().length > 0) {
            for (String string : mScriptInfo.getImgList()) {
                imageList.add(string);
            }
            toolBoxInfoRecyclerView.setVisibility(View.VISIBLE);
            recyclerImageAdapter.setData(imageList);

        } else {
            toolBoxInfoRecyclerView.setVisibility(View.GONE);
        }

        // An entry whose package string equals its name is handled as a script; any other entry is
        // handled as an app. In both branches a canDownload value of 0 hides the chosen button,
        // and any other value leaves it shown.
        if (mScriptInfo.getScriptPackage().equals(mScriptInfo.getScriptName())) {
            //true  脚本

            vfcshvScriptDownloadBtn.setVisibility(View.VISIBLE);
            vfcshvScriptDownloadBtn.setInfo(mScriptInfo, 0);
            if (mScriptInfo.getCanDownload() == 0) {
                vfcshvScriptDownloadBtn.setVisibility(View.GONE);
                vfcshvAppDownloadBtn.setVisibility(View.GONE);
            } else
                vfcshvScriptDownloadBtn.setVisibility(View.VISIBLE);
        } else {
            vfcshvAppDownloadBtn.setVisibility(View.VISIBLE);
            vfcshvAppDownloadBtn.setInfo(mScriptInfo);
            if (mScriptInfo.getCanDownload() == 0) vfcshvAppDownloadBtn.setVisibility(View.GONE);
            else vfcshvAppDownloadBtn.setVisibility(VISIBLE);
        }

        ImageLoader.getInstance().displayImage(mScriptInfo.getImgUrl(), vfcshvAvatarUrl, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }

    /**
     * 是否显示无回复tip
     */
    public void isShowNoReplyTip(boolean show) {
        if (show) noReplayTip.setVisibility(View.VISIBLE);
        else noReplayTip.setVisibility(View.GONE);
    }

    //回复次数加1
    public void addReplyCount() {
        vfcshvReplayCount.setText(++repluCount + "");
    }

    public void onEventMainThread(FindToolBoxAppInfoEvent.InstallAppSuccessEvent event) {
        // Event package names carry a "package:" prefix, so the prefix is added before comparing.
        // Events for other packages are ignored; a match switches the app button to the open-app
        // label.
        if (("package:" + mScriptInfo.getScriptPackage()).equals(event.getPackageName())) {
            vfcshvAppDownloadBtn.showUnDownload(R.string.open_app);
        }
    }

    public void onEventMainThread(FindToolBoxAppInfoEvent.RemoveAppSuccessEvent event) {
        if (("package:" + mScriptInfo.getScriptPackage()).equals(event.getPackageName())) {
            vfcshvAppDownloadBtn.removeAppUpdateView(mScriptInfo.getScriptPackage());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registering on attach and unregistering on detach ties event delivery to the window's
     * lifetime, so a detached header stops receiving install and remove events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }
}
