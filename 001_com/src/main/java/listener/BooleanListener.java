/*
 * Callback that receives a single boolean value when it changes.
 */
package listener;

public interface BooleanListener {
    void onChanged(boolean check);
}
