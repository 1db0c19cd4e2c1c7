/*
 * Static entry points that pass engine setup, shutdown and OCR data directories on to the script
 * engine and the Paddle OCR client. setPaddleOcrV2Dir writes the model directory into
 * PaddleOcrConfig before touching the client, so the reload that follows reads the new path.
 */
package com.zalrezo.mq.sdk;

import android.app.Application;

import com.zalrezo.mobileanjian.ipc.interfaces.OnEngineStartCallback;
import com.zalrezo.mobileanjian.ipc.interfaces.OnKeyEventListener;
import com.zalrezo.mobileanjian.ipc.interfaces.RootProgressListener;

import core.mq.sdk.bridge.MqEngine;
import core.ocr.paddle.v2.client.PaddleOcrClient;
import core.ocr.paddle.v2.client.PaddleOcrEngine;
import core.ocr.paddle.v2.config.PaddleOcrConfig;

public class MqBridge {

    public static void init(Application application, OnKeyEventListener keyEventListener, RootProgressListener rootProgressListener, OnEngineStartCallback engineStartCallback) {
        MqEngine.init(application, keyEventListener, rootProgressListener, engineStartCallback);
    }

    public static void exit() {
        MqEngine.exit();
    }

    public static void setTessDir(String tessDir) {
        MqEngine.setTessDir(tessDir);
    }

    public static void setPaddleOcrV2Dir(String paddleOcrV2Dir) {
        PaddleOcrConfig.modelDir = paddleOcrV2Dir;
        PaddleOcrClient client = PaddleOcrClient.Companion.get();
        // 首次使用时创建引擎
        if (client.engine == null) {
            client.engine = new PaddleOcrEngine();
        }
        // Reload runs on every call, including right after the engine is created, so a new
        // directory takes effect at once.
        client.engine.loader.reload();
    }

}
