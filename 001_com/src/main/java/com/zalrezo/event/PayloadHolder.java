/*
 * Single static slot for the latest protobuf payload. setPayload overwrites it and clears paused,
 * while takePayload hands it out once and sets paused.
 */
package com.zalrezo.event;

import com.google.protobuf.ByteString;

public class PayloadHolder
{
    private static final Class clazz = PayloadHolder.class;
    private static boolean paused = false;
    private static ByteString payload = null;


    public static byte[] takePayload(byte[] mkey)
    {
        ByteString taken = payload;
        // Emptying the slot makes any further take return null until the next setPayload.
        payload = null;
        paused = true;
        if(null != taken)
            return taken.toByteArray();
        else
            return null;
    }


    public static void setPayload(ByteString evt)
    {
        payload = evt;
        paused = false;
    }


}
