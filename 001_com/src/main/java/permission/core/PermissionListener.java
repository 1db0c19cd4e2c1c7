package permission.core;

import androidx.annotation.NonNull;

/**
 * 权限监听器
 */
public interface PermissionListener {

    /**
     * 获取所有权限
     */
    void onGranted();

    /**
     * 权限拒绝
     *
     * @param permission 拒绝的权限组
     */
    void onDenied(@NonNull String[] permission);

    /**
     * 禁止后续提醒
     *
     * @param permission 禁止的权限组
     */
    void onNeverAskAgain(@NonNull String[] permission);
}
