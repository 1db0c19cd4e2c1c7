/*
 * Builds check boxes from a JSON description just as the inherited parser does, then tints each
 * one with the app's blue color resource before returning it, so every parsed check box matches
 * the app theme.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.util.JsonReader;
import android.widget.CheckBox;

import com.zalrezo.mobileanjian.ipc.uip.DefaultUipJsonParser;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.MDTintUtil;

import java.io.IOException;

public class AnjianUipJsonParser extends DefaultUipJsonParser {


    public AnjianUipJsonParser(Context context) {
        super(context);
    }

    @Override
    public CheckBox parseCheckBox(JsonReader reader) throws IOException {
        CheckBox checkBox = super.parseCheckBox(reader);
        MDTintUtil.checkBoxTint(checkBox, mContext.getResources().getColor(R.color.blue_app));
        return checkBox;
    }
}
