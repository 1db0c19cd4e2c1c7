/*
 * Static helpers that each build a dialog fragment through its newInstance factory, attach a
 * listener, and show it on the given FragmentManager under a fixed tag. Every confirm variant uses
 * the tag "ConfirmAndCancleDialogFragment", and both edit variants and the rename dialog use
 * "FloatEditFragment", so a lookup by tag cannot tell those dialogs apart. Methods that return the
 * fragment let the caller keep a handle for later dismissal or updates; the void variants give
 * that handle up.
 */
package app.toolbar;

import androidx.fragment.app.FragmentManager;

import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatEditFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.FloatMoveFileFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.RenameFloatEditFragment;

import app.callback.ActionBarOpsListener;

public class DialogShower {
    public static void prepare() {
    }

    /**
     * The callback is set before show, so it is in place before the fragment is displayed; the
     * shown instance is returned.
     */
    public static ConfirmAndCancleDialogFragment showConfirmDialog(FragmentManager fm, ActionBarOpsListener l, FloatEditBean floatEditBean) {
        ConfirmAndCancleDialogFragment f = ConfirmAndCancleDialogFragment.newInstance(floatEditBean);
        f.setCallback(l);
        f.show(fm, "ConfirmAndCancleDialogFragment");
        return f;
    }

    public static FloatEditFragment showFloatEdit(FragmentManager fm, FloatEditBean floatEditBean, ActionBarOpsListener l) {
        FloatEditFragment f = FloatEditFragment.newInstance(floatEditBean);
        f.setCallback(l);
        f.show(fm, "FloatEditFragment");
        return f;
    }

    /**
     * Same steps as showConfirmDialog, but without returning the fragment.
     */
    public static void showConfirm(FragmentManager fm, ActionBarOpsListener l, FloatEditBean floatEditBean) {
        ConfirmAndCancleDialogFragment f = ConfirmAndCancleDialogFragment.newInstance(floatEditBean);
        f.setCallback(l);
        f.show(fm, "ConfirmAndCancleDialogFragment");
    }

    /**
     * The extra result object is stored on the fragment before show, so it is attached before the
     * dialog appears.
     */
    public static void showConfirmWithData(FragmentManager fragmentManager, ActionBarOpsListener callback, FloatEditBean floatEditBean, Object result) {
        ConfirmAndCancleDialogFragment f = ConfirmAndCancleDialogFragment.newInstance(floatEditBean);
        f.setCallback(callback);
        f.setResult(result);
        f.show(fragmentManager, "ConfirmAndCancleDialogFragment");
    }


    /**
     * String-typed counterpart of showConfirmWithData that also returns the fragment.
     */
    public static ConfirmAndCancleDialogFragment showConfirmWithText(FragmentManager fragmentManager, ActionBarOpsListener callback, FloatEditBean floatEditBean, String result) {
        ConfirmAndCancleDialogFragment f = ConfirmAndCancleDialogFragment.newInstance(floatEditBean);
        f.setCallback(callback);
        f.setResult(result);
        f.show(fragmentManager, "ConfirmAndCancleDialogFragment");
        return f;
    }

    /**
     * Same effect as showFloatEdit; only the parameter order differs.
     */
    public static FloatEditFragment showFloatEditWithTarget(FragmentManager fragmentManager, ActionBarOpsListener callback, FloatEditBean floatEditBean) {
        FloatEditFragment f = FloatEditFragment.newInstance(floatEditBean);
        f.setCallback(callback);
        f.show(fragmentManager, "FloatEditFragment");
        return f;
    }

    /**
     * Shows a RenameFloatEditFragment but under the "FloatEditFragment" tag, the same tag the edit
     * dialogs use.
     */
    public static RenameFloatEditFragment showRenameFloatEdit(FragmentManager fm, ActionBarOpsListener l, FloatEditBean floatEditBean) {
        RenameFloatEditFragment f = RenameFloatEditFragment.newInstance(floatEditBean);
        f.setCallback(l);
        f.show(fm, "FloatEditFragment");
        return f;
    }

    /**
     * Built from a MyApp rather than a FloatEditBean, and the listener is attached through
     * setActionListener instead of setCallback.
     */
    public static FloatMoveFileFragment showMoveFile(FragmentManager fm, MyApp myApp, ActionBarOpsListener l) {
        FloatMoveFileFragment f = FloatMoveFileFragment.newInstance(myApp);
        f.setActionListener(l);
        f.show(fm, "FloatMoveFileFragment");
        return f;
    }
}
