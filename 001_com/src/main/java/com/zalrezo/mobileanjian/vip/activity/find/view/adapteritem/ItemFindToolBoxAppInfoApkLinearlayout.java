/*
 * Shows one script or app entry with an app download view. setData fills name, description,
 * author, time and comment count, and shows the download view only for downloadable scripts. While
 * attached, the row listens on the default EventBus for three string events matched against this
 * script's package or download path, and passes each match to the download view. setData must run
 * before any event arrives, because every handler reads script.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.ScriptAppDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;

import app.find.holder.GameHolders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ItemFindToolBoxAppInfoApkLinearlayout extends LinearLayout {

    public Context context;

    public RoundImageView iconView;
    public TextView nameView, descView, authorView, timeView, commentCountView;
    public ScriptAppDownloadView downloadButton;

    public ScriptList script;

    public ItemFindToolBoxAppInfoApkLinearlayout(Context context) {
        this(context, null);
    }

    public ItemFindToolBoxAppInfoApkLinearlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindToolBoxAppInfoApkLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_tool_box_app_info_apk, this);

        iconView = (RoundImageView) findViewById(R.id.iftbaia_ImgUrl);
        nameView = (TextView) findViewById(R.id.iftbaia_ScriptName);
        downloadButton = (ScriptAppDownloadView) findViewById(R.id.iftbaia_down_btn);
        descView = (TextView) findViewById(R.id.iftbaia_ScriptDesc);
        authorView = (TextView) findViewById(R.id.iftbaia_ScriptAuthor);
        timeView = (TextView) findViewById(R.id.iftbaia_RealseTime);
        commentCountView = (TextView) findViewById(R.id.iftbaia_CommentCount);
    }

    public void setData(ScriptList script) {
        this.script = script;

        nameView.setText(this.script.getScriptName());
        descView.setText(this.script.getScriptDesc());
        authorView.setText(this.script.getScriptAuthor());
        timeView.setText(this.script.getRealseTime());
        commentCountView.setText("" + this.script.getCommentCount());

        // A CanDownload of 0 hides the button. Any other value shows it and hands it the script so
        // it knows what to fetch.
        if (this.script.getCanDownload() == 0) {
            downloadButton.setVisibility(GONE);
        } else {
            downloadButton.setVisibility(VISIBLE);
            downloadButton.setInfo(this.script);
        }

        ImageLoader.getInstance().displayImage(this.script.getImgUrl(), iconView, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_user_on));
    }

    /**
     * setData never makes these views visible again, so once hidden they stay hidden for this view
     * instance.
     */
    public void hideExtraInfo() {
        timeView.setVisibility(GONE);
        commentCountView.setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits the three handlers to rows that
        // are attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(GameHolders.StringHolder3 stringHolder3) {
        // The event text must equal "package:" followed by the script's package name, so a package
        // com.example.app matches only "package:com.example.app". On a match the button refreshes
        // its state for that package.
        if (("package:" + script.getScriptPackage()).equals(stringHolder3.getText())) {
            downloadButton.refreshState(script.getScriptPackage());
        }
    }

    public void onEventMainThread(GameHolders.StringHolder2 stringHolder2) {
        // Matches on exact equality with the download path; the matching row's button starts its
        // download.
        if (script.getDownPath().equals(stringHolder2.getText())) {
            downloadButton.startDownload();
        }
    }

    public void onEventMainThread(GameHolders.StringHolder4 stringHolder4) {
        // Same package match as StringHolder3, but the button shows the open_app string instead of
        // refreshing its state.
        if (("package:" + script.getScriptPackage()).equals(stringHolder4.getText())) {
            downloadButton.showStatusText(R.string.open_app);
        }
    }
}
