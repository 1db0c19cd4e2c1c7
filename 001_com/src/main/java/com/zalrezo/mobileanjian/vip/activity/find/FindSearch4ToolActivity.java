/*
 * Hosts the tool search fragment under a search toolbar with no hint argument, and keeps that
 * toolbar's edit text. It is registered on EventBus from initViewData until onDestroy. Each
 * StringHolder event fills the box and moves the cursor to the end.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindSearch4ToolFragment;

import app.find.holder.StringHolders;
import app.toolbar.ToolbarLayouts;
import app.util2.AndroidUtils2;

import de.greenrobot.event.EventBus;

public class FindSearch4ToolActivity extends AJJLBasicActivity {

    public EditText searchEditText;

    @Override
    public void broadcast(Object... params) {
        View viewGroup = new ToolbarLayouts().addFindSearchBar(this, toolbar);
        // This is the only place searchEditText is set, so the event handler depends on broadcast
        // having run first.
        searchEditText = (EditText) viewGroup.findViewById(R.id.fragment_find_search_et);
    }

    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        replaceFragment(FindSearch4ToolFragment.class.getName(), 0, false, null);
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
        String s = holder.getText();
        searchEditText.setText(s);
        // Moving the cursor to the end after setText lets further typing continue after the
        // inserted text.
        AndroidUtils2.moveCursorToEnd(searchEditText);
    }
}
