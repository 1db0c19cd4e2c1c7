package app.base.android.util;

import java.io.File;
import java.io.IOException;

import app.util.FileUtils2;

/**
 * File copies by path for the script runners (the compiled lc file is copied to the runner's
 * path before a run).
 */
public class FileHelper {

    /**
     * Copies srcPath over dstPath. Returns false, with nothing thrown, when the copy fails.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            FileUtils2.copyFile(new File(srcPath), new File(dstPath));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
