/*
 * Hosts the game search fragment under a search toolbar built with hint variant 0, and keeps that
 * toolbar's edit text. It is registered on EventBus from initViewData until onDestroy.
 * StringHolder events fill the box with cursor at the end. configureSoftInput is overridden empty.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearchFWGameFragment;

import app.find.holder.StringHolders;
import app.toolbar.ToolbarLayouts;
import app.util2.AndroidUtils2;

import de.greenrobot.event.EventBus;

public class FindSearchFWGameActivity extends AJJLBasicActivity {

    public EditText searchEditText;

    @Override
    public void broadcast(Object... params) {
        View viewGroup = new ToolbarLayouts().addFindSearchBarWithHint(this, toolbar, 0);
        // searchEditText is set only here, so broadcast must come before any StringHolder event.
        searchEditText = (EditText) viewGroup.findViewById(R.id.fragment_find_search_et);
    }

    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        replaceFragment(FindSearchFWGameFragment.class.getName(), 0, false, null);
    }

    @Override
    public void configureSoftInput() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(StringHolders.StringHolder holder) {
        // A null holder is skipped, leaving the current text unchanged.
        if(holder != null) {
            String s = holder.getText();
            searchEditText.setText(s);
            AndroidUtils2.moveCursorToEnd(searchEditText);
        }
    }
}
