package app.storage;

import org.apache.commons.io.FilenameUtils;

import app.util2.PathUtils;

/**
 * Folders of the script compiler and of the script library, under the app root.
 */
public class StoragePaths {

    public static final String LIBRARY_DIR_NAME = "Library";

    /** The compiler's folder: its command library, and where it leaves compile.lc and temp.lc. */
    public static String getCompileDir() {
        return PathUtils.getCommandLibDir();
    }

    /** Shared (library) scripts, one folder per app. */
    public static String getLibraryRootDir() {
        return PathUtils.ensureDirectory(FilenameUtils.concat(PathUtils.getAppRootDir(), LIBRARY_DIR_NAME));
    }

    /** Compiled .lc files. */
    public static String getLcFileDir() {
        return PathUtils.getLcDir();
    }

    /** The app root: every other folder lies under it. */
    public static String getBaseDir() {
        return PathUtils.getAppRootDir();
    }

    /** Where a PC helper finds the app's files. */
    public static String getDefaultPath() {
        return PathUtils.getAppRootDir();
    }

    public static String getScriptDir() {
        return PathUtils.getScriptDir();
    }

    /** The folder that holds the script folders. */
    public static String getScriptRootPath() {
        return PathUtils.getScriptDir();
    }

    /** Files received for the moment, emptied when the connection service starts. */
    public static String getTempDir() {
        return PathUtils.ensureDirectory(FilenameUtils.concat(PathUtils.getAppRootDir(), "Temp"));
    }
}
