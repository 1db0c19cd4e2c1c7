/*
 * Holds one application Context in the single enum constant; getContext returns null until
 * initContext stores it, and the Class argument is ignored.
 */
package com.gallelia.moduleva;

import android.content.Context;

public enum PXKJApp {
    INSTAANCE;
    public Context context;

    PXKJApp() {
    }

    public static PXKJApp getInstance() {
        return INSTAANCE;
    }

    public Context getContext() {
        return context;
    }

    public void initContext(Context app, Class main) {
        context = app;
    }

    public void attatchBaseContext(Context context) {

    }

}
