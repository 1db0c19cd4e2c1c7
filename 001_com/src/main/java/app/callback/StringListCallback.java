/*
 * Single hook delivering a list of strings.
 */
package app.callback;

import java.util.List;

public interface StringListCallback {
    void onResult(List<String> result);
}
