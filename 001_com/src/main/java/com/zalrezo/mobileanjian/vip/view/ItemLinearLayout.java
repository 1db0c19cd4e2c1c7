/*
 * List row that inflates item_basic_my_game_ into itself and exposes its child views as public
 * fields. Switching between normal and select mode only changes visibilities: select mode hides
 * the arrow, file length and share views and shows the checkbox, and exit restores them.
 * Subclasses can hook in through onViewsInitialized, called once every field is set, and
 * onSelectModeEntered, called after the select-mode visibilities are applied.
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

public class ItemLinearLayout extends LinearLayout {
    public ImageView pointIcon;
    public TextView nameView;
    public TextView timeView;
    public ImageView nextIcon;
    public TextView fileLengthView;
    public CheckBox checkBox;
    public ImageView titleIcon;
    public RelativeLayout rootLayout;
    public TextView gameNameView;
    public TextView shareView;

    public ItemLinearLayout(Context context) {
        this(context, null);
    }

    public ItemLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so the lookups below find its children; every id
        // must exist in item_basic_my_game_, because the mode methods use the fields without null
        // checks.
        inflater.inflate(R.layout.item_basic_my_game_, this);
        rootLayout = (RelativeLayout) findViewById(R.id.ibmg_root);
        pointIcon = (ImageView) findViewById(R.id.ibmg_point);
        nameView = (TextView) findViewById(R.id.ibmg_name);
        timeView = (TextView) findViewById(R.id.ibmg_time);
        nextIcon = (ImageView) findViewById(R.id.ibmg_next);
        fileLengthView = (TextView) findViewById(R.id.ibmg_filelength);
        checkBox = (CheckBox) findViewById(R.id.ibmg_cb);
        titleIcon = (ImageView) findViewById(R.id.ibmg_title_icon);
        gameNameView = (TextView) findViewById(R.id.ibmg_game_name);
        shareView = (TextView) findViewById(R.id.tv_share_script);
        // Called from the constructor chain, so an override runs before the subclass's own
        // constructor body and field initializers.
        onViewsInitialized();
    }

    public void onViewsInitialized() {
    }

    public void enterSelectMode() {
        nextIcon.setVisibility(GONE);
        fileLengthView.setVisibility(GONE);
        checkBox.setVisibility(VISIBLE);
        shareView.setVisibility(GONE);
        // Runs last, so an override can undo any of the visibilities set above.
        onSelectModeEntered();
    }

    public void onSelectModeEntered() {
    }

    /**
     * Unlike enterSelectMode, no hook is called here, and the checkbox's checked state is left
     * unchanged.
     */
    public void exitSelectMode() {
        nextIcon.setVisibility(VISIBLE);
        fileLengthView.setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
        shareView.setVisibility(VISIBLE);

    }

}
