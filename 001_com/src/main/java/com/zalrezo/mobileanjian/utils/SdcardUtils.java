/*
 * Creates, writes, checks and deletes files and folders on external storage. The instance methods
 * take names relative to SDPATH, which the constructor sets to the storage root with a trailing
 * slash. The static methods take full paths. deleteFolder chooses between deleteFile and
 * deleteDirectory, and deleteDirectory calls itself for each subfolder.
 */
package com.zalrezo.mobileanjian.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdcardUtils
{

    /** SD卡路径 */
    private String SDPATH;

    /**
     * The trailing slash lets callers append a relative name straight on. For example, "a/b.txt"
     * becomes <root>/a/b.txt.
     */
    public SdcardUtils()
    {
        // 得到当前外部存储设备的目录
        SDPATH = Environment.getExternalStorageDirectory() + "/";
    }

    /**
     * @Description: 获得SD卡路径
     */

    public String getSDPATH()
    {
        return SDPATH;
    }

    /**
     * @Description: 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean existSdcard()
    {
        // This tests for the mounted state only. Any other state, read-only included, gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @param fileName
     * @return File 返回类型
     * @Description在SD卡上创建文件
     */
    public File creatSDFile(String fileName) throws IOException
    {
        File file = new File(SDPATH + fileName);
        // createNewFile returns false when the file already exists, and that result is ignored, so
        // an existing file is returned as is. It throws IOException when the parent folder is
        // missing.
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     * 
     * @param dirName
     * @return
     */
    public File creatSDDir(String dirName)
    {
        File dir = new File(SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    /**
     * 在目录下创建目录
     * 
     * @param path
     * @param dirName
     * @return
     */
    public File creatFileDir(String path, String dirName)
    {
        File dir = new File(path + "/" + dirName);
        if (!dir.exists())
        {
            // mkdir creates only the last level, so the folder at path must already exist.
            dir.mkdir();
        }
        return dir;
    }

    /**
     * @Description 文件是否存在
     * @param path
     * @return
     */
    public boolean fileExit(String path)
    {
        File file = new File(path);
        return file.exists();
    }

    /**
     * @param fileName
     * @return
     * @Description判断SD卡上的文件夹是否存在
     */
    public boolean isFileExist(String fileName)
    {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * 将输入流写入SD卡上的文件
     * 
     * @param path
     * @param fileName
     * @param input
     * @return
     */
    public File write2SDFromInput(String path, String fileName, InputStream input)
    {
        File file = null;
        OutputStream output = null;
        try
        {
            // The folder is created before the file because createNewFile fails when the parent is
            // missing. path must end with a separator, or fileName must start with one, since the
            // two are joined with no separator.
            creatSDDir(path);
            file = creatSDFile(path + fileName);
            output = new FileOutputStream(file);
            // The data is copied in 4 KB chunks until read returns -1. The input stream is not
            // closed here, so it stays with the caller.
            byte[] buffer = new byte[4 * 1024];
            int temp = 0;
            while ((temp = input.read(buffer)) != -1)
            {
                output.write(buffer, 0, temp);
            }
            output.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On any failure the method returns null, even if a partly written file is left on
            // disk.
            file = null;
        }
        finally
        {
            try
            {
                if (output != null)
                {
                    output.close();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return file;
    }

    /**
     * @Title: deleteFile
     * @Description: 删除文件，可以删除单个文件
     * @param filePath
     * @return boolean 返回类型
     */
    public static boolean deleteFile(String filePath)
    {
        File fi = new File(filePath);
        // The method returns false for folders and for missing paths. Only a regular file is
        // deleted.
        if (fi.isFile() && fi.exists()) { return fi.delete(); }
        return false;
    }

    /**
     * 删除文件夹 @Title: deleteDirectory @Description: 删除文件夹 @param filePath @return boolean
     * 返回类型
     */
    public static boolean deleteDirectory(String filePath)
    {
        boolean status = true;
        // The trailing separator is added for consistency only. File drops it again, so lookup is
        // not affected.
        if (!filePath.endsWith(File.separator))
        {
            filePath = filePath + File.separator;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory())
        {
            // A missing path or a regular file gives false with nothing deleted. deleteFolder
            // sends regular files to deleteFile instead.
            return false;
        }
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isFile())
            {
                // Deletion stops at the first child that fails. Files already removed stay
                // removed, and the folder itself is kept.
                status = deleteFile(files[i].getAbsolutePath());
                if (!status)
                {
                    break;
                }
            }
            else
            {
                status = deleteDirectory(files[i].getAbsolutePath());
                if (!status)
                {
                    break;
                }
            }
        }
        // The folder can only be deleted once it is empty, so this runs only after every child was
        // removed.
        if (status)
        {
            status = file.delete();
        }
        return status;
    }

    /**
     * 删除文件或文件夹 @Title: deleteFolder @Description: 删除文件或文件夹 @param filePath @return
     * boolean 返回类型
     */
    public static boolean deleteFolder(String filePath)
    {
        File file = new File(filePath);
        if (!file.exists())
        {
            return false;
        }
        else
        {
            // For a regular file deleteFile runs, and for anything else deleteDirectory clears it
            // recursively.
            return file.isFile() ? deleteFile(filePath) : deleteDirectory(filePath);
        }
    }
}
