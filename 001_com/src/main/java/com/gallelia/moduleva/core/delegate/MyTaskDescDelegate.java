/*
 * Appends " (n)" to a task description's label, where n is the current virtual user handle plus
 * one, so tasks from different virtual users can be told apart in recents. The icon and primary
 * colour are kept.
 */
package com.gallelia.moduleva.core.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;

import com.lody.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.lody.virtual.os.VUserManager;

/**
 * 给 TaskDescription 的标题追加 " (n)" 后缀, 用于区分虚拟子用户空间
 */
@TargetApi(21)
public class MyTaskDescDelegate implements TaskDescriptionDelegate {

    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td) {
        if(td == null)
            return null;
        //添加 " (用户序号+1)" 来 区分哪个 虚拟 子用户  空间
        String addTag = " (" + (VUserManager.get().getUserHandle() + 1) + ")";
        String label = td.getLabel() != null ? td.getLabel() : "";
        // A label that already ends in the tag is returned as it is, so repeated calls don't stack
        // suffixes. For example, handle 0 turns "Mail" into "Mail (1)" once, and a null label
        // becomes just " (1)".
        if (!label.endsWith(addTag)) {
            return new ActivityManager.TaskDescription(
                    label + addTag,
                    td.getIcon(),
                    td.getPrimaryColor());
        }
        return td;
    }

}
