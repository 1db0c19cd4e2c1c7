/*
 * Declares an empty class whose only member is the implicit public no-argument constructor.
 */
package app.find.misc;

public class MiscPlaceholder {
}
