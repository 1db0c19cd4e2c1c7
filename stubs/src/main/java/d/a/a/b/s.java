/*
 * Stand-in for an obfuscated name of Volley's StringRequest that the code creates (no registry
 * serves it under this name): the served class, a GET request for text.
 */
package d.a.a.b;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class s extends StringRequest {

    public s(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
