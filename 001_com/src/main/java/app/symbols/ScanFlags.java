/*
 * Integer constants for an off or on setting: 0 for off and 1 for on.
 */
package app.symbols;

public class ScanFlags {

    public static final int FLAG_OFF   = 0;
    public static final int FLAG_ON    = 1;
}
