/*
 * Hosts FindFWAuxiliaryLibraryFragment as the page content under a back-button toolbar, whose
 * title comes from the first toolbar argument.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindFWAuxiliaryLibraryFragment;
import app.toolbar.ToolbarLayouts;

public class FindFWAuxiliaryLibraryActivity extends AJJLBasicActivity {


    @Override
    public void initDataAfterView() {
        replaceFragment(FindFWAuxiliaryLibraryFragment.class.getName(), 0, false, null);
    }

    @Override
    public void initToolbar(Object... objects) {
        // Expects a String at index 0; a missing or non-string first argument throws.
        String title= (String) objects[0];
        new ToolbarLayouts().addBackTitleBar(this, toolbar,title);
    }
}
