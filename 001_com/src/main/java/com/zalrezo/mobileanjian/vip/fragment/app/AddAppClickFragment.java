/*
 * The add-app page for click scripts; initScriptType picks ScriptType.CLICK during onCreate.
 */
package com.zalrezo.mobileanjian.vip.fragment.app;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

public class AddAppClickFragment extends AddAppFragment {
    @Override
    public void initScriptType() {
        scriptType = ScriptType.CLICK;
    }
}
