/*
 * Shows a titled row of games, one inflated item per FwGameListInfo with its icon and topic name.
 * A tap on an item first reports through the optional item listener. It then opens a
 * DownloadDialog for that entry's game names if the app may draw over other apps, or an
 * AppOpsDialog asking for that permission if not. The more button forwards to the optional more
 * listener. The view must be built with a MainActivity context, and detaching it cancels pending
 * statistics requests and releases the answer presenter.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.squareup.picasso.Picasso;

import statistics.HoneycombStatistics;
import app.find.presenter.MillionAnswerPresenter;
import app.util2.AlertWindowUtil;
import app.util2.AndroidUtils2;
import app.floatview.dialog.AppOpsDialog;
import app.ui.dialog4.DownloadDialog;

import java.util.List;

/**
 * 横向展示专属辅助游戏的组件
 */
public class FwPairsView extends FrameLayout {
    public LinearLayout moreButton;
    public TextView titleView;

    public LinearLayout container;
    public OnMoreClickListener moreClickListener;

    public OnItemClickListener itemClickListener;

    public MainActivity activity;

    public List<FwGameListInfo> pairsList;

    public View scrollParent;

    public FwPairsView(Context context) {
        this(context,null);
    }

    public FwPairsView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FwPairsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast throws ClassCastException for any other context, so this view can only be
        // created from MainActivity.
        activity = (MainActivity) context;
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HoneycombStatistics.getInstance().cancelRequests();
        MillionAnswerPresenter.getInstance().release();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout directly, so the lookups below find
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.header_find_pairs_view, this);
        scrollParent = findViewById(R.id.ll_scroll_parent);
        titleView = (TextView) findViewById(R.id.tv_item_header_title);
        titleView.setText(R.string.exclusive_assistance);
        moreButton = (LinearLayout) findViewById(R.id.ll_more_game);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(view);
                }
            }
        });
    }

    public void setPairs(final List<FwGameListInfo> pairs) {
        pairsList = pairs;
        //清空父布局
        container = (LinearLayout) findViewById(R.id.ll_layout_container);
        // The row is rebuilt on each call, so a second call replaces the items rather than
        // appending to them.
        container.removeAllViews();
        // pairs must be non-null; an empty list leaves the row empty.
        for (int i=0;i<pairsList.size();i++) {
            // Declared final so each click listener keeps its own entry.
            final FwGameListInfo pair = pairsList.get(i);
            //加载view
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_scroll_view, null, false);
            //找到ImageView
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            //给TextView赋值
            TextView tv = (TextView) view.findViewById(R.id.tv_game_name);
            tv.setText(pair.getTopicName());
            //加载imageView
            if (!TextUtils.isEmpty(pair.getIconUrl())){
                Picasso.with(getContext()).load(pair.getIconUrl()).
                        error(R.drawable.icon_normal_game).placeholder(R.drawable.icon_normal_game).
                        into(imageView);
            }
            //添加父布局中并处理view之间的距离
            container.addView(view);
            // The item gets LinearLayout params only from addView, so this has to come after it;
            // each item then gets a 25dp right margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
            params.setMargins(0,0,AndroidUtils2.dpToPx(getContext(),25.0F),0);
            view.setLayoutParams(params);

            //给每个view设置点击事件
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports position 1 for every item, together with the tapped entry's game
                        // names.
                        itemClickListener.onItemClick(1,pair.getGameNames());
                    }
                    //检测是否拥有  允许在其他app上层显示 权限，如果有则继续，如果没有则跳出亲求窗口
                    if (!AlertWindowUtil.canShowAlertWindow(FwPairsView.this.getContext())) {
                        new AppOpsDialog(FwPairsView.this.getContext(), R.style.Dialog).show();
                    } else {
                        //是否正在打开弹窗
                        if (!DownloadDialog.isInstanceShowing()) {
                            DownloadDialog.show(FwPairsView.this.getContext(), pair.getGameNames());
                        }
                    }
                }
            });

            }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Keeps the inner scroll parent's visibility in step with this view's.
        scrollParent.setVisibility(visibility);
    }

    public void setOnClickMore(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setItemClickStatistics(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick(View v);
    }

    public interface OnItemClickListener{
        void onItemClick(int position,String name);
    }
}
