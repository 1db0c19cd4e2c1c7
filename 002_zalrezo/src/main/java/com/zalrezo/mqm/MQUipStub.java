/*
 * Native methods, implemented outside Java, set local directories and start or stop a loop from a
 * name or raw bytes.
 */
package com.zalrezo.mqm;

public class MQUipStub {
    public native void SetLocalDir(String root, String log, String comp, String addon);
    public native int  StartLoop(String uipName, long flags,String uip_args,String uip_root_family);
    public native int  StartLoop(byte[] uipData, long flags);
    public native boolean StopLoop();
}
