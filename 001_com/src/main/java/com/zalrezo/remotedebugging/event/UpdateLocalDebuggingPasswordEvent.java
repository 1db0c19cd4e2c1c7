/*
 * Event that carries one debugging code string; the field is public and can also be read or
 * replaced through its getter and setter.
 */
package com.zalrezo.remotedebugging.event;

public class UpdateLocalDebuggingPasswordEvent {

    public String debuggingCode;

    public UpdateLocalDebuggingPasswordEvent(String debuggingCode) {
        this.debuggingCode = debuggingCode;
    }


    public String getDebuggingCode() {
        return debuggingCode;
    }

    public void setDebuggingCode(String debuggingCode) {
        this.debuggingCode = debuggingCode;
    }
}
