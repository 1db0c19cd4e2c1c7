/*
 * Another empty interface with no methods; implementing it adds nothing.
 */
package app.ui.callback;

public interface PlaceholderTag {

}
