/*
 * Declares start and stop refresh hooks plus int constants, which are implicitly public static
 * final; the STATE_ and MODE_ values overlap at 1 to 3.
 */
package app.find.callback;

public interface LifecycleListener {
    void startRefreshing();
    void stopRefreshing();
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
    int MODE_4 = 4;
    int MODE_5 = 5;
    int MODE_6 = 6;
    int MODE_7 = 7;
    int MODE_8 = 8;
    int MODE_9 = 9;
    int MODE_16 = 16;
}
