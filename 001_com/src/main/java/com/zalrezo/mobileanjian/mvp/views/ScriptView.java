/*
 * Callbacks for script work: readMQFile and writeMQFile, removal, rename from an array, a default
 * name per category path, and UI file handling.
 */
package com.zalrezo.mobileanjian.mvp.views;

import android.view.View;

import com.zalrezo.mobileanjian.models.Script;

public interface ScriptView extends BaseView{

    void readMQFile(String parseMQPath);

    void writeMQFile(Script script);

    void scriptRemove(Script s);

    void scriptRename(Script[] data);

    void getScriptDefaultName(String categoryPath);

    void writeUIConfigFile();

    void readUIFile(View view);
}
