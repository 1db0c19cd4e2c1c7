/*
 * Shows the app list from the first pager page, filled from ScriptRunManager.installedApps through
 * populateApps in the base class. It registers on EventBus in initViewData and unregisters in
 * onDestroy. Each ModeEvent of type 1 refills the list from the same shared collection.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.state.ScriptRunManager;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

public class SelectManualInstallAppFragment extends SelectAppTypeBaseFragment {

    public static final String TAG2 = SelectManualInstallAppFragment.class.getSimpleName();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViewData() {
        String logMessage = "initDataAfterView --> installAppInfos size=" + installedApps.size();
        EventBus.getDefault().register(this);
        // A non-empty list is displayed; a null or empty list falls through to the empty state
        // below.
        if (null != ScriptRunManager.getInstance().installedApps && ScriptRunManager.getInstance().installedApps.size() > 0) {
            populateApps(ScriptRunManager.getInstance().installedApps);
        }
        if (null == ScriptRunManager.getInstance().installedApps || ScriptRunManager.getInstance().installedApps.size() == 0) {
            showEmpty(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus finds this method by its name and calls it on the main thread; event
     * types other than 1 are ignored.
     */
    public void onEventMainThread(ActionEvents.ModeEvent event) {
        if (event.getType() == 1) {
            populateApps(ScriptRunManager.getInstance().installedApps);
        }
    }
}
