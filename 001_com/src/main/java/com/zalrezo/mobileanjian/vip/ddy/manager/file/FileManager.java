/*
 * Browses external storage one directory at a time: currentPath starts at the storage root,
 * forward and back move it, and getCurrentFiles lists the current directory. Each listing starts
 * with a back entry when not at the root, then directories, then files, each group sorted by path.
 * Names starting with "." or ending in ".apk" are skipped. Listings are cached per path for the
 * life of the manager, so later changes on disk are not seen; static helpers clear or collect
 * checked items.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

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

/**
 * 文件管理器
 */

public class FileManager implements BaseManager{

    private Context context;
    /**
     * Read once when the manager is built; isRoot and the back-entry rule compare currentPath to
     * it as an exact string.
     */
    private final String INIT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String currentPath = INIT_PATH;
    private FileComparator fileComparator = new FileComparator();

    /**
     * Keyed by absolute path; no method here removes entries.
     */
    private Map<String, List<FileItem>> fileMap = new HashMap<>();

    public FileManager(Context context) {
        this.context = context;
    }
    public String getCurrentPath() {
        return currentPath;
    }
    public boolean isBack(FileItem fileItem) {
        return fileItem.getFile().getName().equals(BACK_NAME);
    }

    public boolean isRoot() {
        return currentPath.equals(INIT_PATH);
    }

    /**
     * 获取当前目录下所有文件
     */
    public List<FileItem> getCurrentFiles() {
        // Returns the cached list object itself, so changes made to its items, such as checked
        // flags, are still there on the next visit.
        if (fileMap.containsKey(currentPath)) {
            return fileMap.get(currentPath);
        }
        List<FileItem> files = softFileList(new File(currentPath).listFiles());
        fileMap.put(currentPath, files);
        return files;
    }

    private List<FileItem> softFileList(File[] files) {
        List<FileItem> result = new ArrayList<>();
        if (!currentPath.equals(INIT_PATH)) {
            result.add(FileItem.newBack(context));
        }
        List<FileItem> directoryList = new ArrayList<>();
        List<FileItem> fileList = new ArrayList<>();
        // A null array, from an unreadable path or one that is not a directory, yields only the
        // back entry, or an empty list at the root.
        if (null == files) {
            return result;
        }
        for (File file : files) {
            // The ".apk" test is case-sensitive, so a name ending in ".APK" is still listed.
            if (file.getName().startsWith(".") || file.getName().endsWith(".apk")) {
                continue;
            }
            if (file.isDirectory()) {
                directoryList.add(new FileItem(context, file));
            } else {
                fileList.add(new FileItem(context, file));
            }
        }
        Collections.sort(directoryList, fileComparator);
        Collections.sort(fileList, fileComparator);
        result.addAll(directoryList);
        result.addAll(fileList);
        return result;
    }


    public FileManager forward(File file) {
        currentPath = file.getAbsolutePath();
        return this;
    }

    public FileManager back() {
        File file = new File(currentPath);
        // Moves up by path string, e.g. /storage/emulated/0/Download becomes /storage/emulated/0.
        currentPath = file.getParent();
        return this;
    }


    /**
     * SD卡是否加载
     */
    public boolean isSdMounted() {
        return new File(INIT_PATH).exists();
    }

    public static void clearList(List<CheckableItem> itemList) {
        for (CheckableItem item : itemList) {
            item.setChecked(false);
        }
    }

    /**
     * Returns a new list holding the checked items in their input order.
     */
    public static <Checkable extends CheckableItem> List<Checkable> getCheckedList(List<Checkable> itemList) {
        List<Checkable> checkedList = new ArrayList<>();
        for (Checkable item : itemList) {
            if (item.isChecked()) {
                checkedList.add(item);
            }
        }
        return checkedList;
    }

    private static class FileComparator implements Comparator<FileItem> {

        @Override
        public int compare(FileItem lhs, FileItem rhs) {
            // File.compareTo orders by the full path string, which on Android compares
            // case-sensitively.
            return lhs.getFile().compareTo(rhs.getFile());
        }

        @Override
        public boolean equals(Object object) {
            return hashCode() == object.hashCode();
        }
    }

    public static final String BACK_NAME = "back";

}
