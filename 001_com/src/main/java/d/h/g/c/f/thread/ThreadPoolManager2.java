/*
 * Lazily creates one shared ThreadPoolProxy with double-checked locking; the volatile field makes
 * other threads see the instance only once it is fully built.
 */
package d.h.g.c.f.thread;

public class ThreadPoolManager2 {

    public static volatile ThreadPoolProxy instance;

    public static ThreadPoolProxy getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager2.class) {
                if (instance == null) {
                    instance = new ThreadPoolProxy();
                }
            }
        }
        return instance;
    }

}
