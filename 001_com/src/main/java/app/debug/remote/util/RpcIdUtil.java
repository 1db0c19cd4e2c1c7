package app.debug.remote.util;

import java.util.concurrent.atomic.AtomicLong;

/** Ids of the messages sent to the remote debugging server, one new id a message. */
public class RpcIdUtil {

    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static long nextRpcId() {
        return NEXT.incrementAndGet();
    }
}
