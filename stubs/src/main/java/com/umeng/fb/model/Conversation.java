/*
 * Stand-in for the Umeng feedback SDK's conversation (no registry serves it): user replies are
 * kept until a sync, which reports them as sent and drops them; no developer reply ever comes.
 */
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> pending = new ArrayList<Reply>();

    public synchronized void addUserReply(String content) {
        pending.add(new Reply(content));
    }

    public void sync(SyncListener listener) {
        List<Reply> sent;
        synchronized (this) {
            sent = new ArrayList<Reply>(pending);
            pending.clear();
        }
        if (listener != null) {
            listener.onSendUserReply(sent);
        }
    }
}
