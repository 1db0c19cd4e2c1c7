package com.zalrezo.mobileanjian.ipc.interfaces;

import com.google.protobuf.ByteString;

/** Result of a screenshot asked of the engine. */
public interface OnScreenShotCallback {

    void onScreenShotDone(String resolution, ByteString byteString);

    void onScreenShotFailed(int errorCode);
}
