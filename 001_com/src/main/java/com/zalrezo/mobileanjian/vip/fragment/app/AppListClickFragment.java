/*
 * The app-list page for click scripts: after the parent's loadData, it sets the click script type
 * and the my-game title.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

public class AppListClickFragment extends AppListFragment {

    @Override
    public void loadData() {
        super.loadData();
        scriptType = ScriptType.CLICK;
        titleResId = R.string.head_my_game;
    }
}
