/*
 * Keeps a visitor code in a file in the app's "visitor" location and returns it on request.
 * DEFAULT_VISITOR_CODE is a random UUID created once per process when the class loads. When the
 * file is empty or unreadable, getVisitorCode writes that UUID to the file and returns it, so the
 * code from the first process keeps being used in later runs.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;

import app.util.FileUtils2;

import java.io.File;
import java.util.UUID;

public class VisitorManager {

    public static final String TAG = "VisitorManager";
    public static final String VISITOR_CODE = "visitorCode";
    public static final String VISITOR_DIR = "visitor";
    public static VisitorManager instance;
    /**
     * A new value is generated at every process start. It only takes effect when no stored code
     * exists yet.
     */
    public static final String DEFAULT_VISITOR_CODE = UUID.randomUUID().toString();
    public String mVisitorCode = DEFAULT_VISITOR_CODE;

    public static VisitorManager get() {
        if (instance == null) {
            synchronized (VisitorManager.class) {
                if (instance == null) {
                    instance = new VisitorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取保存的文件
     */
    private File getVisitorFile(Context context) {
        // The file name is the package name joined to "visitorCode" with the platform separator.
        return FileUtils2.getFile(context, context.getPackageName() + File.separator + VISITOR_CODE, VISITOR_DIR);
    }

    /**
     * 从文件获取
     */
    private String getVisitorInfo(Context context) {
        String slJsonString = null;
        try {
            // Read exceptions are printed and leave the result null, which getVisitorCode treats
            // as no saved code.
            slJsonString = SlFileUtil.readStringFromFile(getVisitorFile(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return slJsonString;
    }

    public String getVisitorCode(Context context) {
        String visitorCode = getVisitorInfo(context);
        if (TextUtils.isEmpty(visitorCode)) {
            visitorCode = DEFAULT_VISITOR_CODE;
            // If this write fails, the UUID is still returned, but the next process will generate
            // and try to save a different one.
            setVisitorCode(context);
        }
        return visitorCode;
    }

    public void setVisitorCode(Context context) {
        try {
            // Always writes this process's default UUID and replaces any code already in the file.
            FileUtils2.writeText(getVisitorFile(context), DEFAULT_VISITOR_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
