package com.zalrezo.mobileanjian.ipc.interfaces;

/** A message that a script shows. */
public interface OnScriptMessageCallback {
}
