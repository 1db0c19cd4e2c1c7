/*
 * Prefixes a task description's label with "[name] ", using the current virtual user's name, so
 * tasks from each virtual user can be told apart in recents. The icon and primary colour are kept.
 */
package com.gallelia.moduleva.core.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;

import com.lody.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.lody.virtual.os.VUserManager;

// 给 TaskDescription 的标题加上 "[用户名] " 前缀, 用于区分虚拟子用户空间


@TargetApi(21)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td) {
        if(td == null)
            return null;
        //添加 "[用户名] " 来 区分哪个 虚拟 子用户  空间
        String prefix = "[" + VUserManager.get().getUserName() + "] ";
        String label = td.getLabel() != null ? td.getLabel() : "";
        // A label that already starts with the prefix is returned as it is, so repeated calls
        // don't stack prefixes. A null label yields just the prefix.
        if (!label.startsWith(prefix)) {
            return new ActivityManager.TaskDescription(
                    prefix + label,
                    td.getIcon(),
                    td.getPrimaryColor());
        }
        return td;
    }

}
