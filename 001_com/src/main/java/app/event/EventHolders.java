/*
 * Holds two plain wrappers: one around an android.os.Message and one around a list of MyApp
 * objects. Each keeps the argument reference as given and returns it from its getter.
 */
package app.event;

import android.os.Message;

import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.List;

public class EventHolders {
    public static class MessageEvent {
        public Message message;

        public MessageEvent(Message message) {
            this.message = message;
        }

        public Message getMessage() {
            return message;
        }
    }

    public static class AppListEvent {
        public List<MyApp> apps;

        public AppListEvent(List<MyApp> apps) {
            this.apps = apps;
        }

        public List<MyApp> getApps() {
            return apps;
        }
    }
}
