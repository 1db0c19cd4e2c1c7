/*
 * Builds the names, cloud object keys and on-device paths used to store per-script configuration
 * files, kept apart per account. Every path and key method reads the stored UserInfo from the
 * "share_file_name" store. It uses that UserID, or the VisitorManager visitor code when none is
 * stored, as the per-user folder, so local and cloud copies of one configuration sit under the
 * same user and script names. Configuration names carry an 8-character suffix made of "(", six
 * shuffled characters and ")". getFinalConfigurationName adds it, and
 * getConfigurationNameFixedPart and getDealConfigurationName split it back off using the same
 * length and bracket test. Exceptions inside each builder are caught and printed, and the method
 * returns its starting value instead of throwing.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.vip.model.bean.UserInfo;

import app.util2.AndroidUtils2;
import app.util2.PathUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 脚本配置管理器
 */
public class ScriptCfgConfigurationManager {
    public static final String TAG = "ScriptCfgConfigurationManager";

    /**
     * 保存到本地
     */
    public static final int SAVE_TO_LOCAL = 100;
    /**
     * 上传云端
     */
    public static final int UPLOAD_TO_CLOUD = 101;

    /**
     * 配置文件根目录名称
     */
    public static final String CFG_CONFIG_DIR = "CfgConfig";
    /**
     * 本地目录
     */
    public static final String LOCAL_DIR = "Local";
    /**
     * 云端目录
     */
    public static final String CLOUD_DIR = "Cloud";

    /**
     * 云端配置文件根目录名称
     */
    public static final String A_LI_CLOUD_CFG_CONFIG_DIR = "CfgConfig";
    /**
     * 云端配置子目录名称
     */
    public static final String A_LI_CLOUD_CFG_CONFIG_NAME = "Android";


    /**
     * 配置文件最大个数
     */
    public static final int SCRIPT_CFG_CONFIG_MAXIMUM = 10;
    /**
     * 配置文件名称固定后缀的字符来源
     */
    public static final String[] GENERATE_SOURCE = new String[]{
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    };
    /**
     * 长度36
     */
    public static final int STR_LEN = GENERATE_SOURCE.length;

    public String string;

    public static ScriptCfgConfigurationManager instance;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static ScriptCfgConfigurationManager get() {
        if (instance == null) {
            synchronized (ScriptCfgConfigurationManager.class) {
                if (instance == null) {
                    instance = new ScriptCfgConfigurationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 组合文件对应的云端对象key
     *
     * @param context
     * @param basePath 相对路径
     * @param bucketId 云端对象key前缀
     * @return 云端对象key
     */
    public String combineObjectKey(final Context context, final String bucketId, final String basePath) {
        // Starts from bucketId so that, if anything below throws, the caller still gets the bare
        // prefix instead of null.
        String objectKey = bucketId;
        try {
            // A null result means no logged-in user, which switches the user folder to the visitor
            // code below; every path and key method of this class repeats the same lookup and
            // fallback.
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            // bucketId is appended with no separator after it, so it must already end in one; for
            // example bucketId "b/", UserID 42 and basePath "Game/Cfg(3K9A0Z)" give
            // "b/CfgConfig/Android/42/Game/Cfg(3K9A0Z)".
            sb.append(bucketId);
            sb.append(get().A_LI_CLOUD_CFG_CONFIG_DIR).append(File.separator);
            sb.append(get().A_LI_CLOUD_CFG_CONFIG_NAME).append(File.separator);
            if (userInfo != null) {
                sb.append(userInfo.UserID).append(File.separator);
            } else {
                sb.append(VisitorManager.get().getVisitorCode(context)).append(File.separator);
            }
            // basePath is appended as is, directly after the user folder's separator, so it must
            // be relative and have no leading separator.
            sb.append(basePath);
            objectKey = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectKey;
    }

    /**
     * 组合文件对应的云端对象key
     *
     * @param context
     * @param bucketId
     * @param scriptName    脚本名称
     * @param combineConfig 配置名称
     * @return 云端对象key
     */
    public String combineObjectKey(final Context context, final String bucketId, final String scriptName, final String combineConfig) {
        String objectKey = bucketId;
        try {
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(bucketId);
            sb.append(get().A_LI_CLOUD_CFG_CONFIG_DIR).append(File.separator);
            sb.append(get().A_LI_CLOUD_CFG_CONFIG_NAME).append(File.separator);
            if (userInfo != null) {
                sb.append(userInfo.UserID).append(File.separator);
            } else {
                sb.append(VisitorManager.get().getVisitorCode(context)).append(File.separator);
            }
            // Same key layout as the basePath overload, but the script folder and configuration
            // name are joined here: bucketId "b/", visitor code "V1", script "Game" and config
            // "Cfg" give "b/CfgConfig/Android/V1/Game/Cfg".
            sb.append(scriptName).append(File.separator).append(combineConfig);
            objectKey = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectKey;
    }

    /**
     * 获取配置名称生成的固定部分
     *
     * @param combineConfig
     * @return
     */
    public String getConfigurationNameFixedPart(String combineConfig) {
        // Stays null unless the suffix test below passes, so "(3K9A0Z)" of exactly 8 characters,
        // or "Cfg[3K9A0Z]", also yields null.
        String fixedPart = null;
        try {
            // Only names longer than the 8-character suffix "(XXXXXX)" are split, e.g.
            // "Cfg(3K9A0Z)" gives "(3K9A0Z)". The name must end with ")" and have "(" 8
            // characters from the end. Null input is caught and returns null.
            if (combineConfig.length() > 8) {
                if (combineConfig.charAt(combineConfig.length() - 8) == '(' && combineConfig.endsWith(")")) {
                    fixedPart = combineConfig.substring(combineConfig.length() - 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fixedPart;
    }


    /**
     * 获取实际的配置名称：在原名称上添加后缀6个字符
     *
     * @param oldConfigurationName
     * @return
     */
    public String getFinalConfigurationName(String oldConfigurationName) {
        // The result always has the form the two splitting methods recognise: "Cfg" becomes, for
        // example, "Cfg(3K9A0Z)", 11 characters with "(" 8 from the end. An empty old name gives
        // only 8 characters, which those methods do not split because they need more than 8.
        return oldConfigurationName + "(" + generateByShuffle() + ")";
    }

    /**
     * 获取处理之后的aliyun配置文件名称
     *
     * @param combineConfig
     * @return
     */
    public String getDealConfigurationName(String combineConfig) {
        try {
            // Inverse of getFinalConfigurationName using the same test as
            // getConfigurationNameFixedPart: "Cfg(3K9A0Z)" gives "Cfg". A name without the suffix
            // is returned unchanged, and a null name hits the caught exception and comes back as
            // null.
            if (combineConfig.length() > 8) {
                if (combineConfig.charAt(combineConfig.length() - 8) == '(' && combineConfig.endsWith(")")) {
                    return combineConfig.substring(0, combineConfig.length() - 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return combineConfig;
    }

    /**
     * 随机生成6个字符
     *
     * @return
     */
    public String generateByShuffle() {
        // Arrays.asList is backed by GENERATE_SOURCE, so the shuffle reorders that shared array
        // itself rather than a copy; STR_LEN is unaffected because the length never changes.
        List<String> personAsList = Arrays.asList(GENERATE_SOURCE);
        Collections.shuffle(personAsList);
        StringBuilder sb = new StringBuilder();
        // Joins all 36 shuffled characters, then keeps positions 4 to 9. Because each source
        // character appears once, the six are always distinct; for example, an order starting
        // "QWER3K9A0ZT" yields "3K9A0Z".
        for (int i = 0; i < STR_LEN; i++) {
            sb.append(personAsList.get(i));
        }
        return sb.substring(4, 10);
    }

    /**
     * 获取当前本地脚本配置文件路径
     *
     * @param context
     * @param scriptName 脚本名称
     * @return 本地目录
     */
    public String getCurrentLocalCfgFileDirectory(final Context context, final String scriptName) {
        // Returns null if building the path throws; otherwise the path is
        // appRootDir/CfgConfig/Local/<UserID or visitor code>/<scriptName>, and this method makes
        // no SlFileUtil.createFileDir call.
        String basePath = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().LOCAL_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            basePath = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return basePath;
    }

    /**
     * 获取本地脚本配置文件对应的file对象
     *
     * @param context
     * @param scriptName     脚本名称
     * @param combineConfig 配置名称
     * @return
     */
    public File getLocalCfgFile(final Context context, final String scriptName, final String combineConfig) {
        File file = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().LOCAL_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            // Unlike getCurrentLocalCfgFileDirectory, the script directory is passed through
            // SlFileUtil.createFileDir and its result is used as the parent of the combineConfig
            // File; null comes back if any step throws.
            file = new File(SlFileUtil.createFileDir(sb.toString()), combineConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取本地脚本配置文件对应的file对象
     *
     * @param context
     * @param scriptName     脚本名称
     * @param combineConfig 配置名称
     * @return
     */
    public File getLocalCfgFileWithoutAutoCreate(final Context context, final String scriptName, final String combineConfig) {
        File file = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().LOCAL_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            file = new File(SlFileUtil.createFileDir(sb.toString()), combineConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取当前云端脚本配置文件路径
     *
     * @param context
     * @param scriptName 脚本名称
     * @return 云端目录
     */
    public String getCurrentCloudCfgFileDirectory(final Context context, final String scriptName) {
        // Same layout as the local directory but under the Cloud folder:
        // appRootDir/CfgConfig/Cloud/<UserID or visitor code>/<scriptName>; null if building it
        // throws.
        String basePath = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().CLOUD_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            basePath = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return basePath;
    }

    /**
     * 获取云端配置文件对应的file对象
     *
     * @param context
     * @param scriptName    脚本名称
     * @param combineConfig 配置名称
     * @return
     */
    public File getCloudCfgFile(final Context context, final String scriptName, final String combineConfig) {
        File file = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().CLOUD_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            // As in getLocalCfgFile, the Cloud script directory goes through
            // SlFileUtil.createFileDir first, so the returned File's parent is that call's result.
            file = new File(SlFileUtil.createFileDir(sb.toString()), combineConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取云端配置文件对应的file对象，不做检测
     *
     * @param context
     * @param scriptName    脚本名称
     * @param combineConfig 配置名称
     * @return
     */
    public File getCloudCfgFileWithoutAutoCreate(final Context context, final String scriptName, final String combineConfig) {
        File file = null;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().CLOUD_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator);
            sb.append(scriptName);
            String path = sb.toString();
            String formatLogMsg = "getCloudCfgFileWithoutAutoCreate --> path=" + path + ",fileName=" + combineConfig;
            // The File is made straight from the built path without going through
            // SlFileUtil.createFileDir, so the directory on disk is not touched here.
            file = new File(path, combineConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 当前文件名称是否在本地有冲突
     *
     * @param context
     * @param scriptName
     * @param combineConfig 配置名称
     * @return
     */
    public boolean isLocalFileConflict(final Context context, final String scriptName, final String combineConfig) {
        // Stays false if building the path throws, so an error reads as no conflict.
        boolean conflict = false;
        try {
            String appDir = PathUtils.getAppRootDir();
            UserInfo userInfo = (UserInfo) AndroidUtils2.getSerializable(context, "share_file_name", "key_user_info;");
            StringBuilder sb = new StringBuilder();
            sb.append(appDir);
            sb.append(File.separator).append(get().CFG_CONFIG_DIR);
            sb.append(File.separator).append(get().LOCAL_DIR);
            if (userInfo != null) {
                sb.append(File.separator).append(userInfo.UserID);
            } else {
                sb.append(File.separator).append(VisitorManager.get().getVisitorCode(context));
            }
            sb.append(File.separator).append(scriptName);
            String path = sb.toString();
            // Only the exact combined name is checked, so "Cfg(3K9A0Z)" and "Cfg(7B2C1D)" never
            // conflict with each other; the check creates no directory.
            File file = new File(path, combineConfig);
            conflict = file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conflict;
    }
}
