package com.zalrezo.mobileanjian.vip.view.floatview.help.engin.inf;

import com.zalrezo.mq.sdk.entity.Script4Run;

/**
 * Shared script control; AjEnginModel drives MqRunner, VaEnginModel drives MqRunnerLite.
 */
public interface IEngineModel {

    void initScriptListener();

    void runScriptInner(Script4Run info);

    void pauseScript();

    void resumeScript();

    void stopScript();

    boolean isRunningScript();

    void setImageCrop(boolean isCrop, int cropx, int cropy, int cropWidth, int cropHeight);
}
