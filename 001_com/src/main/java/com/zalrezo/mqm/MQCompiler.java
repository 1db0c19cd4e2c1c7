/*
 * Compiles MQ script text through MQLanguageStub and returns the joined error messages, where an
 * empty string means success. The synchronous compile and compileForEncode differ only in the mode
 * passed to the stub. The asynchronous overloads hand their four strings to CompileTask. That task
 * reads the script and the optional include file as GBK and writes an .info file when the script
 * contains "ocrex". It then runs the synchronous compile on a worker thread and passes the result
 * to the callback on the main thread.
 */
package com.zalrezo.mqm;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.HexCodec;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MQCompiler {
    /**
     * 编译脚本
     *
     * @return error msg, 为空时为编译成功
     */
    public static String compile(@NonNull String cmlPath, @NonNull String mqContent, @NonNull String mqIncFile, @NonNull String logOutFile) {
        // A new stub is made for each call, and its local directory is set before Compile is
        // called.
        MQLanguageStub        stub          = new MQLanguageStub();
        String                localDirPath  = Environment.getExternalStorageDirectory().getAbsolutePath();
        ArrayList<String>     errorMessage  = new ArrayList<>();
        StringBuffer          errorMsgAll   = new StringBuffer();
        stub.SetLocalDir(localDirPath, cmlPath, "", "");
        // Mode 0 here matches CompileTask, which treats an encodeMode of 0 as a plain compile;
        // messages are gathered only when Compile returns nonzero.
        if (0 != stub.Compile(mqContent, mqIncFile, logOutFile, 0, errorMessage)) {
            for (String item : errorMessage) {
                // Everything up to and including the first colon is dropped, so "E12:bad token"
                // becomes "bad token"; an item with no colon stays whole because indexOf gives -1
                // and substring(0) returns the full string.
                item = item.substring(item.indexOf(":") + 1);
                errorMsgAll.append(item + "\n");
            }
        }
        return errorMsgAll.toString();
    }

    /**
     * 按指定模式编译脚本
     *
     * @return error msg, 为空时为编译成功
     */
    public static String compileForEncode(@NonNull String cmlPath, @NonNull String mqContent, @NonNull String mqIncFile, @NonNull String logOutFile, int mode) {
        MQLanguageStub        stub          = new MQLanguageStub();
        String                localDirPath  = Environment.getExternalStorageDirectory().getAbsolutePath();
        ArrayList<String>     errorMessage  = new ArrayList<>();
        StringBuffer          errorMsgAll   = new StringBuffer();
        stub.SetLocalDir(localDirPath, cmlPath, "", "");
        // Same as compile except that the caller's mode reaches the stub.
        if (0 != stub.Compile(mqContent, mqIncFile, logOutFile, mode, errorMessage)) {
            for (String item : errorMessage) {
                item = item.substring(item.indexOf(":") + 1);
                errorMsgAll.append(item + "\n");
            }
        }
        return errorMsgAll.toString();
    }

    /**
     * 异步编译脚本
     *
     */
    public static void compile(@NonNull String cmlPath, @NonNull String mqContent, @Nullable String mqIncFile, @NonNull String logOutFile, OnCompiledCallback callback) {
        // The four strings become params[0] to params[3] of doInBackground in this order; each
        // call runs on a newly created cached thread pool rather than the default serial executor.
        new CompileTask(callback).executeOnExecutor(Executors.newCachedThreadPool(), cmlPath, mqContent, mqIncFile, logOutFile);
    }

    /**
     * 按指定模式异步编译脚本
     */
    public static void compileForEncode(@NonNull String cmlPath, @NonNull String mqContent, @Nullable String mqIncFile, @NonNull String logOutFile, int mode, OnCompiledCallback callback) {
        // The nonzero mode stored in the task makes doInBackground choose compileForEncode.
        new CompileTask(mode, callback).executeOnExecutor(Executors.newCachedThreadPool(), cmlPath, mqContent, mqIncFile, logOutFile);
    }


    public static final class CompileTask extends AsyncTask<String, Void, String> {
        /**
         * Left at 0 by the one-argument constructor, which selects the plain compile path.
         */
        public int              encodeMode;
        public OnCompiledCallback callback;

        public CompileTask(OnCompiledCallback callback) {
            this.callback = callback;
        }

        public CompileTask(int mode, OnCompiledCallback callback) {
            this.encodeMode = mode;
            this.callback = callback;
        }

        @Override
        public final String doInBackground(String... params) {
            String cmlPath = params[0];
            String mqPath = params[1];
            String mqIncPath = params[2];
            String logOutPath = params[3];
            String mqContent = "";
            String mqIncContent = "";
            // An IOException is printed and its message is returned as the error text, so
            // compilation does not run.
            try {
                File mqIncFile = new File(mqPath);
                mqContent = FileUtils.readFileToString(mqIncFile, "GBK");
                // This runs before compilation, so an .info file can be written even when the
                // compile later reports errors.
                writeOcrExInfo(mqContent, mqIncFile);
                // The include file is optional, so an empty path or a missing file leaves
                // mqIncContent as "", and that empty text is passed on to the compiler.
                if (!TextUtils.isEmpty(mqIncPath) && new File(mqIncPath).exists()) {
                    mqIncContent = FileUtils.readFileToString(new File(mqIncPath), "GBK");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "read failed: " + e.getMessage();
            }

            // The String result is either "" for success, the joined compiler errors, or the
            // read-failure text returned above.
            if (0 != this.encodeMode) {
                return compileForEncode(cmlPath, mqContent, mqIncContent, logOutPath, this.encodeMode);
            } else {
                return compile(cmlPath, mqContent, mqIncContent, logOutPath);
            }
        }

        @Override
        public final void onPostExecute(String result) {
            // AsyncTask calls onPostExecute on the main thread, so the callback may touch UI; a
            // null callback just discards the result.
            super.onPostExecute(result);
            if (null != callback)
                callback.onCompileFinished(result);
        }
    }

    // 检测是否含有ocrEx，并写入到info中
    public static void writeOcrExInfo(String src, File mq) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("ocrExCheck start ");
        strBuilder.append(mq.getPath());

        // 创建正则表达式对象
        Pattern pattern = Pattern.compile("ocrex", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(src);

        if (matcher.find()) {
            // The .info path is the script path less a final ".mq", plus ".info", for example
            // "/sdcard/a.mq" to "/sdcard/a.info".
            File info = new File(mq.getPath().replaceAll("\\.mq$", "") + ".info");
            strBuilder.setLength(0);
            strBuilder.append("infoPath: ");
            strBuilder.append(info.getPath());
            // The JSON object holds a Flags array with one entry, "OcrEx", plus three fixed tool
            // fields, and its text is passed through HexCodec.encodeHexMapped before writing.
            JSONObject infoJson = new JSONObject();
            try {
                JSONArray flags =
                        new JSONArray();
                        flags.put("OcrEx");
                infoJson.put("Flags", flags);
                infoJson.put("ToolId", "335936");
                infoJson.put("ToolName", "ocrEx2");
                infoJson.put("ToolVersion", "1.0.0");
                String encodeInfo = HexCodec.encodeHexMapped(infoJson.toString());
                try {
                    // FileWriter replaces any existing .info file and uses the platform default
                    // charset.
                    FileWriter writer = new FileWriter(info);
                    writer.write(encodeInfo);
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    // A write failure is only printed, so the caller cannot tell whether the .info
                    // file exists.
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                // On a JSON error nothing is written.
                e.printStackTrace();
            }
        }
    }

    // 检测是否含有ocrEx，并写入到info中
    public static void ocrExCheck(String src, File mq) {
        // Produces the same .info file as writeOcrExInfo, but returns early when the script has no
        // match.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("ocrExCheck start ");
        strBuilder.append(mq.getPath());

        Pattern pattern = Pattern.compile("ocrex", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(src);

        if (!matcher.find()) {
            return;
        }
        // Only a final ".mq" is removed, so a path such as "/sdcard/a.txt" becomes
        // "/sdcard/a.txt.info".
        File info = new File(mq.getPath().replaceAll("\\.mq$", "") + ".info");
        strBuilder.setLength(0);
        strBuilder.append("infoPath: ");
        strBuilder.append(info.getPath());
        JSONObject infoJson = new JSONObject();
        try {
            JSONArray flags = new JSONArray();
            flags.put("OcrEx");
            infoJson.put("Flags", flags);
            infoJson.put("ToolId", "335936");
            infoJson.put("ToolName", "ocrEx2");
            infoJson.put("ToolVersion", "1.0.0");
            // Gives the same encoded text as writeOcrExInfo, since the JSON fields are identical.
            String encodeInfo = HexCodec.encodeHexMapped(infoJson.toString());
            try {
                FileWriter writer = new FileWriter(info);
                writer.write(encodeInfo);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                // As above, write errors are printed and not passed on to the caller.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
