/*
 * Wraps a nested marker class with no fields, whose instances carry nothing but their type.
 */
package app.find.holder;

public class GroupMarker {

    public static class EmptyMarker {
    }

}
