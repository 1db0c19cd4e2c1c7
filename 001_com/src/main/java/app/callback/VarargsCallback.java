/*
 * Generic hook taking any number of untyped arguments.
 */
package app.callback;

public interface VarargsCallback {

    void invoke(Object... params);
}
