package com.zalrezo.mobileanjian.ipc.utils;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class MiscUtils {

    /** The "Name" of a script's .prop file (GBK JSON); empty when the file can't be read. */
    public static String parseScriptName(String propFilePath) {
        try {
            return new JSONObject(FileUtils.readFileToString(new File(propFilePath), "GBK")).getString("Name");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
