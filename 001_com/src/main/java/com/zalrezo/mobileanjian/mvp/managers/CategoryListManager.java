package com.zalrezo.mobileanjian.mvp.managers;

import android.os.AsyncTask;

import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.vip.inf.Callback;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

/**
 * The script categories: each is a folder in the script directory. Reading, removing and renaming
 * run off the main thread and report through the callback.
 */
public class CategoryListManager {

    private File getRoot() {
        return new File(PathUtil.getMobileAnjianScriptPath());
    }

    public void getListData(final Callback<List<Category>> callback) {
        new AsyncTask<Void, Void, List<Category>>() {
            @Override
            protected List<Category> doInBackground(Void... params) {
                List<Category> categories = new ArrayList<>();
                File[] folders = getRoot().listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.isDirectory();
                    }
                });
                if (folders != null) {
                    for (File folder : folders) {
                        categories.add(new Category(folder));
                    }
                }
                return categories;
            }

            @Override
            protected void onPostExecute(List<Category> categories) {
                callback.onFinish(categories);
            }
        }.execute();
    }

    /** Deletes the folder with the scripts in it. */
    public void removeItem(final Category category, final Callback<Category> callback) {
        new AsyncTask<Void, Void, Category>() {
            @Override
            protected Category doInBackground(Void... params) {
                if (!FileUtils.deleteQuietly(category.getCategoryFile()) && category.getCategoryFile().exists()) {
                    return null;
                }
                return category;
            }

            @Override
            protected void onPostExecute(Category result) {
                if (result == null) {
                    callback.onError();
                } else {
                    callback.onFinish(result);
                }
            }
        }.execute();
    }

    /** Reports {old category, renamed category}, or onError when the folder could not be renamed. */
    public void renameItem(final Category category, final String newName, final Callback<Category[]> callback) {
        new AsyncTask<Void, Void, Category[]>() {
            @Override
            protected Category[] doInBackground(Void... params) {
                File renamed = new File(category.getCategoryFile().getParentFile(), newName);
                if (!category.getCategoryFile().renameTo(renamed)) {
                    return null;
                }
                return new Category[]{category, new Category(renamed)};
            }

            @Override
            protected void onPostExecute(Category[] results) {
                if (results == null) {
                    callback.onError();
                } else {
                    callback.onFinish(results);
                }
            }
        }.execute();
    }

    public Category addCategory(String newFolderName) {
        File folder = new File(getRoot(), newFolderName);
        folder.mkdirs();
        return new Category(folder);
    }
}
