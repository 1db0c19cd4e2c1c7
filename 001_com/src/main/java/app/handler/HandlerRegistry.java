/*
 * Tracks Handlers so that their pending work can be dropped together.
 */
package app.handler;

import android.os.Handler;

public interface HandlerRegistry {
    void addHandler(Handler handler);
    void removeHandler(Handler handler);
    void clearHandlers();
}
