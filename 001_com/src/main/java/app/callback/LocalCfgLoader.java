/*
 * Scans one or two directories and turns each plain file directly inside them into a
 * LocalCfgConfig holding its last-modified time text, name and absolute path. listConfigs covers
 * only the base directory; listConfigsWithCloud covers the base directory first and then the
 * second one, marking the second group with type 2. Neither method recurses into subfolders or
 * throws: any exception is printed and the entries gathered so far are returned.
 */
package app.callback;

import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;

import app.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 本地配置加载器
 */
public class LocalCfgLoader implements LocalCfgSource {
    public static final String TAG = "p";

    /**
     * Never returns null; a missing path, a path that names a file, or an unreadable directory
     * makes listFiles return null, which gives an empty list. Entry order follows listFiles, which
     * promises none.
     */
    @Override
    public List<LocalCfgConfig> listConfigs(String basePath) {
        String log = "getLocalCfgConfig --> localCfgFilePath=" + basePath;
        List<LocalCfgConfig> configList = new ArrayList<LocalCfgConfig>();
        try {
            File local = new File(basePath);
            File[] files = local.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // Directories and other non-file entries are skipped, so configs in nested
                    // folders are not listed.
                    if (file.isFile()) {
                        // Local entries leave type at LocalCfgConfig's default; only the second
                        // directory's entries get type 2.
                        LocalCfgConfig localCfgConfig = new LocalCfgConfig();
                        // 文件修改时间
                        String fileName = FileUtils2.getLastModifiedTime(file);
                        localCfgConfig.setTime(fileName);
                        localCfgConfig.setName(file.getName());
                        localCfgConfig.setAbsolutePath(file.getAbsolutePath());
                        configList.add(localCfgConfig);
                        String timeLog = "getLocalCfgConfigList first --> fileLastModifiedTime=" + fileName;
                        String nameLog = "getLocalCfgConfigList first --> name=" + file.getName();
                        String pathLog = "getLocalCfgConfigList first --> absolutePath=" + file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed; the caller receives whatever was gathered before the
            // exception.
            e.printStackTrace();
            String errorLog = "getLocalCfgConfigList --> ex=" + e.getMessage();
        }
        return configList;
    }

    /**
     * Local entries always come before second-directory entries; a file name present in both
     * directories yields two entries, told apart by type and path.
     */
    @Override
    public List<LocalCfgConfig> listConfigsWithCloud(String basePath, String extBasePath) {
        String log = "getLocalCfgConfig --> localCfgFilePath=" + basePath + ", cloudCfgFilePath=" + extBasePath;
        List<LocalCfgConfig> configList = new ArrayList<LocalCfgConfig>();
        try {
            // A null basePath makes the File constructor throw NullPointerException, which the
            // catch below takes, so the second directory is not scanned either and the result is
            // empty.
            File local = new File(basePath);
            File[] files = local.listFiles();
            int siez=  0;
            if (files != null && files.length > 0) {
                siez = files.length;
                for (int i = 0; i < siez; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        LocalCfgConfig localCfgConfig = new LocalCfgConfig();
                        // 文件修改时间
                        String fileName = FileUtils2.getLastModifiedTime(file);
                        localCfgConfig.setTime(fileName);
                        localCfgConfig.setName(file.getName());
                        localCfgConfig.setAbsolutePath(file.getAbsolutePath());
                        configList.add(localCfgConfig);
                        String timeLog = "getLocalCfgConfigList first --> fileLastModifiedTime=" + fileName;
                        String nameLog = "getLocalCfgConfigList first --> name=" + file.getName();
                        String pathLog = "getLocalCfgConfigList first --> absolutePath=" + file.getAbsolutePath();
                    }
                }
            }
            // Scanned even when the base directory is missing or empty, since a null listing there
            // only skips its loop.
            File cloud = new File(extBasePath);
            File[] cfgFiles = cloud.listFiles();
            if (cfgFiles != null && cfgFiles.length > 0) {
                for (int i = 0; i < cfgFiles.length; i++) {
                    File file = cfgFiles[i];
                    if (file.isFile()) {
                        LocalCfgConfig localCfgConfig = new LocalCfgConfig();
                        // Type 2 is the only field that separates these entries from the local
                        // ones.
                        localCfgConfig.setType(2);
                        // 文件修改时间
                        String fileName = FileUtils2.getLastModifiedTime(file);
                        localCfgConfig.setTime(fileName);
                        localCfgConfig.setName(file.getName());
                        localCfgConfig.setAbsolutePath(file.getAbsolutePath());
                        configList.add(localCfgConfig);
                        String timeLog = "getLocalCfgConfigList second --> fileLastModifiedTime=" + fileName;
                        String nameLog = "getLocalCfgConfigList second --> name=" + file.getName();
                        String pathLog = "getLocalCfgConfigList second --> absolutePath=" + file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorLog = "getLocalCfgConfigList --> ex=" + e.getMessage();
        }
        return configList;
    }

}
