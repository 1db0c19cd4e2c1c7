/*
 * Declares the operations each engine adapter provides: running, pausing, resuming and stopping
 * scripts, querying run state, registering listeners, and setting accessibility, the OCR model
 * directory and image crop.
 */
package engine.mqbridge.contract;

import com.zalrezo.mq.sdk.entity.Script4Run;

/**
 * 引擎控制接口。
 *
 * 适配层对外暴露的引擎操作契约。 各实现类将调用委托给 MqRunner / MqRunnerLite。
 *
 */
public interface EngineController {

	void pauseScript();

	void resumeScript();

	boolean isRunning();

	void setAccessibility(boolean sta);

	void setOcrModelDir(String path);

	void stopScript();

	void registerListeners();

	void runScript(Script4Run script);

	void setImageCrop(boolean isCrop, int left, int top, int right, int bottom);

}
