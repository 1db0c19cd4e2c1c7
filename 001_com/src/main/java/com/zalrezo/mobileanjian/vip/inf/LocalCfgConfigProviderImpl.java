/*
 * Lists config files from one or two directories as LocalCfgConfig entries, each holding the file
 * name, absolute path and a last-modified time string from FileUtils2. The one-path overload scans
 * only the local folder. The two-path overload scans the local folder first, then the cloud
 * folder, and tags only the cloud entries with type 2, so callers can tell the two sources apart
 * by type and by order. Both scans are shallow and keep only regular files. An exception ends the
 * scan early, but the entries gathered before it are still returned.
 */
package com.zalrezo.mobileanjian.vip.inf;

import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;
import com.zalrezo.mobileanjian.vip.utils.SlLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.FileUtils2;

/**
 * 本地配置文件提供者Impl
 */

public class LocalCfgConfigProviderImpl implements ILocalCfgConfigProvider {

    /**
     * Log tag passed to SlLog for each message in this class.
     */
    public static final String TAG = "LocalCfgConfigProviderImpl";

    /**
     * 获取本地配置文件集合
     *
     * @param localPath 本地配置文件存储路径
     */
    @Override
    public List<LocalCfgConfig> getLocalCfgConfigList(String localPath) {
        SlLog.i(TAG, "getLocalCfgConfig --> localCfgFilePath=" + localPath);
        List<LocalCfgConfig> result = new ArrayList<>();
        try {
            // A null localPath makes the File constructor throw NullPointerException, which the
            // catch below turns into an empty list.
            File localCfgFile = new File(localPath);
            // listFiles returns null when the path is not a readable directory, so the null check
            // turns a missing folder into an empty result.
            File[] localFileArray = localCfgFile.listFiles();
            if (null != localFileArray && localFileArray.length > 0) {
                for (int i = 0; i < localFileArray.length; i++) {
                    File itemFile = localFileArray[i];
                    // Subdirectories and other non-file entries are skipped, and nothing is read
                    // recursively.
                    if (itemFile.isFile()) {
                        LocalCfgConfig item = new LocalCfgConfig();
                        String fileLastModifiedTime = FileUtils2.getLastModifiedTime(itemFile);
                        item.setTime(fileLastModifiedTime);
                        item.setName(itemFile.getName());
                        item.setAbsolutePath(itemFile.getAbsolutePath());
                        result.add(item);
                        SlLog.i(TAG, "getLocalCfgConfigList first --> fileLastModifiedTime=" + fileLastModifiedTime);
                        SlLog.i(TAG, "getLocalCfgConfigList first --> name=" + itemFile.getName());
                        SlLog.i(TAG, "getLocalCfgConfigList first --> absolutePath=" + itemFile.getAbsolutePath());
                    }
                }
            }

        } catch (Exception ex) {
            // Failures are logged rather than rethrown, so callers get a list back, possibly
            // empty, instead of an exception.
            ex.printStackTrace();
            SlLog.i(TAG, "getLocalCfgConfigList --> ex=" + ex.getMessage());
        }

        return result;
    }

    /**
     * 获取本地配置文件集合
     *
     * @param localPath 本地配置文件存储路径
     * @param cloudPath 云控配置文件存储路径
     */
    @Override
    public List<LocalCfgConfig> getLocalCfgConfigList(String localPath, String cloudPath) {
        SlLog.i(TAG, "getLocalCfgConfig --> localCfgFilePath=" + localPath + ", cloudCfgFilePath=" + cloudPath);
        List<LocalCfgConfig> result = new ArrayList<>();
        try {
            // Local entries are collected first and get no setType call here; only the cloud
            // entries below are tagged.
            File localCfgFile = new File(localPath);
            File[] localFileArray = localCfgFile.listFiles();
            if (null != localFileArray && localFileArray.length > 0) {
                for (int i = 0; i < localFileArray.length; i++) {
                    File itemFile = localFileArray[i];
                    if (itemFile.isFile()) {
                        LocalCfgConfig item = new LocalCfgConfig();
                        String fileLastModifiedTime = FileUtils2.getLastModifiedTime(itemFile);
                        item.setTime(fileLastModifiedTime);
                        item.setName(itemFile.getName());
                        item.setAbsolutePath(itemFile.getAbsolutePath());
                        result.add(item);
                        SlLog.i(TAG, "getLocalCfgConfigList first --> fileLastModifiedTime=" + fileLastModifiedTime);
                        SlLog.i(TAG, "getLocalCfgConfigList first --> name=" + itemFile.getName());
                        SlLog.i(TAG, "getLocalCfgConfigList first --> absolutePath=" + itemFile.getAbsolutePath());
                    }
                }
            }

            // If cloudPath is null, the File constructor throws here and the local entries already
            // collected are returned. Example: local a.cfg and b.cfg plus cloud c.cfg give three
            // entries: a and b untagged, then c with type 2. The order within each folder follows
            // listFiles, which guarantees none.
            File cloudCfgFile = new File(cloudPath);
            File[] cloudFileArray = cloudCfgFile.listFiles();
            if (null != cloudFileArray && cloudFileArray.length > 0) {
                for (int i = 0; i < cloudFileArray.length; i++) {
                    File itemFile = cloudFileArray[i];
                    if (itemFile.isFile()) {
                        LocalCfgConfig item = new LocalCfgConfig();
                        // 2 = 云控配置
                        item.setType(2);
                        String fileLastModifiedTime = FileUtils2.getLastModifiedTime(itemFile);
                        item.setTime(fileLastModifiedTime);
                        item.setName(itemFile.getName());
                        item.setAbsolutePath(itemFile.getAbsolutePath());
                        result.add(item);
                        SlLog.i(TAG, "getLocalCfgConfigList second --> fileLastModifiedTime=" + fileLastModifiedTime);
                        SlLog.i(TAG, "getLocalCfgConfigList second --> name=" + itemFile.getName());
                        SlLog.i(TAG, "getLocalCfgConfigList second --> absolutePath=" + itemFile.getAbsolutePath());
                    }
                }
            }

        } catch (Exception ex) {
            // An exception from either scan is swallowed, and whatever was added before it is
            // returned.
            ex.printStackTrace();
            SlLog.i(TAG, "getLocalCfgConfigList --> ex=" + ex.getMessage());
        }

        return result;
    }
}
