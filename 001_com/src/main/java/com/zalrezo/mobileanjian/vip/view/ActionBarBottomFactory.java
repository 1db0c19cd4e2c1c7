/*
 * Attaches click handlers to the buttons of two bottom-bar layouts, turning each tap into one
 * operate call with a fixed operation. It also swaps the bar's content by inflating a layout
 * resource. The layout objects must already hold their button views, since their fields are used
 * directly. The listener is captured by every handler, so a single listener receives all
 * operations of a bar.
 */
package com.zalrezo.mobileanjian.vip.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.callback.ActionBarListener;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;

/**
 * Wires bottom action bar buttons to one ActionBarListener callback, each button passing its own
 * ActionBarOperaEnum value.
 */
public class ActionBarBottomFactory
{
    /**
     * 改名，移动，删除
     *
     * @param layout
     */
    public void initActionbarForRMD(ActionBarBottomRMDLayout layout, final ActionBarListener actionBarOpera)
    {
        // Each handler only reports its operation and keeps no state, so repeated taps produce
        // repeated callbacks.
        layout.renameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                actionBarOpera.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        layout.moveView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                actionBarOpera.onOperate(ActionBarOperaEnum.MOVE);
            }
        });
        layout.deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                actionBarOpera.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
    }

    /**
     * 重命名跟删除
     *
     * @param layout
     */
    public void initActionbarForRD(ActionBarBottomRDLayout layout, final ActionBarListener actionBarOpera)
    {
        // This variant has no move button, so only RENAME and DELETE can reach the listener.
        layout.renameView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                actionBarOpera.onOperate(ActionBarOperaEnum.RENAME);
            }
        });
        layout.deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                actionBarOpera.onOperate(ActionBarOperaEnum.DELETE);
            }
        });
    }

    /**
     * s is a layout resource id; removing the old children first leaves the parent holding exactly
     * one bar after each call.
     */
    public void initBottomActionbar(Context context, LinearLayout parentlayout, int s)
    {
        parentlayout.removeAllViews();
        // Inflating with a null root drops the XML root's layout params; the addView call below
        // supplies MATCH_PARENT width and height instead.
        View vforbar = LayoutInflater.from(context).inflate(s, null);
        parentlayout.addView(vforbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }
}
