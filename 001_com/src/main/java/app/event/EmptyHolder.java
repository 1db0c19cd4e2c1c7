/*
 * Declares a public class with no members beyond its implicit default constructor.
 */
package app.event;

public class EmptyHolder {
}
