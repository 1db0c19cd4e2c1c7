/*
 * Record-script app list: after registering for events it sets scriptType to RECORD and the record
 * title resource.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

public class AppListRecordFragment extends AppListFragment {

    @Override
    public void loadData() {
        super.loadData();
        scriptType = ScriptType.RECORD;
        titleResId = R.string.head_my_game_record;
    }
}
