/*
 * Shows one game's details at the top of a tool-box page: setContentToUpdateView copies a GameInfo
 * into the inflated views, a horizontal RecyclerView of image URLs and a download button. While
 * attached to a window, the view is subscribed to EventBus and has a DownloadSuccessReceive
 * registered. Its four onEventMainThread handlers compare an event's text with the game's download
 * path, or with "package:" plus its package name, and then update the button or the download
 * count. setContentToUpdateView must run before any such event arrives, since every handler reads
 * gameInfo.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindToolBoxAppInfoHeadRecyclerViewAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.GameInfo;
import com.zalrezo.mobileanjian.vip.activity.find.receive.DownloadSuccessReceive;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter.RecycleLinearLayoutManager;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.find.holder.GameHolders;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具盒游戏Head
 */

public class FindToolBoxAppInfoHeadView extends LinearLayout {

    public ImageView gameImageView;   //游戏图标
    public TextView gameNameView; //游戏名称
    public TextView gameSizeView; //游戏尺寸
    public TextView gameDescView; //游戏描述
    public TextView releaseTimeView;  //游戏发布时间
    public GameDownloadView downloadButton;   //下载
    public TextView downCountView;    //下载次数

    public Context context;

    /**
     * Set only by setContentToUpdateView and read by all four event handlers, which dereference it
     * without a null check.
     */
    public GameInfo gameInfo;

    public RecycleLinearLayoutManager layoutManager;    //布局管理器
    public RecyclerView tabRecycler;    //recylerView
    public FindToolBoxAppInfoHeadRecyclerViewAdapter tabAdapter;
    /**
     * A new receiver is created on each attach and unregistered on detach, so each register call
     * is paired with one unregister.
     */
    public DownloadSuccessReceive downloadReceiver; //下载成功的广播接收器
    public FindToolBoxAppInfoHeadView(Context context) {
        this(context,null);
    }

    public FindToolBoxAppInfoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindToolBoxAppInfoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with a null root drops the layout's own root params, so the params built below
        // set the width, height and centering.
        View view = LayoutInflater.from(context).inflate(R.layout.view_find_tool_box_app_info_head_view, null);
        LayoutParams p = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        p.gravity = Gravity.CENTER;
        addView(view, p);
        gameImageView = (ImageView) findViewById(R.id.vftbaih_ImgUrl);
        gameNameView = (TextView) findViewById(R.id.vftbaih_GameName);
        gameSizeView = (TextView) findViewById(R.id.vftbaih_GameSize);
        gameDescView = (TextView) findViewById(R.id.vftbaih_GameDesc);
        releaseTimeView = (TextView) findViewById(R.id.vftbaih_RelaseTime);
        downloadButton = (GameDownloadView) findViewById(R.id.vftbaih_down_btn);
        downCountView = (TextView) findViewById(R.id.vftbaih_DownCount);
        //初始化 tabRecycler & adapter
        tabRecycler = (RecyclerView) findViewById(R.id.vftbaih_recylerview_tab_view);
        // Holds a horizontal list of image URLs; the adapter starts empty and is filled in
        // setContentToUpdateView.
        layoutManager = new RecycleLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        tabRecycler.setLayoutManager(layoutManager);
        tabAdapter = new FindToolBoxAppInfoHeadRecyclerViewAdapter(context);
        // 设置item动画
        tabRecycler.setItemAnimator(new DefaultItemAnimator());
        tabRecycler.setAdapter(tabAdapter);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //EventBus 注册
        EventBus.getDefault().register(this);
        // 注册下载成功的广播
        downloadReceiver = new DownloadSuccessReceive();
        // The intent action is the receiver's fully qualified class name, so only broadcasts sent
        // with that exact action reach it.
        context.registerReceiver(downloadReceiver,new IntentFilter(DownloadSuccessReceive.class.getName()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //EventBus 解注册
        EventBus.getDefault().unregister(this);
        //解注册下载成功的广播
        context.unregisterReceiver(downloadReceiver);
    }

    //刷新下载量
    public void onEventMainThread(GameHolders.StringHolder5 holder){
        // Counts a finished download. When the event text equals this game's download path, the
        // count is raised by one locally and shown again, e.g. 41 becomes 42. The null check keeps
        // equals from being called on a missing path.
        if (gameInfo.getGame().getDownPath() != null
                && gameInfo.getGame().getDownPath().equals(holder.getText())){
            gameInfo.getGame().setDownCount(gameInfo.getGame().getDownCount() + 1);
            downCountView.setText(context.getString(R.string.down_count,gameInfo.getGame().getDownCount()));
        }
    }

    //EventBus回调显示打开状态
    public void onEventMainThread(GameHolders.StringHolder4 holder) {
        // The event text carries a "package:" prefix, so for package a.b only the text
        // "package:a.b" matches.
        if (("package:" + gameInfo.getGame().getGamePackage()).equals(holder.getText())) {
            downloadButton.showButtonText(R.string.open_app);
        }
    }

    //EventBus回调刷新状态
    public void onEventMainThread(GameHolders.StringHolder3 holder) {
        if (("package:" + gameInfo.getGame().getGamePackage()).equals(holder.getText())) {
            downloadButton.refreshStateForPackage(gameInfo.getGame().getGamePackage());
        }
    }

    //EventBus回调开始下载
    public void onEventMainThread(GameHolders.StringHolder2 holder) {
        // Starts the download only for the event whose text is this game's download path.
        if (gameInfo.getGame().getDownPath() != null
                && gameInfo.getGame().getDownPath().equals(holder.getText())) {
            downloadButton.startDownload();
        }
    }

    public void setContentToUpdateView(GameInfo gameInfo){
        this.gameInfo = gameInfo;
        //设置游戏名
        gameNameView.setText(this.gameInfo.getGame().getGameName());
        //设置游戏简介
        gameDescView.setText(this.gameInfo.getGame().getGameDesc());
        //设置游戏发布时间
        releaseTimeView.setText(this.gameInfo.getGame().getRelaseTime());
        //游戏介绍的tab录像
        if (this.gameInfo.getImgList()!=null&&this.gameInfo.getImgList().length > 0) {
            // The adapter takes a List, so the image array is copied into a new ArrayList.
            List<String> list = new ArrayList<>();
            for (String string : this.gameInfo.getImgList()) {
                list.add(string);
            }
            tabRecycler.setVisibility(View.VISIBLE);
            tabAdapter.setImageUrls(list);
        }else {
            // With a null or empty image array, the strip is removed from the layout rather than
            // left blank.
            tabRecycler.setVisibility(View.GONE);
        }
        //设置按钮状态
        if (this.gameInfo.getGame().getCanDownload() == 0) {
            this.downloadButton.setVisibility(GONE);
            gameSizeView.setVisibility(GONE);
            downCountView.setVisibility(GONE);
        } else {
            this.downloadButton.setVisibility(VISIBLE);
            gameSizeView.setVisibility(VISIBLE);
            downCountView.setVisibility(VISIBLE);
            this.downloadButton.setInfo(this.gameInfo.getGame());
        }
        //下载地址为空时不显示大小和下载次数
        if (TextUtils.isEmpty(this.gameInfo.getGame().getDownPath()) ||
                "".equals(this.gameInfo.getGame().getDownPath())) {
            downCountView.setVisibility(GONE);
            gameSizeView.setVisibility(GONE);
        } else {
            downCountView.setVisibility(VISIBLE);
            gameSizeView.setVisibility(VISIBLE);
            //设置次数和大小
            gameSizeView.setText(this.gameInfo.getGame().getGameSize());
            downCountView.setText(context.getString(R.string.down_count,
                    this.gameInfo.getGame().getDownCount()));
        }
        //设置图片
        ImageLoader.getInstance().displayImage(this.gameInfo.getGame().getImgUrl(), gameImageView,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.icon_normal_game));

    }
}
