/*
 * Reads and writes script files in GBK and maps between a Script object and its JSON .prop file.
 * generatePropMQ builds a Script in memory with a random id and paths under the recorded
 * directory. saveProp then writes it, and parsePropJson reads it back. getSortFiles lists the
 * .prop files oldest first. All paths come from the static fields in CommonConstants, which must
 * be set before any of these methods are called.
 */
package com.zalrezo.recordscripts.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.CloseUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.BestResolution;
import com.zalrezo.mobileanjian.entity.FileVersion;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.recordscripts.constant.CommonConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil
{

    /**
     * GBK
     */
    public static final String ENCODING_GBK = "GBK";

    /** * 把路径和文件名链接起来，不管最后一位是否有/ */
    public static String makePath(String path, String fileName)
    {
        // Adds a separator only when one is missing, so "/a/" and "/a" both yield "/a/x" for the
        // file name "x".
        if (path.endsWith(File.separator))
        {
            return path + fileName;
        }
        else
        {
            return path + File.separator + fileName;
        }
    }

    /***
     * 获取文本文件字符串，读取失败时返回null
     *
     * @param jsonFile
     * @return
     */
    public static String readTextFile(File jsonFile)
    {
        // Stays null unless the whole file is read, so null alone marks a failure; an empty file
        // yields "".
        String content = null;
        StringBuffer sb = new StringBuffer();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(jsonFile);
            // The charset is hard-coded to GBK, matching the writers saveProp and saveMq; a file
            // in another encoding is decoded wrongly without any error.
            InputStreamReader isr = new InputStreamReader(fis, "GBK");
            BufferedReader br = new BufferedReader(isr);
            int data;
            do
            {
                // Reads one char per call; the BufferedReader keeps this from costing a system
                // read per character.
                data = br.read();
                if (data != -1)
                {
                    sb.append((char) data);
                }
            } while (data != -1);
            // Closing the reader also closes fis; the quiet close in finally covers the paths that
            // throw before this point.
            br.close();
        }
        catch (IOException e)
        {
            return content;
        }
        catch (OutOfMemoryError e)
        {
            return content;
        }
        finally
        {
            CloseUtils.closeIOQuietly(fis);
        }
        content = sb.toString();
        return content;
    }

    /***
     * 解析Prop文件的json格式数据
     *
     * @param propJsonFile
     * @return
     */
    public static Script parsePropJson(File propJsonFile)
    {
        // 读取Prop文件
        String json = readTextFile(propJsonFile);
        Script mqScript = null;
        // A failed read gives null, the same result as malformed JSON, so callers cannot tell the
        // two apart.
        if (json == null)
        {
            return mqScript;
        }
        JSONObject propObject;
        try
        {
            // Every get* call below throws JSONException when its key is missing or has the wrong
            // type. Because mqScript is assigned only after all of them succeed, any such failure
            // returns null.
            propObject = new JSONObject(json);
            String name = propObject.getString(CommonConstants.JSON_MQSCRIPT_NAME);
            String id = propObject.getString(CommonConstants.JSON_MQSCRIPT_ID);
            int changeFileList = propObject.getInt(CommonConstants.JSON_MQSCRIPT_CHANGEFILELIST);
            JSONObject BestResolutionObject = propObject.getJSONObject(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION);
            int X = BestResolutionObject.getInt(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION_X);
            int Y = BestResolutionObject.getInt(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION_Y);
            String description = propObject.getString(CommonConstants.JSON_MQSCRIPT_DESCRIPTION);
            JSONObject FileVersionObject = propObject.getJSONObject(CommonConstants.JSON_MQSCRIPT_FILEVERSION);
            int atc = FileVersionObject.getInt(CommonConstants.JSON_MQSCRIPT_FILEVERSION_ATC);
            int mq = FileVersionObject.getInt(CommonConstants.JSON_MQSCRIPT_FILEVERSION_MQ);
            int prop = FileVersionObject.getInt(CommonConstants.JSON_MQSCRIPT_FILEVERSION_PROP);
            // ui and rtd are optional and default to 0, so older property files without these keys
            // still parse.
            int ui = FileVersionObject.optInt(CommonConstants.JSON_MQSCRIPT_FILEVERSION_UI, 0);
            int rtd = FileVersionObject.optInt(CommonConstants.MQSCRIPT_FILEVERSION_RTD, 0);
            // 脚本名称
            String propFileName = propJsonFile.getName();
            // The script name comes from the file name, not from the JSON "Name" field. For
            // "demo.prop", removing the 5-character suffix gives "demo". The code assumes the name
            // ends in .prop, as getSortFiles guarantees.
            String scriptName = propFileName.substring(0, propFileName.length() - CommonConstants.SCRIPT_SUFFIX_PROP.length());
            String mqFileName = scriptName + CommonConstants.SCRIPT_SUFFIX_MQ;
            String atcFileName = scriptName + CommonConstants.SCRIPT_SUFFIX_ATC;
            String uiFileName = scriptName + CommonConstants.SCRIPT_SUFFIX_UI;
            String rtdFileName = scriptName + CommonConstants.SCRIPT_SUFFIX_RTD;

            String propJsonFilePadent = propJsonFile.getParent();
            File scriptFile = new File(makePath(propJsonFilePadent, mqFileName));
            mqScript = new Script();
            mqScript.setBestResolution(new BestResolution(X, Y));
            mqScript.setChangeFileList(changeFileList);
            mqScript.setDescription(description);
            mqScript.setFileVersion(new FileVersion(atc, mq, prop, ui, rtd));
            mqScript.setId(id);
            mqScript.setName(scriptName);
            mqScript.setPropertyFile(propJsonFile);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return mqScript;
    }

    /***
     * 保存Prop文件
     *
     * @param script
     * @throws Exception
     */
    public static void saveProp(Script script) throws Exception
    {
        // The property file is rebuilt from scratch from the Script's fields, so keys not mapped
        // here are not carried over from an earlier file.
        JSONObject propObject = new JSONObject();
        JSONObject bestresolutionObject = new JSONObject();
        JSONObject fileversionObject = new JSONObject();
        propObject.put(CommonConstants.JSON_MQSCRIPT_ID, script.getId());
        propObject.put(CommonConstants.JSON_MQSCRIPT_FILEVERSION, 1);
        propObject.put(CommonConstants.JSON_MQSCRIPT_NAME, script.getName());
        propObject.put(CommonConstants.JSON_MQSCRIPT_DESCRIPTION, script.getDescription());
        // 缓存最优分辨率
        bestresolutionObject.put(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION_X,
                                 script.getBestResolution().getX()).put(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION_Y,
                                                                        script.getBestResolution().getY());
        propObject.put(CommonConstants.JSON_MQSCRIPT_BESTRESOLUTION, bestresolutionObject);
        // 文件版本号
        FileVersion fileVersion = script.getFileVersion();
        fileversionObject.put(CommonConstants.JSON_MQSCRIPT_FILEVERSION_MQ, fileVersion.getMq())
         .put(CommonConstants.JSON_MQSCRIPT_FILEVERSION_PROP, fileVersion.getProp())
         .put(CommonConstants.JSON_MQSCRIPT_FILEVERSION_ATC, fileVersion.getAtc())
         .put(CommonConstants.JSON_MQSCRIPT_FILEVERSION_UI, fileVersion.getUi());
        propObject.put(CommonConstants.JSON_MQSCRIPT_FILEVERSION, fileversionObject);
        propObject.put(CommonConstants.JSON_MQSCRIPT_CHANGEFILELIST, script.getChangeFileList());

        // Opening the stream truncates any existing property file before the JSON is written.
        FileOutputStream fos = new FileOutputStream(script.getPropertyFile());
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(fos, "GBK");
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(propObject.toString());
            // Closing the writer flushes the buffered JSON and closes fos. The second close in
            // finally covers a failed write.
            bw.close();
        }
        finally
        {
            fos.close();
        }
    }

    /***
     * 生成文件(mq) 相应的prop
     *
     * @param recordName
     * @return
     */
    public static Script generatePropMQ(String recordName)
    {
        // The random id makes every generated file name unique, even when recordName repeats.
        String id = UUID.randomUUID().toString();
        int changeFileList = 0;
        BestResolution resolution = new BestResolution(CommonConstants.RESOLUTION_X,
                                                       CommonConstants.RESOLUTION_Y);
        String description = "";
        FileVersion fileVersion = new FileVersion(0, 0, 0, 0, 0);

        // Names follow "recordName(id).ext" inside PATH_RECORDED; recordName "demo" gives
        // "demo(<uuid>).mq".
        String mq = makePath(CommonConstants.PATH_RECORDED, recordName + "(" + id
                + ")" + CommonConstants.SCRIPT_SUFFIX_MQ);
        String prop = makePath(CommonConstants.PATH_RECORDED, recordName + "("
                + id + ")" + CommonConstants.SCRIPT_SUFFIX_PROP);
        String atc = makePath(CommonConstants.PATH_RECORDED, recordName + "("
                + id + ")" + CommonConstants.SCRIPT_SUFFIX_ATC);
        String ui = makePath(CommonConstants.PATH_RECORDED, recordName + "("
                + id + ")" + CommonConstants.SCRIPT_SUFFIX_UI);
        String rtd = makePath(CommonConstants.PATH_RECORDED, recordName + "("
                + id + ")" + CommonConstants.SCRIPT_SUFFIX_RTD);
        String config = makePath(CommonConstants.PATH_APPDIRECTORY,
                                 id + CommonConstants.SCRIPT_SUFFIX_CONFIG);

        final File mqFile = new File(mq);
        long length = mqFile.length();
        String size = formetFileSize(length);

        // The Script exists only in memory, and nothing is written to disk here; saveProp must be
        // called to create the .prop file.
        Script script = new Script();
        script.setBestResolution(resolution);
        script.setChangeFileList(changeFileList);
        script.setDescription(description);
        script.setFileVersion(fileVersion);
        script.setId(id);
        script.setName(recordName);
        script.setPropertyFile(new File(prop));
        return script;
    }

    /**
     * 格式化文件大小
     *
     * @param fileS
     * @return
     */
    public static String formetFileSize(long fileS)
    {
        // The "#" pattern prints whole numbers using DecimalFormat's default half-even rounding:
        // 1536 bytes is 1.5 KB and becomes "2KB", 1023 stays "1023B".
        DecimalFormat df = new DecimalFormat("#");
        String fileSizeString;
        if (fileS < 1024)
        {
            fileSizeString = df.format((double) fileS) + "B";
        }
        else if (fileS < 1048576)
        {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        }
        else if (fileS < 1073741824)
        {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        }
        else
        {
            // Sizes of 1024 MB and above use the suffix "G", not "GB".
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public static String generateFileName(String str, Context context)
    {
        String namestr = str;

        // Null and empty names are returned unchanged, without a check or a toast.
        if (!TextUtils.isEmpty(str))
        {
            // 过滤非法字符
            boolean check = str.matches(CommonConstants.REGULAREXPRESSION_FILENAME);
            // 如果名称中包含非法字符，给出提示，并去掉非法字符

            if (!check)
            {
                Pattern pat = Pattern.compile(CommonConstants.REGULAREXPRESSION_REPLACE_ILLEGAL);
                Matcher mat = pat.matcher(str);
                // "a/b" becomes "ab", while "///" becomes "", so callers have to handle an empty
                // result.
                namestr = mat.replaceAll("");
                Toast.makeText(context, context.getString(R.string.Toast_filter_filename) + "< > / | : \" * ?", Toast.LENGTH_LONG)
                     .show();
            }
        }
        return namestr;

    }

    /****
     * 保存生成文件的脚本文件
     *
     * @param mq
     * @param content
     * @throws Exception
     */
    public static void saveMq(String mq, String content) throws Exception
    {
        // Overwrites the file at path mq with content, encoded in GBK like the files readTextFile
        // reads.
        FileOutputStream fos = new FileOutputStream(mq);
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(fos,
                                                            FileUtil.ENCODING_GBK);
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(content);
            bw.close();
        }
        finally
        {
            fos.close();
        }
    }

    /**
     * 获取排序后的文件列表
     *
     * @return
     */
    public static File[] getSortFiles()
    {
        ScriptFileSelector selector = new ScriptFileSelector(CommonConstants.SCRIPT_SUFFIX_PROP);
        // Only names ending in ".prop" are listed, each one a script that parsePropJson can read.
        File[] files = new File(CommonConstants.PATH_RECORDED).listFiles(selector);
        // 目录不存在或无法读取时返回空列表
        if (files == null)
        {
            // listFiles returns null when the path is not a directory or cannot be read; returning
            // an empty array lets callers loop over the result without a null check.
            return new File[0];
        }
        // Sorts in ascending order of modification time, so the newest file is last.
        Arrays.sort(files, new CompratorByLastModified());
        return files;
    }

    /**
     * 依照文件修改日期的前后来进行排序，
     *
     * 最后修改过的文件放在最后面。
     */
    private static class CompratorByLastModified implements Comparator<File>
    {
        @Override
        public int compare(File file1, File file2)
        {
            // Returning only the sign avoids casting the long difference to int, which could
            // overflow. Files with equal times compare as 0, and Arrays.sort keeps such ties in
            // their listed order.
            long diff = file1.lastModified() - file2.lastModified();
            if (diff > 0)
            {
                return 1;
            }
            else if (diff == 0)
            {
                return 0;
            }
            else
            {
                return -1;
            }
        }

        @Override
        public boolean equals(Object obj)
        {
            return true;
        }
    }

    public static String getLCFilePath(String fileName)
    {
        // Builds the temporary path for a name: "abc" gives PATH_MQTEMP + "/abc.lc".
        return makePath(CommonConstants.PATH_MQTEMP, fileName + CommonConstants.SCRIPT_SUFFIX_LC);
    }


    /**
     * 文件筛选类
     *
     *
     */
    public static class ScriptFileSelector implements FilenameFilter
    {

        private String fileSuffix;

        public ScriptFileSelector(String filter)
        {
            this.fileSuffix = filter;
        }

        @Override
        public boolean accept(File dir, String filename)
        {
            // Matches on a case-sensitive suffix of the name alone; dir is ignored, so names
            // ending in ".PROP" are not accepted.
            return filename.endsWith(fileSuffix);
        }
    }
}
