/*
 * Callback with five argument-free action hooks; the caller chooses which one to invoke.
 */
package app.find.callback;

public interface ActionListener {
    void onActionOne();
    void onActionTwo();
    void onActionThree();
    void onActionFour();
    void onActionA();
}
