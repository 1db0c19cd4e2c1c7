package com.zalrezo.mq.sdk.inf;

/** Starts and stops the current script. */
public interface IRunner {

    void start();

    void stop();
}
