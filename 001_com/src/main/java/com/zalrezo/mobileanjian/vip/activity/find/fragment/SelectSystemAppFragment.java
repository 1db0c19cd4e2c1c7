/*
 * Fills the second pager page from ScriptRunManager.selectedApps. It registers on EventBus for the
 * lifetime of the fragment and refills on a ModeEvent of type 2. Unlike the other page, it shows
 * no empty state when the list is null or empty.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class SelectSystemAppFragment extends SelectAppTypeBaseFragment {


    @Override
    public void initViewData() {
        EventBus.getDefault().register(this);
        if (null != ScriptRunManager.getInstance().selectedApps && ScriptRunManager.getInstance().selectedApps.size() > 0) {
            populateApps(ScriptRunManager.getInstance().selectedApps);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ActionEvents.ModeEvent event) {
        if (event.getType() == 2) {
            populateApps(ScriptRunManager.getInstance().selectedApps);
        }
    }

}
