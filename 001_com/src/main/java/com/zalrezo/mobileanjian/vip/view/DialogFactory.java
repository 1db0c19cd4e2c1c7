/*
 * Each static method creates a dialog fragment through its newInstance factory and attaches the
 * caller's ActionBarOpsListener. Some methods also pass an extra value through setResult before
 * showing the dialog on the given FragmentManager. The callback is attached before show(), so it
 * is in place by the time the dialog becomes visible. Most methods return the fragment so the
 * caller keeps a handle to it; showDeleteDialog and showOnlyOneDeleteDialog return nothing. Tags
 * are shared across variants: the plain and rename edit dialogs both use "FloatEditFragment", and
 * every confirm dialog uses "ConfirmAndCancleDialogFragment". A lookup by tag therefore cannot
 * tell these variants apart.
 */
package com.zalrezo.mobileanjian.vip.view;

import androidx.fragment.app.FragmentManager;

import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatMoveFileFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;

import app.callback.ActionBarOpsListener;

/**
 * Static helpers that each build a dialog fragment, attach the ActionBarOpsListener callback and show it
 * under a fixed tag.
 */
public class DialogFactory
{
    /**
     * Builds exactly the same dialog as showEditDialog; only the parameter order differs.
     */
    public static FloatEditFragment showCreateNewFileFloat(FragmentManager fm, FloatEditBean bean, ActionBarOpsListener rightBtnOpera)
    {
        FloatEditFragment floatEditFragment = FloatEditFragment.newInstance(bean);
        floatEditFragment.setCallback(rightBtnOpera);
        floatEditFragment.show(fm, "FloatEditFragment");
        return floatEditFragment;
    }


    /**
     * The move dialog is built from the MyApp and registers its listener through setActionListener
     * rather than setCallback.
     */
    public static FloatMoveFileFragment showMoveFileDialog(FragmentManager fm, MyApp mApp, ActionBarOpsListener rightBtnOpera)
    {
        FloatMoveFileFragment newInstance = FloatMoveFileFragment.newInstance(mApp);
        newInstance.setActionListener(rightBtnOpera);
        newInstance.show(fm, "FloatMoveFileFragment");
        return newInstance;
    }

    public static void showDeleteDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean)
    {
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(bean);
        confirmAndCancleDialogFragment.setCallback(rightBtnOpera);
        confirmAndCancleDialogFragment.show(fm, "ConfirmAndCancleDialogFragment");
    }

    /**
     * Unlike showDeleteDialog, this passes an extra object to the dialog through setResult before
     * showing it.
     */
    public static void showOnlyOneDeleteDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean,Object object)
    {
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(bean);
        confirmAndCancleDialogFragment.setCallback(rightBtnOpera);
        confirmAndCancleDialogFragment.setResult(object);
        confirmAndCancleDialogFragment.show(fm, "ConfirmAndCancleDialogFragment");
    }

    /**
     * 创建一个浮动编辑对话框
     */
    public static FloatEditFragment showEditDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean)
    {
        FloatEditFragment floatEditFragment = FloatEditFragment.newInstance(bean);
        floatEditFragment.setCallback(rightBtnOpera);
        floatEditFragment.show(fm, "FloatEditFragment");
        return floatEditFragment;
    }

    /**
     * 展示改名对话框
     *
     * @param fm
     * @param rightBtnOpera
     * @param bean
     * @return
     */
    public static RenameFloatEditFragment showRenameEditDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean)
    {
        RenameFloatEditFragment floatEditFragment = RenameFloatEditFragment.newInstance(bean);
        floatEditFragment.setCallback(rightBtnOpera);
        // Uses the same tag as the plain edit dialog, so the two share one tag in the
        // FragmentManager.
        floatEditFragment.show(fm, "FloatEditFragment");
        return floatEditFragment;
    }

    /**
     * 创建一个确定否定对话框
     */
    public static ConfirmAndCancleDialogFragment showSaveConfirmAndCancleDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean)
    {
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(bean);
        confirmAndCancleDialogFragment.setCallback(rightBtnOpera);
        confirmAndCancleDialogFragment.show(fm, "ConfirmAndCancleDialogFragment");
        return confirmAndCancleDialogFragment;
    }

    /**
     * 创建一个对话框，提示用户是否需要下载
     *
     * @param url
     * @return
     */
    public static ConfirmAndCancleDialogFragment showStartDownloadDialog(FragmentManager fm, ActionBarOpsListener rightBtnOpera, FloatEditBean bean, String url)
    {
        ConfirmAndCancleDialogFragment confirmAndCancleDialogFragment = ConfirmAndCancleDialogFragment.newInstance(bean);
        confirmAndCancleDialogFragment.setCallback(rightBtnOpera);
        // The url travels with the dialog through setResult rather than inside the bean.
        confirmAndCancleDialogFragment.setResult(url);
        confirmAndCancleDialogFragment.show(fm, "ConfirmAndCancleDialogFragment");
        return confirmAndCancleDialogFragment;
    }
}
