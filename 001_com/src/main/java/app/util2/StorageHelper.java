/*
 * Static helpers delete files or whole directory trees by absolute path. Instance helpers resolve
 * names against the external storage root captured at construction. writeStreamToFile chains
 * createDirectory, createFile and a buffered copy, and both folder and file are resolved against
 * rootPath.
 */
package app.util2;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageHelper {
    /**
     * Set once in the constructor and ends with "/", so relative names are appended directly with
     * no separator.
     */
    public String rootPath;

    public StorageHelper() {
        rootPath = Environment.getExternalStorageDirectory() + "/";
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Depth-first: files are removed with deleteFile and subdirectories by recursion. The loop
     * stops at the first failure, leaving earlier entries already deleted, and the directory
     * itself is removed only after all of its entries are gone. Returns false for missing paths,
     * non-directories and unreadable listings.
     */
    public static boolean deleteDirectory(String path) {

        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        File dirFile = new File(path);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        boolean flag = true;
        File[] files = dirFile.listFiles();
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }

        if (!flag)
            return false;

        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a missing path and also for a directory, so it never removes directories.
     */
    public static boolean deleteFile(String path) {
        boolean flag = false;
        File file = new File(path);

        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    /**
     * Dispatches on type so a caller can delete either a file or a whole tree; a missing path
     * gives false.
     */
    public static boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean fileExists(String fileName) {
        File checker = new File(fileName);
        return checker.exists();
    }

    public boolean relativeFileExists(String fileName) {
        File checker = new File(rootPath + fileName);
        return checker.exists();
    }

    /**
     * mkdir creates only the last path level and its result is ignored, so the returned File may
     * not exist when the parent is missing.
     */
    public File createDirectory(String name) {
        File file = new File(rootPath + name);
        file.mkdir();
        return file;
    }

    /**
     * The createNewFile result is ignored, so an existing file is returned as is;
     * writeStreamToFile then overwrites it through FileOutputStream.
     */
    public File createFile(String name) throws IOException {
        File file = new File(rootPath + name);
        file.createNewFile();
        return file;
    }

    /**
     * Resolves against base_dir rather than rootPath, and like createDirectory it creates only one
     * level.
     */
    public File ensureDirectory(String base_dir, String dir) {
        File file = new File(base_dir + "/" + dir);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * folder and file_name are joined with no separator, so folder should end with "/". Returns
     * null if the file cannot be created or written, and the input stream is left open for the caller.
     */
    public File writeStreamToFile(String folder, String file_name, InputStream stream) {
        File file = null;
        OutputStream output = null;
        try {
            createDirectory(folder);
            file = createFile(folder + file_name);
            output = new FileOutputStream(file);
            // Copies in 4 KiB chunks until read returns -1, writing only the bytes actually read
            // in each pass.
            byte[] buffer = new byte[4 * 1024];

            int length;
            while ((length = stream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers see null on any failure, though bytes already written may remain in the file
            // on disk.
            file = null;
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
