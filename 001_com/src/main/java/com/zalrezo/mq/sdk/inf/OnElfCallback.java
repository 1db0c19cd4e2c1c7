package com.zalrezo.mq.sdk.inf;

/** Callback for the engine's own requests; none is handed in. */
public interface OnElfCallback {
}
