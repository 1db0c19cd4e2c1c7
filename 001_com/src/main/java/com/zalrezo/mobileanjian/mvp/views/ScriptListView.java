/*
 * Script list view that adds moving a script, adding a recorded one and removing a batch.
 */
package com.zalrezo.mobileanjian.mvp.views;

import com.zalrezo.mobileanjian.models.Script;

import java.util.List;

public interface ScriptListView<T> extends CSListView<T> {

    void moveScript(Script script);

    void addRecordScript(Script script);

    void removeScriptList(List<Script> scriptList);

}
