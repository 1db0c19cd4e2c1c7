/*
 * Hosts the toolbox app-info fragment under a toolbar titled with the String in params[0]. When a
 * new intent carries a RecommendList, it is reposted on EventBus inside a RecommendListHolder.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxAppInfoFragment;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;

import app.find.holder.GameHolders;
import app.toolbar.ToolbarLayouts;

import de.greenrobot.event.EventBus;

public class FindToolBoxAppInfoActivity extends AJJLBasicActivity {
    /**
     * The tag is the fragment's simple class name, while replaceFragment is given the fully
     * qualified name.
     */
    public static final String FRAGMENT_TAG = FindToolBoxAppInfoFragment.class.getSimpleName();


    @Override
    public void broadcast(Object... params) {
        String title = (String) params[0];
        new ToolbarLayouts().addAddAppBar(this, toolbar, title);
    }

    @Override
    public void initViewData() {
        replaceFragment(FindToolBoxAppInfoFragment.class.getName(), 0, false, null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets later getIntent calls see its extras.
        setIntent(intent);
        RecommendList recommendList = intent.getParcelableExtra(RecommendList.class.getName());
        // An intent without a RecommendList extra posts nothing.
        if (recommendList != null) {
            EventBus.getDefault().post(new GameHolders.RecommendListHolder(recommendList));
        }
    }
}
