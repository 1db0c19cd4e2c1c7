/*
 * Helpers for app files: one checks a path's parent for a sibling directory by name, and the
 * others read and write whole text files in the app's private storage as UTF-8, logging and
 * swallowing errors rather than throwing them.
 */
package app.util2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public
class FileStore {
    /**
     * 数据文件名
     */
    public static final String PAIRS_DATA_FILE = "file_fw_pairs_data";

    /**
     * 获取同级目录下是否有指定名称的文件夹
     *
     * @param aPath         当前目录
     * @param aCurrFilename 要排除的目录名称
     * @param aLookFilename 当前要查找的目录名
     *
     * @return 是否找到了目录
     */
    public static boolean hasSiblingDir(String aPath, final String aCurrFilename,
            final String aLookFilename) {
        File curr_file = new File(aPath);
        // aPath needs a parent component, because getParentFile returns null for a bare name such
        // as "x".
        File parent = curr_file.getParentFile();
        String[] list = parent.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                //过滤，进行目录排除和文件夹筛选
                if (new File(dir, filename).isDirectory()) {
                    // Exclusion is tested before the match, so when aCurrFilename equals
                    // aLookFilename the directory is rejected and the method returns false.
                    if (filename.equals(aCurrFilename)) {
                        return false;
                    }
                    if (filename.equals(aLookFilename)) {
                        return true;
                    }
                }
                return false;
            }
        });
        // list() gives null when the parent cannot be listed and an empty array when no directory
        // matched; both yield false.
        return list != null && list.length > 0;
    }

    public static String readFile(Context context, String name) {
        FileInputStream inStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks into bos, so a 2500-byte file takes reads of 1024, 1024 and
        // 452 bytes before read returns -1.
        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            inStream = context.openFileInput(name);
            while ((length = inStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            byte[] bytes = bos.toByteArray();
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, yields null, so callers must check for it.
            return null;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeFile(Context context, String fileName, String writestr) {
        FileOutputStream fOut = null;
        try {
            // MODE_PRIVATE replaces any existing content of the file rather than appending to it.
            fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = writestr.getBytes("UTF-8");
            fOut.write(bytes);
            // Closing here flushes on success; the close in finally covers the failure path, and a
            // second close on a FileOutputStream has no effect.
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
