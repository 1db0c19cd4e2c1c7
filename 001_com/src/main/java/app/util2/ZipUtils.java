/*
 * Zip archives are unpacked and packed with java.util.zip. Both unzip methods stream entries one
 * by one, and every entry goes through entryFile, which rejects paths outside the target folder.
 * unzipFile reports success as a boolean, while unzipFileList returns the names of the files
 * written. zipFile opens the output stream, addToZip walks the source tree recursively into it,
 * and zipFile finishes the archive or deletes it on failure.
 */
package app.util2;

import app.util.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static final String TAG = "t0";
    /**
     * This buffer is used for extraction copies; compression uses its own 4096-byte buffer.
     */
    public static final int BUFFER_SIZE = 512;

    /**
     * The entry name is resolved against desDir and canonicalized. The result must be desDir
     * itself or lie under desDir plus a separator, otherwise an IOException is thrown. The
     * separator keeps "/sd/out" from matching "/sd/outX".
     */
    private static File entryFile(File desDir, String entryName) throws IOException {
        File file = new File(desDir.getAbsolutePath(), entryName);
        String basePath = desDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return file;
    }


    //解压文件
    public static boolean unzipFile(File fileZip, File desDir) {
        String message = "unzipFile --> zipFile= " + fileZip + ",destDir=" + desDir;
        boolean isSuccess = false;
        // A null argument returns false without opening anything.
        if (fileZip == null || desDir == null) {
            return isSuccess;
        }

        try (ZipInputStream inStream = new ZipInputStream(new FileInputStream(fileZip))) {
            ZipEntry zipEntry;
            byte[] buf1 = new byte[BUFFER_SIZE];
            while ((zipEntry = inStream.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名并创建该路径
                    File folder = entryFile(desDir, zipEntry.getName());
                    if (!folder.exists()) {
                        folder.mkdirs();
                        String dirMessage = "unzipFile --> mkdirs: " + folder.getCanonicalPath();
                    }
                    continue;
                }
                // 以下只处理文件条目
                String entryMessage = "unzipFile --> zipFile= " + fileZip + ",destDir=" + zipEntry.getName();
                //父目录不存在则创建
                File file = entryFile(desDir, zipEntry.getName());
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // The bytes go to whatever file prepareFile returns, and the rename below moves
                // that file to the entry's own path under desDir.
                file = FileUtils2.prepareFile(file);
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    int len = 0;
                    while ((len = inStream.read(buf1, 0, BUFFER_SIZE)) != -1) {
                        outputStream.write(buf1, 0, len);
                    }
                }
                // True once any file entry is written. An empty archive, or one holding only
                // directories, returns false.
                isSuccess = true;
                //重命名
                String successMessage = "unzipFile --> success: fileName=" + file.getName();
                file.renameTo(new File(desDir.getAbsolutePath(), zipEntry.getName()));
            }
        } catch (Exception e) {
            String errorMessage = "unzipFile --> exception: " + e.getMessage();
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    //解压文件
    public static List<String> unzipFileList(File fileZip, File desDir) {
        String message = "unzipFile --> zipFile= " + fileZip + ",destDir=" + desDir;
        List<String> listNames = new ArrayList<>();
        // Null arguments give an empty list.
        if (fileZip == null || desDir == null) {
            return listNames;
        }
        try (ZipInputStream inStream = new ZipInputStream(new FileInputStream(fileZip))) {
            ZipEntry zipEntry;
            byte[] buf1 = new byte[BUFFER_SIZE];
            while ((zipEntry = inStream.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名并创建该路径
                    File folder = entryFile(desDir, zipEntry.getName());
                    if (!folder.exists()) {
                        folder.mkdirs();
                        String dirMessage = "unzipFile --> mkdirs: " + folder.getCanonicalPath();
                    }
                    continue;
                }
                // 以下只处理文件条目
                File file = entryFile(desDir, zipEntry.getName());
                file = FileUtils2.prepareFile(file);
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    int len = 0;
                    while ((len = inStream.read(buf1, 0, BUFFER_SIZE)) != -1) {
                        outputStream.write(buf1, 0, len);
                    }
                }
                String successMessage = "unzipFile --> success: fileName=" + file.getName();
                // Only base names are collected, so "a/x.txt" and "b/x.txt" both add "x.txt".
                // After a failure, the names gathered so far are returned.
                listNames.add(file.getName());
            }
        } catch (Exception e) {
            String errorMessage = "unzipFile --> exception: " + e.getMessage();
            e.printStackTrace();
        }
        return listNames;
    }

    /**
     * 压缩
     */
    public static void zipFile(String srcPath, String zipPath) throws IOException {
        //创建ZIP
        ZipOutputStream outZip = null;
        // The source's parent folder is passed as the base, so the top entry is named after the
        // source itself. A single file "/sd/a.txt" becomes one entry "a.txt". On any failure the
        // stream is closed, the partial zip is deleted and the exception is rethrown.
        try {
            outZip = new ZipOutputStream(new FileOutputStream(zipPath));
            File file = new File(srcPath);
            //压缩
            addToZip(file.getParent() + File.separator, file.getName(), outZip);
            //完成和关闭
            outZip.finish();
            outZip.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            if (outZip != null) {
                try {
                    outZip.close();
                } catch (IOException ignored) {
                }
                new File(zipPath).delete();
            }
            throw exception;
        }
    }

    /**
     * 压缩文件
     */
    public static void addToZip(String folderString, String fileString, ZipOutputStream zipOutputSteam) throws IOException {
        // folderString must end in a separator, because it is joined to fileString by plain
        // concatenation. A null stream adds nothing. Each file's entry name is just fileString,
        // and the parent folder is appended only to folderString when recursing. For "/sd/" +
        // "Demo" holding a.txt and sub/b.txt, the entries are "a.txt" and "b.txt".
        if (zipOutputSteam == null) {
            return;
        }
        try {
            File file = new File(folderString + fileString);
            if (file.isFile()) {
                ZipEntry zipEntry = new ZipEntry(fileString);
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    zipOutputSteam.putNextEntry(zipEntry);
                    int len;
                    byte[] buffer = new byte[4096];
                    while ((len = inputStream.read(buffer)) != -1) {
                        zipOutputSteam.write(buffer, 0, len);
                    }
                    zipOutputSteam.closeEntry();
                }
            } else {
                // file.list() returns null for a path that doesn't exist. The resulting
                // NullPointerException is passed on below, like any failure to add a file.
                String fileList[] = file.list();
                //压缩
                if (fileList.length <= 0) {
                    // An empty folder still gets its own entry, named with a trailing separator,
                    // so it survives extraction.
                    ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
                    zipOutputSteam.putNextEntry(zipEntry);
                    zipOutputSteam.closeEntry();
                }

                //目录
                for (int i = 0; i < fileList.length; i++) {
                    // Children are added in the order file.list returns them, with "/" joining the
                    // folder path.
                    addToZip(folderString + fileString + "/", fileList[i], zipOutputSteam);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Failures are printed and rethrown, so zipFile can delete the partial archive.
            throw exception;
        }
    }


}
