/*
 * Stand-in for an obfuscated name of an event bus that the code calls (no registry serves it
 * under this name): e() is the default bus, e(o) registers the @i_2 methods of o, g(o)
 * unregisters it, c(event) delivers the event to every registered method whose parameter takes
 * it, on the main thread for ThreadMode.MAIN and on the posting thread otherwise.
 */
package m.a.a;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c_2 {

    private static final c_2 DEFAULT = new c_2();

    private final List<Object[]> subscriptions = new CopyOnWriteArrayList<Object[]>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static c_2 e() {
        return DEFAULT;
    }

    public void e(Object subscriber) {
        g(subscriber);
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                i_2 mark = m.getAnnotation(i_2.class);
                if (mark != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Object[]{subscriber, m, mark.threadMode()});
                }
            }
        }
    }

    public void g(Object subscriber) {
        List<Object[]> gone = new ArrayList<Object[]>();
        for (Object[] s : subscriptions) {
            if (s[0] == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public void c(final Object event) {
        for (final Object[] s : subscriptions) {
            final Method m = (Method) s[1];
            if (!m.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            Runnable call = new Runnable() {
                public void run() {
                    try {
                        m.invoke(s[0], event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            };
            if (s[2] == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                main.post(call);
            } else {
                call.run();
            }
        }
    }
}
