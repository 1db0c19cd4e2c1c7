/*
 * Same shape as EmptyHolders, but its EmptyMarker is a distinct type.
 */
package app.find.holder;

public class EmptyHolders2 {

    public static class EmptyMarker {
    }

}
