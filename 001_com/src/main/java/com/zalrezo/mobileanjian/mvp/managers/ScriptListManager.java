/*
 * Loads the scripts of one category folder and moves a script's files to another category, with
 * the file work in a background AsyncTask. Each result reaches the caller's Callback in
 * onPostExecute, on the main thread. Listing always uses the category fixed at construction.
 * Moving writes into the category passed with the call.
 */
package com.zalrezo.mobileanjian.mvp.managers;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zalrezo.mobileanjian.constant.EncodingConstants;
import com.zalrezo.mobileanjian.constant.ScriptConstants;
import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.vip.inf.Callback;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The scripts of one category folder: each is read from its name(id).prop file (GBK JSON with
 * "id" and "Name"), and moving one takes all its files to another category.
 */
public class ScriptListManager implements EncodingConstants, ScriptConstants {

    private final Category mCategory;

    public ScriptListManager(File categoryFolder) {
        mCategory = new Category(categoryFolder);
    }

    public void getListData(final Callback<List<Script>> callback) {
        new AsyncTask<Void, Void, List<Script>>() {
            @Override
            protected List<Script> doInBackground(Void... params) {
                List<Script> scripts = new ArrayList<>();
                // The cast picks the FileFilter overload, since SuffixFileFilter also implements
                // FilenameFilter. listFiles returns null when the folder is missing or unreadable,
                // so the caller then gets an empty list.
                File[] propFiles = mCategory.getCategoryFile().listFiles((FileFilter) new SuffixFileFilter(PROP));
                if (propFiles == null) {
                    return scripts;
                }
                Gson gson = new Gson();
                for (File propFile : propFiles) {
                    try {
                        // Gson returns null for an empty file, which the check below skips.
                        Script script = gson.fromJson(FileUtils.readFileToString(propFile, GBK), Script.class);
                        if (script == null) {
                            continue;
                        }
                        script.setPROPFile(propFile);
                        script.setCategory(mCategory);
                        scripts.add(script);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                return scripts;
            }

            @Override
            protected void onPostExecute(List<Script> scripts) {
                callback.onFinish(scripts);
            }
        }.execute();
    }

    /** Moves the script's files into the category's folder and reports the moved script. */
    public void moveScript(final Script script, final Category category, final Callback<Script> callback) {
        new AsyncTask<Void, Void, Script>() {
            @Override
            protected Script doInBackground(Void... params) {
                File folder = category.getCategoryFile();
                File[] files = {script.getATCFile(), script.getUIFile(), script.getMQFile(), script.getRTDFile(), script.getPROPFile()};
                try {
                    for (File file : files) {
                        // Companion files that don't exist are skipped, so a script with only some
                        // of these files still moves.
                        if (file.exists()) {
                            // With createDestDir true, a missing target folder is created. If a
                            // move throws, files moved before it stay in the new folder.
                            FileUtils.moveFileToDirectory(file, folder, true);
                        }
                    }
                    // The caller's script is cloned, not changed. The clone gets the prop file's
                    // new path and the new category.
                    Script moved = script.clone();
                    moved.setPROPFile(new File(folder, script.getPROPFile().getName()));
                    moved.setCategory(category);
                    return moved;
                } catch (IOException | CloneNotSupportedException e) {
                    e.printStackTrace();
                    // Null tells onPostExecute to report onError instead of onFinish.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Script moved) {
                if (moved == null) {
                    callback.onError();
                } else {
                    callback.onFinish(moved);
                }
            }
        }.execute();
    }
}
