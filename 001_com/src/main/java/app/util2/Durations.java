/*
 * Integer flags: DISABLED is 0 and ENABLED is 1.
 */
package app.util2;

public class Durations {
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;
}
