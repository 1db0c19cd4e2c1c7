/*
 * Applies a JSON control configuration to a UipHelper, but only when both the config file and a
 * non-empty script file exist; otherwise it reports false.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.content.Context;

import com.zalrezo.mobileanjian.ipc.uip.UipHelper;
import app.util.FileUtils2;

import java.io.File;

public class ScriptUtil {
    public static final String TAG=ScriptUtil.class.getSimpleName();

    /**
     * 判断，如果文件存在，则解析到控件管理器中进行设置
     * @param context
     * @param helper 可不传
     * @param scrFile 脚本文件，不存在或为空时不解析
     * @param configFile 配置文件
     * @return 是否解析成功
     */
    public static boolean parseOptionJson(Context context, UipHelper helper, File scrFile, File configFile){
        boolean res=false;
        try {
            if (configFile==null||!configFile.exists()){
                return res;
            }
            long srcSize=scrFile.length();
            // A zero-length script counts as absent, so an empty script file yields false even
            // when a config exists.
            if (scrFile==null||!scrFile.exists()||srcSize<=0){
                return res;
            }
            String json= FileUtils2.readFile(configFile.getPath());//加载json配置
            SlLog.i(TAG,"parseOptionJson --> json="+ json);
            // When no helper is passed, a new one is created from the context.
            if (helper==null)
                helper = new UipHelper(context);
             helper.configViewFromJson(json);
           // true is set only after configViewFromJson returns without throwing. Any exception on
           // the way leaves false.
           res=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

}
