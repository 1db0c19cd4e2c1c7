/*
 * Compiles MQ script text with MQLanguageStub into the default LC file path and turns the outcome
 * into display text. It returns a localized notice for empty input, an empty string when
 * compilation returns 0, and otherwise one error per line.
 */
package com.zalrezo.mqm;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mobileanjian.util.PathUtils;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class MQUtil {

    public static String compile(Context context, String scriptContent){
        MQLanguageStub mql;
        String lcPath = Script4Run.DEFAULT_LC_FILEPATH;

        StringBuffer msg = new StringBuffer();
        int iCompileResult = 0;

        if (TextUtils.isEmpty(scriptContent)) {
            return context.getString(R.string.mqm_scriptempty);
        } else {
            mql = new MQLanguageStub();

            String localDir = PathUtils.getMobileAnjianMQTempPath();
            String strLibPath = FilenameUtils.concat(context.getFilesDir().getParent(), "lib");
            // The temp directory and the app's lib directory are joined with a newline and passed
            // as a single string to SetLocalDir.
            localDir += "\n" + strLibPath;
            mql.SetLocalDir(localDir);

            ArrayList<String> listErrors = new ArrayList<String>();
            msg.append("");
            iCompileResult = mql.Compile(scriptContent, lcPath, listErrors);

            // A non-zero result counts as failure. Each error loses everything up to and including
            // its first colon, so "12:bad token" becomes "bad token". An error with no colon gives
            // indexOf -1 and is kept whole.
            if (iCompileResult != 0) {
                String strErrorMsg = "";

                for (String strError : listErrors) {
                    strErrorMsg = strError.substring(strError.indexOf(":") + 1);
                    msg.append(strErrorMsg + "\n");
                }

            }
        }

        // If compilation fails but no errors were collected, this is still empty.
        return msg.toString();
    }
}
