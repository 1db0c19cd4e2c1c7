/*
 * Applies an option JSON file to a UipHelper, but only when the option file exists and the image
 * file exists and is non-empty. Returns true once configViewFromJson finishes, and false otherwise
 * or on any exception.
 */
package app.util2;

import android.content.Context;

import com.zalrezo.mobileanjian.ipc.uip.UipHelper;

import app.util.FileUtils2;

import java.io.File;

public class OptionJsonParser {

    public static final String TAG = "d0";

    public static boolean applyOptionFile(Context mContext, UipHelper uipHelper, File imgFile, File optionFile) {
        boolean result = false;
        try {
            if (optionFile.exists()) {
                // length() gives 0 for a missing file, so the size test and exists() together
                // reject both a missing and an empty image.
                long totalSize = imgFile.length();
                if (imgFile.exists() && totalSize > 0) {
                    String optionJsonStr = FileUtils2.readFile(optionFile.getPath());
                    String tag = "parseOptionJson --> json=" + optionJsonStr;

                    // A null helper is replaced by a local new instance; the caller's reference is
                    // not updated, so only that new instance holds the configuration.
                    if (uipHelper == null) {
                        uipHelper = new UipHelper(mContext);
                    }
                    uipHelper.configViewFromJson(optionJsonStr);
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
