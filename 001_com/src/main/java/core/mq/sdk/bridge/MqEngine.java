package core.mq.sdk.bridge;

import android.app.Application;
import android.content.Context;

import com.zalrezo.mobileanjian.ipc.interfaces.OnEngineStartCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.interfaces.RootProgressListener;

/** The app side of the script engine: its context, listeners and OCR data folder. */
public class MqEngine {

    private static Application application;
    public static OnKeyEventListener keyEventListener;
    public static RootProgressListener rootProgressListener;
    public static OnEngineStartCallback engineStartCallback;
    public static String tessDir;

    public static void init(Application app, OnKeyEventListener keyListener, RootProgressListener rootListener, OnEngineStartCallback startCallback) {
        application = app;
        keyEventListener = keyListener;
        rootProgressListener = rootListener;
        engineStartCallback = startCallback;
    }

    public static void exit() {
        keyEventListener = null;
        rootProgressListener = null;
        engineStartCallback = null;
    }

    public static void setTessDir(String dir) {
        tessDir = dir;
    }

    public static Context getContext() {
        return application;
    }
}
