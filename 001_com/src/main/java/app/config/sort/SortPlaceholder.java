/*
 * An empty class that holds no state and defines no behavior.
 */
package app.config.sort;

public class SortPlaceholder {
    
}
