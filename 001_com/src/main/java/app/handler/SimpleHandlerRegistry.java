/*
 * Keeps handlers in a lazily created list. clearHandlers removes every queued callback and message
 * from each handler, then discards the list, so a later addHandler starts fresh.
 */
package app.handler;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class SimpleHandlerRegistry implements HandlerRegistry {
    public List<Handler> handlers;

    @Override
    public void addHandler(Handler handler) {
        if (handlers == null) {
            handlers = new ArrayList<>();
        }
        handlers.add(handler);
    }

    @Override
    public void removeHandler(Handler handler) {
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    @Override
    public void clearHandlers() {
        if (handlers != null) {
            for (int i = 0; i < handlers.size(); i++) {
                Handler handler = handlers.get(i);
                if (handler != null) {
                    // A null token matches all callbacks and messages posted to that handler.
                    handler.removeCallbacksAndMessages(null);
                }
            }
            handlers.clear();
            handlers = null;
        }
    }
}
