/*
 * List row that inflates item_basic_user_app into itself and exposes its child views, including a
 * first-letter label, a red point and a VIP icon, as public fields. enterSelectMode hides the
 * arrow and file length, shows the checkbox and then calls the onSelectModeEntered hook so a
 * subclass can adjust the result. exitSelectMode reverses those three visibilities without calling
 * a hook.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

public class ItemUserAppLinearLayout extends LinearLayout {
    public ImageView pointIcon;
    public TextView nameFirstView;
    public TextView nameView;
    public TextView timeView;
    public ImageView nextIcon;
    public ImageView redPointIcon;
    public TextView fileLengthView;
    public ImageView vipIcon;
    public CheckBox checkBox;
    public ImageView titleIcon;
    public RelativeLayout rootLayout;

    public ItemUserAppLinearLayout(Context context) {
        this(context, null);
    }

    public ItemUserAppLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemUserAppLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Lookups run right after inflation; the ids must exist in item_basic_user_app, as callers
        // and subclasses use the fields without null checks.
        inflater.inflate(R.layout.item_basic_user_app, this);
        rootLayout = (RelativeLayout) findViewById(R.id.ibua_root);
        pointIcon = (ImageView) findViewById(R.id.ibua_point);
        nameFirstView = (TextView) findViewById(R.id.ibua_name_first);
        nameView = (TextView) findViewById(R.id.ibua_name);
        timeView = (TextView) findViewById(R.id.ibua_time);
        nextIcon = (ImageView) findViewById(R.id.ibua_next);
        redPointIcon = (ImageView) findViewById(R.id.ibua_red_point);
        fileLengthView = (TextView) findViewById(R.id.ibua_filelength);
        vipIcon = (ImageView) findViewById(R.id.iv_icon_vip);
        checkBox = (CheckBox) findViewById(R.id.ibua_cb);
        titleIcon = (ImageView) findViewById(R.id.ibua_title_icon);
    }

    public void enterSelectMode() {
        nextIcon.setVisibility(GONE);
        fileLengthView.setVisibility(GONE);
        checkBox.setVisibility(VISIBLE);
        onSelectModeEntered();
    }

    /**
     * Empty by default. MyAppItemLinearLayout overrides it to hide the checkbox again for its 未分类
     * entry, which works because the hook runs after the checkbox was made visible.
     */
    public void onSelectModeEntered() {
    }

    /**
     * Leaves redPointIcon, vipIcon and the checkbox's checked state unchanged.
     */
    public void exitSelectMode() {
        nextIcon.setVisibility(VISIBLE);
        fileLengthView.setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
    }
}
