/*
 * File helpers for external storage. Instance methods resolve names against SDPATH, which the
 * constructor captures with a trailing "/" so relative names can be appended directly. Static
 * delete methods take full paths, and deleteFolder dispatches to deleteFile or the recursive
 * deleteDirectory.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdcardUtils {
    private String SDPATH;

    public String getSDPATH() {
        return SDPATH;
    }

    public SdcardUtils() {
        // The trailing "/" lets callers pass plain relative names such as "dir/a.txt".
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * 判断SD卡是否挂载
     *
     * @return true:是， false：否
     */
    public static boolean existSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and so returns
        // false.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 在SD卡上创建文件
     */
    public File creatSDFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        // createNewFile's result is ignored, so an existing file is returned unchanged; a missing
        // parent directory makes this throw.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File creatSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        // mkdirs creates missing parents, and its result is ignored, so the returned File may not
        // exist.
        dir.mkdirs();
        return dir;
    }

    /**
     * 在SD卡上创建文件夹
     */
    public File creatFileDir(String url, String file) {
        String name = url + "/" + file;
        File dir = new File(name);
        if (!dir.exists()) {
            // mkdir creates only the last level, so the parent path must already exist.
            dir.mkdir();
        }
        return dir;
    }


    /**
     * 根据路径查询文件是否存在不存在返回fasle
     */
    public boolean fileExit(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 判断SD卡上文件是否存在
     */
    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String path, String fileName,
                                  InputStream input) {

        File file = null;
        OutputStream output = null;
        try {
            creatSDDir(path);
            // path and fileName are joined with no separator, so path must end with "/": "a/" +
            // "b.txt" gives SDPATH + "a/b.txt". creatSDDir runs first so that parent exists.
            file = creatSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int temp = 0;
            // Copies in 4 KB chunks until read returns -1. The input stream is not closed here, so
            // the caller keeps ownership of it.
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the method returns null, though a partly written file may remain on disk.
            file = null;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 删除文件
     *
     * @return 是否删除成功
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false for directories and missing paths, so it deletes only regular files.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 删除文件夹
     *
     * @param dir 要删除的文件夹
     * @return 是否删除成功
     */
    public static boolean deleteDirectory(String dir) {
        // The separator is normalised so "x" and "x/" give the same File.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Depth-first: files are deleted, subdirectories recurse, and the first failure stops the
        // loop, leaving later entries in place.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // The directory itself is removed last because File.delete fails on a non-empty directory.
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除文件或文件夹
     *
     * @param filePath 被删除文件或文件夹的路径
     * @return 删除成功返回true
     */
    public static boolean deleteFolder(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(filePath);
            } else {
                return deleteDirectory(filePath);
            }
        }
    }

}
