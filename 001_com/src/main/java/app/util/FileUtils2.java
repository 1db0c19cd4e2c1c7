/*
 * Static java.io helpers for files in shared external storage and in the app's private files area.
 * They cover copying, UTF-8 text I/O, recursive deletion, folder creation, renaming and moving,
 * MD5 hashing and line counting. readFile, writeFile, copyToDir and getFileMd5 catch I/O errors,
 * print them and return null or false. writeText prints them and returns nothing. copyFile and
 * prepareFile let IOException propagate. copyToDir builds on copyFile. deleteDirectory and
 * deleteFile(String) build on the recursive deleteFile(File). getFile builds on getSubDir, and
 * countLines(File) builds on readFile.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtils2 {
    /**
     * Copies byte for byte through a 1 KB buffer. dst is created or truncated, and
     * try-with-resources closes both streams even when a read or write throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream  in  = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
        }
    }


    public static void   writeText(File file, String content) {
        // FileWriter truncates the file and uses the platform default charset. Errors are only
        // printed, so a caller cannot tell that a write failed.
        try (FileWriter out = new FileWriter(file)) {
            out.write(content);
            out.flush();
            out.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    public static boolean isFileExists(String dir, String name) {
        // Both null checks short-circuit before any File is built, so null input gives false.
        return dir != null && name != null && new File(dir, name).exists();
    }

    /** Reads the whole file as UTF-8; a missing or unreadable file gives null. */
    public static String readFile(String path) {
        // isFile rejects folders and missing paths up front, so the reader is opened only on a
        // regular file.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            // Reads in 4096-char blocks until -1. An IOException partway through drops the partial
            // text and gives null.
            char[] buf = new char[4096];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }

    /** Writes (or appends) UTF-8 text, creating missing parent folders. */
    public static boolean writeFile(String path, String content, boolean append) {
        // A null or empty path gives false before any File is built.
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked. If the folder could not be made, FileOutputStream
        // throws below and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStreamWriter out = new OutputStreamWriter(
                new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            // Null content writes nothing but still creates the file, or empties it when append is
            // false.
            out.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes a file or a whole folder. */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * Works depth-first: children are deleted before their folder, because File.delete fails on a
     * non-empty folder. listFiles returns null for a plain file, so plain files skip the loop.
     * Child failures are ignored, and only the top-level delete decides the result.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Same as deleteFile(String), so it also deletes a plain file at path.
     */
    public static boolean deleteDirectory(String path) {
        return deleteFile(path);
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // True when the folder already exists or mkdirs made it. A plain file already at path
        // gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Copies a file into a folder under its own name and returns the copy's path. */
    public static String copyToDir(String srcPath, String dirPath) {
        // For example, copyToDir("/a/b.txt", "/c") copies to "/c/b.txt" and returns that path. An
        // existing file of that name is overwritten.
        File src = new File(srcPath);
        File dir = new File(dirPath);
        if (!src.isFile()) {
            return null;
        }
        // The mkdirs result is unchecked. If the folder cannot be made, copyFile throws and null
        // is returned.
        dir.mkdirs();
        File dst = new File(dir, src.getName());
        try {
            copyFile(src, dst);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return dst.getAbsolutePath();
    }

    /** Renames oldPath to newPath and returns the new name, or null when it fails. */
    public static String renameFile(String oldPath, String newPath) {
        File src = new File(oldPath);
        File dst = new File(newPath);
        // An existing target is refused, not overwritten. Only the new file's name is returned,
        // not its path: "/x/new.txt" gives "new.txt".
        if (!src.exists() || dst.exists() || !src.renameTo(dst)) {
            return null;
        }
        return dst.getName();
    }

    public static boolean moveFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        // Unlike renameFile, there is no check on the source or destination first. The result is
        // whatever renameTo reports.
        return new File(srcPath).renameTo(dst);
    }

    /** Makes sure the file's folder exists and the file itself is there, empty if it was not. */
    public static File prepareFile(File file) throws IOException {
        // The mkdirs and createNewFile results are unchecked. A folder that could not be made
        // surfaces as an IOException from createNewFile.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** The external-storage folder of that name, where the engine reads its downloaded libraries. */
    public static File getDir(String name) {
        // Resolves under the shared external-storage root. The folder is created on each call and
        // returned even if mkdirs fails.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getSubDir(Context context, String name) {
        // Resolves under Context.getFilesDir, the app's private files area, and is created on each
        // call.
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** A file in a folder of the app's files area; the folder is created. */
    public static File getFile(Context context, String dirName, String fileName) {
        return new File(getSubDir(context, dirName), fileName);
    }

    public static String getLastModifiedTime(File file) {
        // Uses the default time zone and locale. A missing file has lastModified 0, so it formats
        // as the epoch in local time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(file.lastModified()));
    }

    /** Lower-case hex MD5 of the file's bytes; null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // b & 0xff stops negative bytes from sign-extending, so each byte gives exactly
                // two digits and the 16-byte MD5 gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int countLines(File file) {
        // A null or unreadable file becomes null text and counts as 0 lines.
        return countLines(file == null ? null : readFile(file.getPath()));
    }

    public static int countLines(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // CRLF comes first in the pattern so it counts as one break. split drops trailing empty
        // strings, so "a\nb\n" gives 2, "a\n\n\n" gives 1 and "\n" gives 0.
        return text.split("\r\n|\r|\n").length;
    }
}
