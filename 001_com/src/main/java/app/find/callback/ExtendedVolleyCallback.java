/*
 * Adds no members, so implementers must supply every VolleyCallback and LifecycleListener method.
 */
package app.find.callback;

public interface ExtendedVolleyCallback extends VolleyCallback {
}
