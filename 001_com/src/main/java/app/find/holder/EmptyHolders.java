/*
 * Contains one stateless nested marker class whose instances differ only by type.
 */
package app.find.holder;

public class EmptyHolders {

    public static class EmptyMarker {
    }

}
