/*
 * Backs a script list screen for one category directory: initListData and moveScript go through a
 * ScriptListManager built from that directory, while removal, batch removal, renaming and writing
 * recorded scripts go through a ScriptManager. Each operation forwards the manager's callback
 * result to the matching ScriptListView method. Only initListData shows a loading indicator, and
 * on error every other operation leaves the view untouched.
 */
package com.zalrezo.mobileanjian.mvp.presenters;

import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.mvp.managers.ScriptListManager;
import com.zalrezo.mobileanjian.mvp.managers.ScriptManager;
import com.zalrezo.mobileanjian.mvp.views.ScriptListView;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;

import java.io.File;
import java.util.List;

public class ScriptListPresenter implements CSListPresenter<Script> {
    private ScriptListView mScriptListView;
    private ScriptView mScriptView;
    private ScriptListManager mScriptListManager;
    private ScriptManager mScriptManager;

    /**
     * The category File is set only here, so the list manager reads that one directory for the
     * presenter's whole lifetime; another category needs a new presenter.
     */
    public ScriptListPresenter(ScriptListView scriptListView, ScriptView scriptView, File category) {
        mScriptListView = scriptListView;
        mScriptView = scriptView;
        mScriptListManager = new ScriptListManager(category);
        mScriptManager = new ScriptManager();
    }

    @Override
    public void initListData() {
        mScriptListView.showLoading();
        mScriptListManager.getListData(new Callback<List<Script>>() {
            @Override
            public void onFinish(List<Script> result) {
                mScriptListView.hideLoading();
                mScriptListView.setDataList(result);
            }

            @Override
            public void onError() {
                mScriptListView.hideLoading();
            }
        });
    }

    @Override
    public void removeItem(Script script) {
        mScriptManager.scriptRemove(script, new Callback<Script>() {
            @Override
            public void onFinish(Script result) {
                mScriptListView.removeItem(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The view receives the list the manager reports in its callback rather than the list passed
     * in.
     */
    public void removeScrptList(List<Script> scriptList) {
        mScriptManager.scriptRemoveList(scriptList, new Callback<List<Script>>() {
            @Override
            public void onFinish(List<Script> result) {
                mScriptListView.removeScriptList(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void renameItem(Script script, String newName) {
        // The manager reports an array of Scripts, which the view receives as is to update its
        // rows.
        mScriptManager.scriptRename(script, newName, new Callback<Script[]>() {
            @Override
            public void onFinish(Script[] results) {
                mScriptListView.renameItem(results);
            }

            @Override
            public void onError() {

            }
        });
    }

    public void moveScript(Script script, Category category) {
        mScriptListManager.moveScript(script, category, new Callback<Script>() {
            @Override
            public void onFinish(Script result) {
                mScriptListView.moveScript(result);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * The recorded MQ text is written through writeMQFile first, and the script is added to the
     * list only after that write reports success.
     */
    public void addRecordScript(Script script, String MQText) {
        mScriptManager.writeMQFile(script, MQText, new Callback<Script>() {
            @Override
            public void onFinish(Script result) {
                mScriptListView.addRecordScript(result);
            }

            @Override
            public void onError() {

            }
        });
    }
}
