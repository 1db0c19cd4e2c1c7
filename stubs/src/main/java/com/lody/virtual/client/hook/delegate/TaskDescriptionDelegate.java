/* Stand-in for the app sandbox host (VirtualApp), which no registry serves: no app is or can be installed in it. */
package com.lody.virtual.client.hook.delegate;

import android.app.ActivityManager;

public interface TaskDescriptionDelegate {

    ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td);
}
