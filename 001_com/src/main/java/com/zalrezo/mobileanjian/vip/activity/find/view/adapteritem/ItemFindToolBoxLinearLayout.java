/*
 * Shows one recommendation as a plain list row with an image, title, description, release time and
 * size, without download controls or event handling. The two- and three-argument constructors
 * inflate the layout into this view and look up the child views once. setData then copies fields
 * from a RecommendList into them and can be called again to rebind a reused row.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 发现item
 */

public class ItemFindToolBoxLinearLayout extends LinearLayout {

    /**
     * Held so initView can get the LayoutInflater service.
     */
    public Context context;
    public TextView titleView;
    public TextView relaseTimeView;
    public TextView descView;
    public TextView sizeView;
    public ImageView imageView;
    public RecommendList recommend;

    public ItemFindToolBoxLinearLayout(Context context) {
        // 此构造不加载布局
        super(context, null);
    }

    public ItemFindToolBoxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindToolBoxLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_tool_box_layout, this);
        imageView = (ImageView) findViewById(R.id.iftbl_ImgUrl);
        titleView = (TextView) findViewById(R.id.iftbl_Title);
        descView = (TextView) findViewById(R.id.iftbl_Desc);
        relaseTimeView = (TextView) findViewById(R.id.iftbl_RelaseTime);
        sizeView = (TextView) findViewById(R.id.iftbl_Size);
    }

    /**
     * Expects a non-null entry and the views found by initView. The image is requested from the
     * shared ImageLoader, with display options built by ImageLoaderManager from icon_normal_game.
     */
    public void setData(RecommendList recommendList) {
        this.recommend = recommendList;
        titleView.setText(this.recommend.getTitle());
        descView.setText(this.recommend.getDesc());
        relaseTimeView.setText(this.recommend.getRelaseTime());
        sizeView.setText(this.recommend.getSize());
        ImageLoader.getInstance().displayImage(this.recommend.getImgUrl(), imageView,
                ImageLoaderManager
                        .getDisplayImageOptions(R.drawable.icon_normal_game));
    }

}
