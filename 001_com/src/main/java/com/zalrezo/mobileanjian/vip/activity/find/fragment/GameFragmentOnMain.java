/*
 * Main-screen variant of AbnormalGamesFragment. After the parent's initViewData, it shows
 * headTitleLayout, links the avatar in it to the user center, and sends analytics event 1013 both
 * then and whenever a PauseEvent arrives.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.view.View;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.AvatarView;

import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;

/**
 * 主界面游戏
 */

public class GameFragmentOnMain extends AbnormalGamesFragment {
    private static final String TAG = GameFragmentOnMain.class.getSimpleName();
    private AvatarView avatarView;

    @Override
    public void finishViewSetup() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // Runs after super.initViewData() so the parent's setup comes first. The avatar view is looked
        // up inside headTitleLayout.
        headTitleLayout.setVisibility(View.VISIBLE);
        avatarView = (AvatarView) headTitleLayout.findViewById(R.id.user_avatarview_fwgame);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event 1043 labelled with this screen's name, so avatar taps here are counted
                // apart from the boutique screen.
                AppBuriedClickAgent.get().onEvent(getActivity(), 1043, "游戏", "");
                ActivityNavigator.startUserCenterActivity(getActivity());
            }
        });
        AppBuriedClickAgent.get().onEvent(getActivity(), 1013, "游戏", "");
    }

    /**
     * Sends the same 1013 event as initViewData each time a PauseEvent is delivered.
     */
    public void onEventMainThread(ActionEvents.PauseEvent pauseEvent) {
        AppBuriedClickAgent.get().onEvent(getActivity(), 1013, "游戏", "");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
