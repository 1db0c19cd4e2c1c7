package com.zalrezo.mqm;

/**
 * Told when MQCompiler has finished: the compiler's message, empty when the script compiled.
 */
public interface OnCompiledCallback {
    void onCompileFinished(String message);
}
