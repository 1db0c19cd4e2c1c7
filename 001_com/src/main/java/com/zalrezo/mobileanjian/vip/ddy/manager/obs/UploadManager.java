/*
 * Tracks upload tasks and starts new or restarted uploads. The task list is a CopyOnWriteArrayList
 * exposed through getUploadTaskList, so containsTask and close iterate over a snapshot and do not
 * throw while tasks are added or removed. Adding and removing are left to whoever holds that list.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.obs;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.ddy.manager.file.ApkItem;
import com.zalrezo.mobileanjian.vip.ddy.manager.file.CheckableItem;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RealUploadTask;
import com.zalrezo.mobileanjian.vip.ddy.manager.obs.task.RestartUploadTask;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadManager {

    private List<RealUploadTask> mRealUploadTaskList;

    public UploadManager(){
        mRealUploadTaskList = new CopyOnWriteArrayList<>();
    }


    public List<RealUploadTask> getUploadTaskList() {
        return mRealUploadTaskList;
    }

    public boolean isLineUp() {
        // True only at exactly three tasks; a list of four would give false.
        return mRealUploadTaskList.size() == 3;
    }

    public void uploadObject(CheckableItem checkableItem) {
        // Only ApkItem supplies a package name; any other item is uploaded with an empty one.
        if (checkableItem instanceof ApkItem) {
            RealUploadTask.newTask(checkableItem.getDisplayName(), ((ApkItem) checkableItem).getPackageName(), checkableItem.getIcon(), new File(checkableItem.getFilePath())).execute();
        } else {
            RealUploadTask.newTask(checkableItem.getDisplayName(), "", checkableItem.getIcon(), new File(checkableItem.getFilePath())).execute();
        }
    }

    /**
     * 重新启动上传任务
     */
    public void restartUpload(Context context, String object, String iconObject, String filePath) {
        RestartUploadTask restartUploadTask = new RestartUploadTask(context, object, iconObject, filePath);
        restartUploadTask.execute();
    }

    public boolean containsTask(String absolutePath) {
        // Matches on the exact absolute path string, so two spellings of the same file count as
        // different tasks.
        for (RealUploadTask realUploadTask : mRealUploadTaskList) {
            if (realUploadTask.getFile().getAbsolutePath().equals(absolutePath)) {
                return true;
            }
        }
        return false;
    }

    public void close() {
        for (RealUploadTask realUploadTask : mRealUploadTaskList) {
            realUploadTask.cancel();
        }
    }
}
