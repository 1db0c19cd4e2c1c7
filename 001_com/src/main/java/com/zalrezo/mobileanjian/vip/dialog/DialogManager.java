/*
 * Shows queued dialogs one at a time in the order they were added. addDialog only enqueues, so
 * callers must call showDialog afterwards. Each dismissal clears the showing flag and calls
 * showDialog again, so the queue empties one dialog at a time.
 */
package com.zalrezo.mobileanjian.vip.dialog;

import android.app.Dialog;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Dialog 管理类 防止 Dialog 的弹框冲突问题
 */
public enum DialogManager
{
    INSTANCE;

    private Queue<Dialog> dialogQueue;

    private boolean isShow;

    DialogManager()
    {

        this.dialogQueue = new LinkedList<>();
        this.isShow = false;

    }

    public DialogManager addDialog(Dialog dialog)
    {

        dialogQueue.add(dialog);

        return this;
    }

    /**
     * 显示对话框
     */
    public void showDialog()
    {

        if (isShow)
            return;

        if (dialogQueue.size() > 0)
        {

            Dialog dialog = dialogQueue.poll();

            if (dialog != null)
            {

                // This replaces any dismiss listener the dialog had before it was queued.
                dialog.setOnDismissListener(dialog1 -> {

                    isShow = false;
                    showDialog();

                });

                dialog.show();
                isShow = true;
            }

        }

    }
}
