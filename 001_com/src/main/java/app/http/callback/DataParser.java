/*
 * Converts a response body string into the object delivered to listeners.
 */
package app.http.callback;

public interface DataParser {
     Object getData(String jsonString);
}
