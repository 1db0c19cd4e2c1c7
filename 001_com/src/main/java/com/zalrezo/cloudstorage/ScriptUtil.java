/*
 * Builds a JSON summary of script descriptor files. It walks the script root recursively,
 * collecting every file ending in ".prop" into a static list, reads each one as GBK-encoded JSON
 * for its name and id, and emits an entry with file name, group folder, name, id and latest edit
 * time. parsePropJson leaves its results in instance fields that generateFileListJson reads
 * immediately afterwards, so the two calls must stay paired per file. The result is wrapped under
 * "ScriptsInfo".
 */
package com.zalrezo.cloudstorage;

import app.storage.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScriptUtil {
    public static final String SCRIPT_ID = "id";
    public static final String SCRIPT_NAME = "Name";
    /**
     * Static, so one list is shared by all instances and refilled by each generateFileListJson
     * call.
     */
    public static ArrayList<File> filelist = new ArrayList<File>();
    public String szScriptId;
    public String szScriptName;
    public String generateFileListJson(){
        File dir = new File(StoragePaths.getScriptRootPath());
        // The list is emptied before each walk so files found by an earlier call are not listed
        // twice.
        if (null != filelist || filelist.size() != 0){
            filelist.clear();
        }
        refreshFileList(dir);
        JSONObject jsonobj = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        for (File f : filelist){
            JSONObject jsonobject1 = null;
            try {
                // Fills szScriptId and szScriptName. If the file does not parse, both stay null,
                // and a null value makes put leave "ID" and "ScriptName" out of the entry.
                parsePropJson(f.getAbsolutePath());
                jsonobject1 = new JSONObject();
                //后台需要读写的字段
                jsonobject1.put("ID",szScriptId);
                jsonobject1.put("FileName",f.getName());
                // Files directly inside a folder named "script" (any case) get an empty group;
                // otherwise the parent folder's name is used, e.g. root/script/Tools/a.prop gives
                // "Tools".
                if ("script".equalsIgnoreCase(f.getParentFile().getName())) {
                    jsonobject1.put("Group","");
                }else{
                    jsonobject1.put("Group",f.getParentFile().getName());
                }
                jsonobject1.put("ScriptName",szScriptName);
                jsonobject1.put("LastModifiedTime",getLastModifiedTime(f));
                jsonobject1.put("DomainCode", 0);
                jsonarray.put(jsonobject1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            jsonobj.put("ScriptsInfo",jsonarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj.toString();
    }
    public String getScriptId(){
        return szScriptId;
    }
    public String getScriptName(){
        return szScriptName;
    }
    /**
     * Line terminators are lost because readLine strips them and lines are appended directly. On a
     * missing file or read error, whatever was read so far is returned, which may be empty.
     */
    public static String file2String(String file, String charsetName) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader cr = null;

        StringBuffer content = new StringBuffer();

        try {
            //读取文件
            File f = new File(file);
            fis = new FileInputStream(f);
            isr = new InputStreamReader(fis, charsetName);
            cr = new BufferedReader(isr);
            String line = null;
            while ((line = cr.readLine()) != null) {
                content.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
                if (isr != null) isr.close();
                if (cr != null) cr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return content.toString();
    }
    public void parsePropJson(String file) throws IOException {
        JSONObject jsonobj = null;
        // Both fields are reset first so a failed parse cannot leave the previous file's values
        // behind.
        szScriptName = null;
        szScriptId = null;
        String szContent = file2String(file, "GBK");
        try {
            jsonobj = new JSONObject(szContent);
            szScriptName = jsonobj.getString(SCRIPT_NAME);
            szScriptId = jsonobj.getString(SCRIPT_ID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Depth-first recursion. Unreadable or empty directories add nothing, and entry order follows
     * listFiles, which has no guaranteed order.
     */
    public void refreshFileList(File file) {
        File[] files = null;
        files = file.listFiles();
        if (files == null || files.length == 0) {
            return ;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                refreshFileList(f);
            } else {
                if (f.getName().endsWith(".prop")) {
                    filelist.add(f);
                }
            }
        }
    }
    /**
     *获取脚本及相关文件在最后一次编辑的时间
     */
    private String getLastModifiedTime(File propFile){
        long lTime=0;
        //脚本形式主要为*.prop\*.mq\*.atc\*.ui\*.rtd
        //利用prop的路径去获取*.mq\*.atc\*.ui\*.rtd
        String fullName=propFile.getAbsolutePath();
        // Cuts at the last '.', e.g. /s/a.prop becomes /s/a, so the loop checks /s/a.prop, /s/a.mq
        // and the other siblings.
        String subfix=fullName.substring(0,fullName.lastIndexOf('.'));
        String[] strFileType={".prop",".mq",".atc",".ui",".rtd"};
        for(String type:strFileType){
            File file=new File(subfix+type);
            // Keeps the newest timestamp among the siblings that exist; if none exist, 0 is
            // formatted as the epoch.
            if(file.exists()&&file.lastModified()>lTime){
                lTime=file.lastModified();
            }
        }
        // Formats in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(lTime);
    }

}
