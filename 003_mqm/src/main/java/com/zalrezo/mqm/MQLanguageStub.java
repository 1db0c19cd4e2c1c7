/*
 * Bridges Java to a native script engine: loading the class loads the shared library, and each
 * instance holds a native runner handle as a long that starts at 0 until setRunner stores one.
 */
package com.zalrezo.mqm;

import java.util.ArrayList;

public class MQLanguageStub {
    // Handle of the native script runner, managed by libmqm
    private volatile long m_RunnerPointer = 0;

    static {
        // This runs once, on class initialization; if the library cannot be loaded, System.load
        // throws UnsatisfiedLinkError and the class fails to initialize.
        System.load("/data/data/com.zalrezo.mobileanjian/lib/libmqm.so");
    }

    /**
     * Both accessors lock on this instance.
     */
    public synchronized long getRunner()
    { 
        return m_RunnerPointer; 
    } 

    public synchronized void setRunner(long varRunner) 
    { 
        m_RunnerPointer = varRunner; 
    }

    public native int Compile(String scriptPath,String destPath,ArrayList<String> includeDirs);
    /**
     * This overload takes script text directly instead of a file path.
     */
    public native int Compile(String mqContent, String mqIncContent, String logOutFile, int mode, ArrayList<String> errorMessage);
    public native int Run(String scripPath,String argstr);
    public native int Stop();
    public native void SetLocalDir(String dirName);
    public native void SetLocalDir(String root, String cmlPath, String log, String addon);
    public native void ScreenCap(String fileName);
    public native void SetScreenRotation(int angle);
    public static native void InitAnjianVerification(String key);
}
