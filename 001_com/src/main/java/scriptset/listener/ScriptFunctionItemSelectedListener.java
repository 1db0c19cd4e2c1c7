/*
 * Forwards selection events to the fragment. A selected position goes to
 * ScriptFunctionFragemnt.onItemSelectedOf, while clearing the selection does nothing beyond
 * fetching the log tag.
 */
package scriptset.listener;

import android.view.View;
import android.widget.AdapterView;

import com.zalrezo.mobileanjian.vip.fragment.scriptset.ScriptFunctionFragemnt;

/**
 * 描述:脚本附加功能选择相关事件的处理
 */
public class ScriptFunctionItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ScriptFunctionFragemnt fragment;

    public ScriptFunctionItemSelectedListener(ScriptFunctionFragemnt fragemnt) {
        this.fragment = fragemnt;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ScriptFunctionFragemnt.getLogTag();
        String message = "setOnItemSelectedListener --> onItemSelected position=" + position;
        // Only the position is passed on. The parent, the row view and the id are not used.
        ScriptFunctionFragemnt.onItemSelectedOf(fragment, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        ScriptFunctionFragemnt.getLogTag();
    }
}
