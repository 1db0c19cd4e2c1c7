/*
 * Shows one tool entry as a list row built from a BBSList bean. setData puts the title, ReaseUser
 * text in the description slot, time, and ReplayCount in the size slot, and loads the image with
 * the img_file drawable as its option source.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ItemFindSearchToolLinearLayout extends LinearLayout {

    public Context context;

    public ImageView iconView;
    public TextView titleView, descView, timeView, sizeView;

    public BBSList bbs;

    public ItemFindSearchToolLinearLayout(Context context) {
        this(context, null);
    }

    public ItemFindSearchToolLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFindSearchToolLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_find_tool_box_layout, this);

        iconView = (ImageView) findViewById(R.id.iftbl_ImgUrl);
        titleView = (TextView) findViewById(R.id.iftbl_Title);
        descView = (TextView) findViewById(R.id.iftbl_Desc);
        timeView = (TextView) findViewById(R.id.iftbl_RelaseTime);
        sizeView = (TextView) findViewById(R.id.iftbl_Size);
    }

    public void setData(BBSList bbs) {
        this.bbs = bbs;

        titleView.setText(this.bbs.getBBSTitle());
        descView.setText(this.bbs.getReaseUser());
        timeView.setText(this.bbs.getRelaseTime());
        // The empty-string concatenation turns the number into text, because an int passed to
        // setText would be read as a resource id.
        sizeView.setText("" + this.bbs.getReplayCount());

        // The icon loads asynchronously with options built from img_file rather than the user icon
        // the other rows use.
        ImageLoader.getInstance().displayImage(this.bbs.getAvatarUrl(), iconView, ImageLoaderManager.getDisplayImageOptions(R.drawable.img_file));
    }
}
