package com.zalrezo.mobileanjian.ipc.uip;

import com.google.protobuf.ByteString;

import java.util.concurrent.LinkedBlockingQueue;

/** Events waiting for the running script UI loop, each a serialized UiMessage.UipToCommand. */
public class UipEventStub {

    private static final LinkedBlockingQueue<ByteString> EVENTS = new LinkedBlockingQueue<>();

    public static void hasEvent(ByteString event) {
        EVENTS.offer(event);
    }

    /** The oldest waiting event, or null. */
    public static ByteString nextEvent() {
        return EVENTS.poll();
    }

    public static void clear() {
        EVENTS.clear();
    }
}
