/*
 * Displays a recommended entry's image, title and description. For entries whose jump command is
 * "YX", it also shows a download module built from the entry's game data. While attached, it
 * listens on EventBus. A start-download event whose URL matches this entry's package URL starts
 * the download. Install or remove events whose package name equals "package:" plus the entry's
 * package update the download view. getmGameDownload hands the download view to callers.
 */
package com.zalrezo.mobileanjian.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class ItemFindToolBoxDisplay extends LinearLayout {
    protected TextView iftblTitle, iftblDesc;
    protected ImageView iftblImgUrl;
    protected Context mContext;

    private RelativeLayout mRlDownloadModule;
    private TextView mTvApkSize;
    private GameDownloadView mGameDownload;
    /**
     * Kept after setData so the event handlers can compare incoming URLs and package names against
     * the bound entry.
     */
    private RecommendList mRecommendList;

    public ItemFindToolBoxDisplay(Context context) {
        this(context, null);
    }

    public ItemFindToolBoxDisplay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindToolBoxDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Registers on attach and unregisters on detach, so events resume after re-attaching.

        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_find_tool_box_layout, this);
        iftblImgUrl = (ImageView) findViewById(R.id.iftbl_ImgUrl);
        iftblTitle = (TextView) findViewById(R.id.iftbl_Title);
        iftblDesc = (TextView) findViewById(R.id.iftbl_Desc);
        mRlDownloadModule = (RelativeLayout) findViewById(R.id.rl_download_module);
        mTvApkSize = (TextView) findViewById(R.id.tv_game_apk_size);
        mGameDownload = (GameDownloadView) findViewById(R.id.game_download_view);
        // INVISIBLE keeps the module's space in the layout; it stays hidden until setData finds a
        // "YX" entry.
        mRlDownloadModule.setVisibility(INVISIBLE);
    }

    public void setData(RecommendList mRecommendList) {
        this.mRecommendList = mRecommendList;
        iftblTitle.setText(this.mRecommendList.getTitle());
        iftblDesc.setText(this.mRecommendList.getDesc());
        ImageLoader.getInstance().displayImage(this.mRecommendList.getImgUrl(),
                iftblImgUrl, ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_normal_game));
        // Only "YX" entries get a download module. A Game object is assembled from the
        // recommendation's fields, because the download view is configured from a Game.
        if (mRecommendList.getJumpCommand().equals("YX")) {
            mRlDownloadModule.setVisibility(VISIBLE);
            mTvApkSize.setText(mRecommendList.getGamePackageSize());
            Game game = new Game();
            game.setTypeFromData(4);
            game.setRelaseTime(mRecommendList.getRelaseTime());
            game.setGameID(mRecommendList.getGameID());
            game.setGameName(mRecommendList.getTitle());
            game.setGameDesc(mRecommendList.getDesc());
            game.setDownPath(mRecommendList.getGamePackageUrl());
            game.setGamePackage(mRecommendList.getGamePackage());
            mGameDownload.setInfo(game);
        } else {
            // Reset explicitly so a reused view bound to a non-"YX" entry does not keep a previous
            // entry's module visible.
            mRlDownloadModule.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Matches on the package URL. The null checks let the handler ignore events that arrive before
     * setData or for entries without a URL.
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.FindStartDownloadEvent event) {
        if (mRecommendList != null && mRecommendList.getGamePackageUrl() != null
                && mRecommendList.getGamePackageUrl().equals(event.url)) {
            mGameDownload.startDownload();
        }
    }

    public void onEventMainThread(FindToolBoxAppInfoEvent.InstallAppSuccessEvent event) {
        Log.e("xys","onEventMainThread:"+"FindToolBoxAppInfoEvent.InstallAppSuccessEvent"+event.getPackageName());
        // The event's package name carries a "package:" prefix, so the stored package is prefixed
        // before comparing. For example, stored "com.example.game" matches
        // "package:com.example.game"; the button then shows the open_app text.
        if (("package:" + mRecommendList.getGamePackage()).equals(event.getPackageName()))
            mGameDownload.showUnDownload(R.string.open_app);
    }

    public void onEventMainThread(FindToolBoxAppInfoEvent.RemoveAppSuccessEvent event) {
        Log.e("xys","onEventMainThread:"+"FindToolBoxAppInfoEvent.RemoveAppSuccessEvent"+event.getPackageName());
        // Same prefixed comparison as the install handler; the unprefixed package name is what
        // goes to the download view.
        if (("package:" + mRecommendList.getGamePackage()).equals(event.getPackageName()))
            mGameDownload.removeAppUpdateView(mRecommendList.getGamePackage());
    }
    public GameDownloadView getmGameDownload() {
        return mGameDownload;
    }
}
