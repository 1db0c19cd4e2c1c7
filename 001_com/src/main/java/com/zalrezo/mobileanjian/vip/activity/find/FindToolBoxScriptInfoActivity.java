/*
 * Hosts the toolbox script-info fragment under a toolbar titled from a string resource id. When a
 * new intent carries a CommentList, it is reposted on EventBus inside an ObjectHolder.
 * configureSoftInput is overridden empty.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxScriptInfoFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;

import app.find.holder.BeanHolders;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class FindToolBoxScriptInfoActivity extends AJJLBasicActivity {

    @Override
    public void broadcast(Object... params) {
        String title = getString((int) params[0]);
        new ToolbarLayouts().addAddAppBar(this, toolbar, title);
    }

    @Override
    public void initViewData() {
        replaceFragment(FindToolBoxScriptInfoFragment.class.getName(), 0, false, null);
    }

    @Override
    public void configureSoftInput() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);
        CommentList commentList = intent.getParcelableExtra(CommentList.class.getName());
        // A missing CommentList extra results in no event.
        if (commentList != null) {
            EventBus.getDefault().post(new BeanHolders.ObjectHolder(commentList));
        }
    }
}
