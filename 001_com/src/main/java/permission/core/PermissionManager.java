/*
 * Static entry points that check which of the given permissions are still denied and, when the
 * checker returns a non-null result, open the single PermissionDialog with the requested items;
 * otherwise they report success straight to the listener if one is given. String overloads pass
 * raw names, which the dialog turns into checked items, while the PermissionItem overloads first
 * mark every item checked through selectAll. Dropping already granted permissions and merging
 * group members happens inside the dialog, not here.
 */
package permission.core;

import android.content.Context;

import permission.dialog.PermissionDialog;
import permission.model.PermissionItem;
import lib.permission.core.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限管理
 */
public class PermissionManager {
    /***
     * 将权限全部设为选中
     * @param list 权限列表
     */
    public static void selectAll(List<PermissionItem> list) {
        // A null or empty list is left alone; otherwise each item is set checked in place, so the
        // caller's own objects are changed.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).checked = true;
            }
        }
    }

    /**
     * 申请权限,让一启动显示申请窗口
     *
     * @param context     上下文
     * @param permissions 请求权限
     */
    public static void requestPermissions(Context context, String... permissions) {
        String[] deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            // The full permissions array is passed, not only the denied ones, because the dialog
            // drops granted entries itself. This overload has no listener, so nothing is reported
            // when nothing is denied.
            PermissionDialog.showDialog(context, permissions);
        }
    }

    /**
     * 申请权限,让一启动显示申请窗口
     *
     * @param context     上下文
     * @param permissions 请求权限
     */
    public static void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        String[] deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            PermissionDialog.showDialog(context, listener, permissions);
        } else if (listener != null) {
            listener.onGranted();
        }
    }

    /**
     * 是否在展示
     *
     * @return 弹窗是否在展示
     */
    public static boolean isDialogShowing() {
        return PermissionDialog.isInstanceShowing();
    }

    /**
     * 申请权限
     *
     * @param context          上下文
     * @param listener         请求结果监听
     * @param extraPermissions 额外请求权限
     * @param permissions      请求权限
     */
    public static void requestPermissions(Context context, PermissionListener listener,
                                          List<PermissionItem> extraPermissions,
                                          String... permissions) {
        String[] deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            // Extra items are listed after the requested names and keep their own checked flags.
            PermissionDialog.showDialog(context, listener, extraPermissions, permissions);
        } else if (listener != null) {
            listener.onGranted();
        }
    }

    /**
     * 申请权限,让一启动显示申请窗口
     *
     * @param context     上下文
     * @param permissions 请求权限
     */
    public static void requestPermissions(Context context, List<PermissionItem> permissions) {
        List<PermissionItem> deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            // Items are marked checked before showing so that the confirm step requests all of
            // them.
            selectAll(permissions);
            PermissionDialog.showDialog(context, permissions);
        }
    }

    /**
     * 申请权限
     *
     * @param context     上下文
     * @param listener    请求结果监听
     * @param permissions 请求权限
     */
    public static void requestPermissions(Context context,
                                          PermissionListener listener, List<PermissionItem> permissions) {
        List<PermissionItem> deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            selectAll(permissions);
            PermissionDialog.showDialog(context, listener, permissions);
        } else if (listener != null) {
            listener.onGranted();
        }
    }

    /**
     * 申请权限
     *
     * @param context          上下文
     * @param listener         请求结果监听
     * @param extraPermissions 额外请求权限
     * @param permissions      请求权限
     */
    public static void requestPermissions(Context context, PermissionListener listener,
                                          List<PermissionItem> extraPermissions,
                                          List<PermissionItem> permissions) {
        List<PermissionItem> deniedPermissions = PermissionChecker.getDeniedPermissions(context, permissions);
        if (deniedPermissions != null) {
            selectAll(permissions);
            // A new list joins the two, so neither caller list grows. Requested items come first,
            // then extras with their own checked flags. extraPermissions must be non-null, since
            // addAll reads it.
            List<PermissionItem> temp = new ArrayList<>();
            temp.addAll(permissions);
            temp.addAll(extraPermissions);
            PermissionDialog.showDialog(context, listener, temp);
        } else if (listener != null) {
            listener.onGranted();
        }
    }

}
