/*
 * Header bar whose collect button shows a post's favorite state, driven by EventBus events rather
 * than direct calls. The view subscribes while attached to a window and unsubscribes on detach, so
 * events posted while it is detached are not seen. An IntHolder event changes only the icon. A
 * BbsHolder event also stores the post's favorite flag.
 */
package com.zalrezo.mobileanjian.vip.activity.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBS;

import app.find.holder.BeanHolders;

import de.greenrobot.event.EventBus;

public class AbSubjectView extends LinearLayout {
    public Context context;
    public ImageButton collectButton;
    /**
     * Last favorite flag taken from a BbsHolder event, where 1 means collected. It starts at 0,
     * and IntHolder events leave it unchanged.
     */
    public int favoriteState;

    public AbSubjectView(Context context) {
        this(context,null);
    }

    public AbSubjectView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AbSubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ab_find_community_subject_layout,this);
        collectButton = (ImageButton) findViewById(R.id.afcsl_collect);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(BeanHolders.IntHolder intHolder){
        int value = intHolder.getIntValue();
        // A value of 0 shows the unselected icon, and any other value, for example 1 or -1, shows
        // the selected one.
        if(value == 0){
            collectButton.setImageResource(R.drawable.head_collect);
        }else{
            collectButton.setImageResource(R.drawable.icon_head_collect_click);
        }
    }

    public void onEventMainThread(BeanHolders.BbsHolder bbsHolder){
        BBS bbs = bbsHolder.getBbs();
        // A null post leaves both the icon and favoriteState as they were.
        if(bbs != null){
            favoriteState = bbs.getIsFavorite();
            if(bbs.getIsFavorite() == 1){
                collectButton.setImageResource(R.drawable.icon_head_collect_click);
            }else{
                collectButton.setImageResource(R.drawable.head_collect);
            }
        }
    }
}
