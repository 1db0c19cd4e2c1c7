package com.zalrezo.mqm;

/**
 * Helpers of libmqm. Nothing here loads the native library; calling a method before it is loaded
 * throws UnsatisfiedLinkError.
 */
public class MiscUtilities {
    /** Reads a script's UI file (.ui or .uip) and returns its layout as JSON text. */
    public native String LoadUIFile(String uiPath, boolean option);
}
