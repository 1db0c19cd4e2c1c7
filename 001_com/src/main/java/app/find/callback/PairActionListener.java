/*
 * Callback with two argument-free hooks, onActionM and onActionN.
 */
package app.find.callback;

public interface PairActionListener {
    void onActionM();
    void onActionN();
}
