package permission.core;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.evvario.permission.PermissionsActivity;

/**
 * 真正请求权限
 */
public class PermissionRequest {

    /**
     * 开启窗口请求权限列表
     *
     * @param activity    activity
     * @param permission  请求权限
     * @param requestCode 请求标志
     * @param listener    请求监听
     */
    public void requestPermissions(Activity activity, String permission, int requestCode, PermissionListener listener) {
        // Hands the single permission, the request code and the listener to PermissionsActivity,
        // which performs the request.
        PermissionsActivity.startActivityForResult(activity, requestCode, listener, permission);
    }

    /**
     * 开启窗口请求权限列表
     *
     * @param activity    activity
     * @param permissions 请求权限
     * @param requestCode 请求标志
     * @param listener    请求监听
     */
    public void requestPermissions(Activity activity, int requestCode, PermissionListener listener,
                                   String... permissions) {
        // Same as above; an empty array is passed through unchanged.
        PermissionsActivity.startActivityForResult(activity, requestCode, listener, permissions);
    }

    /**
     * 查询有没有被拒绝的权限组
     *
     * @param permissions 权限列表
     * @return 权限拒绝
     */
    public boolean hasDeniedPermission(Activity activity, String... permissions) {
        // Stops at the first denied permission; an empty list yields false.
        for (String permission : permissions) {
            if (isPermissionDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询某个权限是否被拒绝
     *
     * @param permission 单个权限
     * @return 是否拒绝
     */
    private boolean isPermissionDenied(Activity activity, String permission) {
        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so anything not
        // denied counts as granted.
        int result = ContextCompat.checkSelfPermission(activity, permission);
        return result == PackageManager.PERMISSION_DENIED;
    }
}
