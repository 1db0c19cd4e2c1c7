/* Stand-in for the missing part of the "ysad" ad SDK (no registry serves it): the ad server is never reached, so no ad loads. */
package com.dorterel.ysad.ad;

import android.content.Context;

public abstract class AbstractAdLoader {

    protected final Context appContext;

    protected AbstractAdLoader(Context context) {
        appContext = context;
    }
}
