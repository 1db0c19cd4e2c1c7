/*
 * Supplies the last page of a view-pager launch guide that has small tabs along the bottom. The
 * page is inflated from a layout. Tapping its start button logs an analytics event through
 * MobclickAgent and then posts a BackEvent on the default EventBus, so a subscriber elsewhere can
 * leave the guide. Both constructors only pass through to the parent.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zalrezo.mobileanjian.vip.R;
import com.umeng.analytics.MobclickAgent;

import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * 启动图管理：带底部小tab的
 */
public class ViewpagerLaunchGuideTabView extends ViewpagerAndSmallTabView
{
    public ViewpagerLaunchGuideTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ViewpagerLaunchGuideTabView(Context context)
    {
        super(context);
    }

    @Override
    public View getLastView()
    {
        // With a null parent, the layout's own root layout attributes are not applied, so whoever
        // adds the view supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_launch_guide_last, null);
        ((Button) view.findViewById(R.id.vlgl_start_btn)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MobclickAgent.onEvent(v.getContext(), " redian");
                EventBus.getDefault().post(new ActionEvents.BackEvent());
            }
        });
        return view;
    }
}
