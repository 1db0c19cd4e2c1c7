/*
 * Delivers a list of ScriptList items, an integer code, or a completion signal with no data.
 */
package app.find.callback;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;

import java.util.List;

public interface ScriptListListener {
    void onScriptList(List<ScriptList> list);
    void onScriptCode(int code);
    void onScriptDone();
}
