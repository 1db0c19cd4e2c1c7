/*
 * Extends the UIP JSON parser so that each checkbox it builds is tinted with the app's blue color;
 * all other parsing is left to DefaultUipJsonParser.
 */
package app.script.helper;

import android.content.Context;
import android.util.JsonReader;
import android.widget.CheckBox;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.uip.DefaultUipJsonParser;

import app.util2.TintUtils;

import java.io.IOException;

/**
 * 配置悬浮框主题
 */

public class ThemedJsonParser extends  DefaultUipJsonParser {

    public ThemedJsonParser(Context context) {
        super(context);
    }

    @Override
    public CheckBox parseCheckBox(JsonReader reader) throws IOException {
        // The base parser builds the checkbox first, and the tint is applied to that result before
        // it is returned.
        CheckBox checkBox = super.parseCheckBox(reader);
        TintUtils.tintCheckBox(checkBox,this.mContext.getResources().getColor(R.color.blue_app));
        return checkBox;
    }
}
