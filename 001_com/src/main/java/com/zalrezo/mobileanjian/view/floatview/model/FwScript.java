/*
 * Extends the script model with a decrypted copy of the script's lc file, the linked favorite info
 * and a JSON loader. parseFromFile builds an instance from a prop file read as GBK and attaches
 * that file, so the inherited path getters can resolve the lc, atc and other sibling files. decode
 * then reads and decrypts the lc file into memory. toScript4Run hands the lc, atc and UI-config
 * paths to Script4Run.
 */
package com.zalrezo.mobileanjian.view.floatview.model;

import android.util.Log;

import com.zalrezo.mq.sdk.entity.Script4Run;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.syterex.gundam.utils.DesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FwScript extends Script{
    private String onlyId; //游戏脚本的唯一id
    /**
     * Holds the decrypted bytes after a successful decode and stays null until then.
     */
    private byte[] content = null; //脚本的明文内容
    private boolean isDecoded = false;  //脚本的解密状态

    public void setOnlyId(String onlyId){
        this.onlyId = onlyId;
    }

    public String getOnlyId(){
        return onlyId;
    }


    //解密脚本文件
    public boolean decode(MyFavoriteInfo myFavoriteInfo){
        // On any exception it returns false and leaves content and isDecoded unchanged; this
        // includes a missing prop file, which makes getLcFile return null.
        boolean ret = true;
        try {
            this.content = DesUtils.decodeScript(getLcFile().getAbsolutePath(), myFavoriteInfo.IsEncrypt, myFavoriteInfo.EncryptKey);
            this.isDecoded = true;
        }catch (Exception e){
            Log.e("xys", "deCodeScript exception!!!!");
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    //解密脚本文件
    public boolean decode(int isEncrypted, String encryptKey){
        // Same steps as the overload above, with the flag and key passed directly instead of read
        // from the favorite info.
        boolean ret = true;
        try {
            this.content = DesUtils.decodeScript(getLcFile().getAbsolutePath(), isEncrypted, encryptKey);
            this.isDecoded = true;
        }catch (Exception e){
            Log.e("xys", "deCodeScript exception!!!!");
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    //返回脚本的解密状态
    public boolean isDecoded(){
        return this.isDecoded;
    }

    //create Script4Run instance
    public Script4Run toScript4Run(){
        return new Script4Run(this.getLcFile().getAbsolutePath(), this.getATCFile().getPath(), this.getUicfgFile().getAbsolutePath());
    }

    //对应的游戏的信息
    private MyFavoriteInfo myFavoriteInfo;

    public MyFavoriteInfo getMyFavoriteInfo() {
        return myFavoriteInfo;
    }

    public void setMyFavoriteInfo(MyFavoriteInfo myFavoriteInfo) {
        this.myFavoriteInfo = myFavoriteInfo;
    }

    /**
     * Returns null when the file cannot be read, when the JSON is malformed, or when Gson yields
     * null, as it does for empty text; the prop file is attached only after a successful parse.
     */
    public static FwScript parseFromFile(File propFile) {
        try {
            String content = FileUtils.readFileToString(propFile,  "GBK");
            Gson gson  = new Gson();
            FwScript script = gson.fromJson(content, FwScript.class);
            if (script == null) {
                return null;
            }
            script.setPROPFile(propFile);
            return script;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
