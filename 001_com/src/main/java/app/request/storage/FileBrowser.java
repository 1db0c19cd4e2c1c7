/*
 * Browses external storage one directory at a time. setDirectory and goUp move currentPath, and
 * getItems lists it, building entries on the first visit and serving them from a per-path cache
 * afterwards. Listings hide dot-files and .apk files; below the root a back entry comes first,
 * then directories, then files, each group sorted by path. Static helpers clear or filter the
 * checked flag across item lists.
 */
package app.request.storage;

import android.content.Context;
import android.os.Environment;

import com.zalrezo.mobileanjian.vip.ddy.manager.obs.BaseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileBrowser implements BaseManager {

    public static final String BACK_DIR_NAME = "back";

    public final String rootPath;
    public Context context;
    public String currentPath;
    public NameComparator comparator;
    public Map<String, List<FileItem>> cache;

    public FileBrowser(Context context) {
        this.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        currentPath = rootPath;

        this.context = context;
        comparator = new NameComparator();
        cache = new HashMap<>();
    }

    public FileBrowser setDirectory(File file) {
        currentPath = file.getAbsolutePath();
        return this;
    }

    /**
     * At the filesystem root getParent returns null, which currentPath then holds.
     */
    public FileBrowser goUp() {
        currentPath = new File(this.currentPath).getParent();
        return this;
    }

    /**
     * Nothing in this class clears the cache, so a directory's list stays as first built, even
     * after files are added or removed.
     */
    public List<FileItem> getItems() {
        if (cache.containsKey(currentPath)) {
            return cache.get(currentPath);
        }
        List<FileItem> items = buildItems(new File(this.currentPath).listFiles());
        cache.put(currentPath, items);
        return items;
    }


    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Matches by name only, so a real entry named "back" also counts as the back item.
     */
    public boolean isBackItem(FileItem item) {
        return item.getFile().getName().equals(BACK_DIR_NAME);
    }

    public boolean isAtRoot() {
        return this.currentPath.equals(this.rootPath);
    }

    public boolean rootExists() {
        return new File(this.rootPath).exists();
    }

    private List<FileItem> buildItems(File[] files) {
        List<FileItem> result = new ArrayList<>();
        // The back entry appears only below the storage root.
        if (!this.currentPath.equals(this.rootPath)) {
            result.add(FileItem.createBackItem(this.context));
        }
        List<FileItem> dirItems = new ArrayList<>();
        List<FileItem> fileItems = new ArrayList<>();
        // An unreadable or missing directory yields only the back entry, or an empty list at the
        // root.
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.getName().startsWith(".") || file.getName().endsWith(".apk")) {
                continue;
            }
            if (file.isDirectory()) {
                dirItems.add(new FileItem(this.context, file));
            } else {
                fileItems.add(new FileItem(this.context, file));
            }
        }
        Collections.sort(dirItems, comparator);
        Collections.sort(fileItems, comparator);
        result.addAll(dirItems);
        result.addAll(fileItems);
        return result;
    }

    public static void uncheckAll(List<BaseItem> items) {
        for (BaseItem item : items) {
            item.setChecked(false);
        }
    }

    public static <T extends BaseItem> List<T> filterChecked(List<T> origin) {
        List<T> result = new ArrayList<>();
        for (T item : origin) {
            if (item.isChecked()) {
                result.add(item);
            }
        }
        return result;
    }

    public static class NameComparator implements Comparator<FileItem> {

        @Override
        public int compare(FileItem fileItem, FileItem fileItem2) {
            // File.compareTo compares the abstract path strings lexicographically, which is
            // case-sensitive on Unix-like systems.
            return fileItem.getFile().compareTo(fileItem2.getFile());
        }

        @Override
        public boolean equals(Object other) {
            return this.hashCode() == other.hashCode();
        }
    }
}
