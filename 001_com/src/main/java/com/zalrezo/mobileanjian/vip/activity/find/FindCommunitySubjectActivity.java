/*
 * Hosts the subject fragment and keeps the collect button from the toolbar that broadcast builds.
 * It is registered on EventBus from initViewData until onDestroy. A BooleanHolder event shows or
 * hides the collect button. A new intent carrying a CommentList is reposted on the bus inside an
 * ObjectHolder.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindCommunitySubjectFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.CommentList;

import app.find.holder.BeanHolders;
import app.find.holder.BooleanHolders2;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class FindCommunitySubjectActivity extends AJJLBasicActivity {

    public ImageButton collectButton;

    @Override
    public void broadcast(Object... params) {
        String title = getString((int) params[0]);
        View viewGroup = new ToolbarLayouts().addSubjectBar(this, toolbar, title);
        // collectButton stays null until this runs, so broadcast must come before any
        // BooleanHolder event is delivered.
        collectButton = (ImageButton) viewGroup.findViewById(R.id.afcsl_collect);
    }

    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        replaceFragment(FindCommunitySubjectFragment.class.getName(), 0, false, null);
    }

    @Override
    public void configureSoftInput() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(BooleanHolders2.BooleanHolder holder) {
        if (holder.getFlag()) {
            collectButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the rest of the toolbar does
            // not shift.
            collectButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return these newer extras
        // instead of the launching ones.
        setIntent(intent);
        CommentList commentList = intent.getParcelableExtra(CommentList.class.getName());
        // When the intent has no CommentList extra, nothing is posted.
        if (commentList != null) {
            EventBus.getDefault().post(new BeanHolders.ObjectHolder(commentList));
        }
    }
}
