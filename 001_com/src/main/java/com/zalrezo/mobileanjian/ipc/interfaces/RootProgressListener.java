package com.zalrezo.mobileanjian.ipc.interfaces;

/** Follows the engine's request for root. */
public interface RootProgressListener {
}
