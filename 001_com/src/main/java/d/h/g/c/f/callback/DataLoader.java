/*
 * Contract for a source that returns an object for a given message string.
 */
package d.h.g.c.f.callback;

public interface DataLoader {

    Object getData(String message);

}
