/*
 * An empty subtype of VolleyCallback, distinct from ExtendedVolleyCallback, so neither can stand
 * in for the other.
 */
package app.find.callback;

public interface ExtendedVolleyCallback2 extends VolleyCallback {
}
