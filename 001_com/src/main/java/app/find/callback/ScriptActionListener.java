/*
 * Mixes three callbacks with getTitle, a query that implementers must answer with a String.
 */
package app.find.callback;

public interface ScriptActionListener {
    void onItem(Object data);
    void onActionA();
    void onActionI();
    String getTitle();
}
