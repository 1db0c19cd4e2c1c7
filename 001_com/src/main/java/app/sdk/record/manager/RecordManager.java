/*
 * Static wrapper over ScriptRecorder and MQCompiler. start registers a RecordCallback on the
 * caller's handler and opens recording, and the other calls start, toggle or stop it.
 * compileScript compiles the recorded content into a .lc file, so start must run before it.
 */
package app.sdk.record.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrezo.mq.sdk.ScriptRecorder;
import com.zalrezo.mqm.MQCompiler;

import app.sdk.record.callback.RecordCallback;

public class RecordManager {
    public static String scriptPath;
    public static boolean recording=false;
    public static RecordCallback recordCallback;
    public static void start(Context context,Handler handler){
        recordCallback=new RecordCallback(handler);
        ScriptRecorder.getInstance().setOnRecordScriptCallBack(recordCallback);
        ScriptRecorder.getInstance().openRecordScript();
    }
    public static String getScriptPath(){
        return scriptPath;
    }
    public static void startRecording(){
        ScriptRecorder.getInstance().startRecordScript();
    }
    public static void setUiRecordState(boolean state){
        ScriptRecorder.getInstance().setUiRecordState(state);

    }


    public static void stop(){
        ScriptRecorder.getInstance().stopRecordScript();
    }



    public static boolean compileScript(Context context,String selectedScriptName){
        scriptPath="";
        // Without a prior start, recordCallback is null and this line throws; empty content
        // returns false without compiling.
        String filePath=recordCallback.scriptContent;
        if (TextUtils.isEmpty(filePath)){
            return false;
        }

        // A missing suffix is appended, so "demo" becomes "demo.lc".
        if(!selectedScriptName.endsWith(".lc")){
            selectedScriptName=selectedScriptName+".lc";
        }

        // Output goes to the parent of the app files directory. scriptPath keeps the compiler's
        // returned string, so after a successful compile getScriptPath returns an empty string.
        scriptPath= MQCompiler.compile(filePath,"",
                selectedScriptName,context.getFilesDir().getParent());
        // an empty result means the compile succeeded
        if("".equals(scriptPath)){
            return true;
        }
        return false;
    }



}
