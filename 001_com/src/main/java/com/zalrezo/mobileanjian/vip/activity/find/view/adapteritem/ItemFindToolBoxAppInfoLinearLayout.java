/*
 * Shows one script entry with a download view, using the same fields and rules as the app row but
 * no EventBus events. setData fills name, description, author, time and comment count, and loads
 * the icon with options built from icon_user_on. The download view shows only when CanDownload is
 * not 0, and then receives the script through setScriptInfo.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.ScriptDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemFindToolBoxAppInfoLinearLayout extends LinearLayout {

    public Context context;

    public RoundImageView iconView;
    public TextView nameView, descView, authorView, timeView, commentCountView;
    public ScriptDownloadView downloadButton;

    public ScriptList script;

    public ItemFindToolBoxAppInfoLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindToolBoxAppInfoLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindToolBoxAppInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_tool_box_app_info, this);

        iconView = (RoundImageView) findViewById(R.id.iftbai_ImgUrl);
        nameView = (TextView) findViewById(R.id.iftbai_ScriptName);
        downloadButton = (ScriptDownloadView) findViewById(R.id.iftbai_down_btn);
        descView = (TextView) findViewById(R.id.iftbai_ScriptDesc);
        authorView = (TextView) findViewById(R.id.iftbai_ScriptAuthor);
        timeView = (TextView) findViewById(R.id.iftbai_RealseTime);
        commentCountView = (TextView) findViewById(R.id.iftbai_CommentCount);
    }

    public void setData(ScriptList script) {
        this.script = script;

        nameView.setText(this.script.getScriptName());
        descView.setText(this.script.getScriptDesc());
        authorView.setText(this.script.getScriptAuthor());
        timeView.setText(this.script.getRealseTime());
        // The empty-string concatenation turns the count into text, because an int given to
        // setText is read as a resource id.
        commentCountView.setText("" + this.script.getCommentCount());

        // Zero hides the download view; any other value shows it and gives it the script, so a
        // recycled row never keeps a button meant for an earlier script.
        if (this.script.getCanDownload() == 0) {
            downloadButton.setVisibility(GONE);
        } else {
            downloadButton.setVisibility(VISIBLE);
            downloadButton.setScriptInfo(this.script, 0);
        }

        ImageLoader.getInstance().displayImage(this.script.getImgUrl(), iconView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }

    /**
     * setData never restores these views, so once hidden they stay hidden for this instance even
     * after it is rebound.
     */
    public void hideExtraInfo() {
        timeView.setVisibility(GONE);
        commentCountView.setVisibility(GONE);
    }
}
