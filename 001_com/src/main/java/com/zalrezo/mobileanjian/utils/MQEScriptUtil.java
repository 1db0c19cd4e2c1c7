/*
 * Reads a script's properties file as GBK text, deserializes it with Gson into a Script, then
 * attaches the source file and a Category built from the category file.
 */
package com.zalrezo.mobileanjian.utils;

import com.zalrezo.mobileanjian.constant.EncodingConstants;
import com.zalrezo.mobileanjian.models.Category;
import com.zalrezo.mobileanjian.models.Script;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class MQEScriptUtil implements EncodingConstants {

    // 解析
    public static Script getScript(File propFile, File categoryFile) throws IOException {
        // The file is read as GBK, so the properties JSON must be saved in that encoding for
        // non-ASCII text to decode correctly.
        String content = FileUtils.readFileToString(propFile, "GBK");

        Gson gson = new Gson();
        Script script = gson.fromJson(content, Script.class);

        // Gson returns null for empty input, so the setters run only when parsing produced an
        // object, and callers must handle a null result.
        if (script != null) {
            // 设置路径
            script.setPROPFile(propFile);

            // 设置分类
            script.setCategory(new Category(categoryFile));
        }

        return script;
    }
}
