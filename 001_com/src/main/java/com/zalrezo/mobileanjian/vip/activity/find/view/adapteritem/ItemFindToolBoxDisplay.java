/*
 * Renders one recommendation in a find list as an ad card with an image, a title and a
 * description. When the entry's jump command is "YX", it also shows a size label and a
 * GameDownloadView, which it feeds a Game built from the entry. setData writes to child views
 * found during inflation, so it needs one of the inflating constructors. While the view is
 * attached to a window it is registered on the default EventBus. A click event carrying a matching
 * package URL starts the download, and uninstall or install events carrying "package:" plus the
 * bound package name refresh the download view or relabel its button.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.Game;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.view.GameDownloadView;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;

import app.find.holder.GameHolders;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 发现item 工具广告
 */

public class ItemFindToolBoxDisplay extends LinearLayout {

    /**
     * Held so initView can get the LayoutInflater service.
     */
    public Context context;
    public TextView titleView;
    public TextView descView;
    public TextView sizeView;
    public ImageView imageView;
    /**
     * Entry last passed to setData. Every event handler compares the incoming text against its
     * package URL or package name.
     */
    public RecommendList recommend;

    public GameDownloadView downloadView;

    /**
     * Holds the size label and the download view. It starts INVISIBLE, so it still takes layout
     * space, and becomes VISIBLE only when setData sees "YX".
     */
    public RelativeLayout downloadModule;

    public ItemFindToolBoxDisplay(Context context) {
        // 此构造不加载布局
        super(context, null);
    }

    public ItemFindToolBoxDisplay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor and the two-argument one inflate the layout and find the child views.
     */
    public ItemFindToolBoxDisplay(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Inflates into this view itself, so the layout's children become children of this
     * LinearLayout and findViewById can reach them.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_find_tool_box_layout, this);
        imageView = (ImageView) findViewById(R.id.iftbl_ImgUrl);
        titleView = (TextView) findViewById(R.id.iftbl_Title);
        descView = (TextView) findViewById(R.id.iftbl_Desc);
        downloadModule = (RelativeLayout) findViewById(R.id.rl_download_module);
        sizeView = (TextView) findViewById(R.id.tv_game_apk_size);
        downloadView = (GameDownloadView) findViewById(R.id.game_download_view);
        downloadModule.setVisibility(INVISIBLE);
    }

    public GameDownloadView getmGameDownload() {
        return downloadView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached, so the download, uninstall and install events below reach
        // this item again after it is re-attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到点击下载事件
     */
    public void onEventMainThread(GameHolders.StringHolder holder) {
        // The null checks cover a click event that arrives before setData or for an entry without
        // a package URL. Only an equal URL starts the download, so every other item ignores the
        // event.
        if (recommend != null && recommend.getGamePackageUrl() != null
                && recommend.getGamePackageUrl().equals(holder.text)) {
            downloadView.startDownload();
        }
    }

    public void setData(RecommendList recommendList) {
        this.recommend = recommendList;
        titleView.setText(this.recommend.getTitle());
        descView.setText(this.recommend.getDesc());
        ImageLoader.getInstance().displayImage(
                this.recommend.getImgUrl(), imageView, ImageLoaderManager
                        .getDisplayImageOptions(R.drawable.icon_normal_game));
        // Only "YX" shows the download area; a missing jump command counts as any other.
        if ("YX".equals(recommendList.getJumpCommand())) {
            downloadModule.setVisibility(VISIBLE);
            sizeView.setText(recommendList.getGamePackageSize());
            // The Game handed to the download view carries type 4. It copies release time, ID,
            // title as name, description, package URL as download path, and package name from the
            // entry.
            Game game = new Game();
            game.setTypeFromData(4);
            game.setRelaseTime(recommendList.getRelaseTime());
            game.setGameID(recommendList.getGameID());
            game.setGameName(recommendList.getTitle());
            game.setGameDesc(recommendList.getDesc());
            game.setDownPath(recommendList.getGamePackageUrl());
            game.setGamePackage(recommendList.getGamePackage());
            downloadView.setInfo(game);
        } else {
            downloadModule.setVisibility(INVISIBLE);
        }
    }

    /**
     * 卸载成功
     */
    public void onEventMainThread(GameHolders.StringHolder3 holder) {
        String msg = "onEventMainThread:FindToolBoxAppInfoEvent.RemoveAppSuccessEvent" + holder.getText();

        // Matches only when the event text equals "package:" plus the bound package name, e.g.
        // "package:com.example.game" for package com.example.game; then the download view
        // recomputes its state for that package.
        if (("package:" + recommend.getGamePackage()).equals(holder.getText())) {
            downloadView.refreshStateForPackage(recommend.getGamePackage());
        }
    }

    /**
     * 安装成功
     */
    public void onEventMainThread(GameHolders.StringHolder4 holder) {
        String msg = "onEventMainThread:FindToolBoxAppInfoEvent.InstallAppSuccessEvent" + holder.getText();

        // Uses the same "package:" match as the uninstall handler. On a match the button text
        // becomes R.string.open_app.
        if (("package:" + recommend.getGamePackage()).equals(holder.getText())) {
            downloadView.showButtonText(R.string.open_app);
        }
    }

}
