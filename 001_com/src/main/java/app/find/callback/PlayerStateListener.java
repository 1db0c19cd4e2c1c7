package app.find.callback;

/**
 * Each state method takes one int and has no default body, so implementers must supply all three.
 */
public interface PlayerStateListener {
    void onStateC(int arg0);
    void onStateF(int arg0);
    void onStateE(int arg0);
}
