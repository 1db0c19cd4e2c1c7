/*
 * Callback contract through which a view receives script list results: a list of scripts, an empty
 * state, or a refresh request.
 */
package app.find.callback2;

import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;

import java.util.List;

public interface ScriptListCallback {
    void showScripts(List<ScriptList> scriptLists);
    void showEmpty();
    void refresh();
}
