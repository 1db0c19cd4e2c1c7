/*
 * Adds nothing to the base game adapter and still needs a binder set before use.
 */
package app.myapp.list;

import android.content.Context;

import java.util.List;

public class GenericGameAdapter<T> extends BasicGameAdapter<T> {

    public GenericGameAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

}
