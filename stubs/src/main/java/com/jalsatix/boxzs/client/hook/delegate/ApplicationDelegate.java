/* Stand-in for the app sandbox host (boxzs engine), which no registry serves: no app or plugin is or can be installed in it. */
package com.jalsatix.boxzs.client.hook.delegate;

import android.app.Application;

public interface ApplicationDelegate {

    void BeforeMakeApplication(Object packageInfo);

    void AfterMakeApplication(Application application);
}
