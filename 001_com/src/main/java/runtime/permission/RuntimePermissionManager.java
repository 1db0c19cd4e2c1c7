/*
 * Requests runtime permissions for an activity or fragment and routes the results to
 * PermissionCallback objects. A process-wide instance keeps the known platform permission names,
 * the names currently being asked for, and weakly held callbacks. A request registers its callback
 * first, settles already-granted and unknown names at once, and asks the system only for the rest.
 * Before Android M no dialog is shown, and each name is settled from its current grant state.
 * Results return through onRequestPermissionsResult, which feeds the callbacks and clears the
 * names that came back.
 */
package runtime.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalrezo.mobileanjian.vip.runtimePermissions.Permissions;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p> @Desc : Permission管理
 */

public class RuntimePermissionManager {
    public static final String TAG = "a";

    /**
     * Created lazily by getInstance.
     */
    public static RuntimePermissionManager instance;

    /**
     * Names passed to the system and not yet answered; a name listed here is not requested a
     * second time.
     */
    public final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * Every String constant of Manifest.permission, filled once in the constructor; names outside
     * this set count as unknown.
     */
    public final Set<String> systemPermissions = new HashSet<>(1);
    /**
     * Weak references, so a callback that nothing else holds can be collected; cleared entries are
     * dropped during unregisterCallback and result delivery.
     */
    public final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    public static RuntimePermissionManager getInstance() {
        if (RuntimePermissionManager.instance == null)
            RuntimePermissionManager.instance = new RuntimePermissionManager();

        return RuntimePermissionManager.instance;
    }

    public RuntimePermissionManager() {
        loadSystemPermissions();
    }

    /**
     * Reads every public field of Manifest.permission by reflection. The fields are static, so the
     * argument passed to get is ignored.
     */
    private synchronized void loadSystemPermissions() {
        Class<Manifest.permission> c = Manifest.permission.class;
        for (Field f : c.getFields()) {
            String value = null;
            try {
                value = (String) f.get("");

            } catch (IllegalAccessException e) {
            }
            systemPermissions.add(value);
        }
    }

    @NonNull
    private List<String> collectUngrantedPermissions(@NonNull Activity activity, @NonNull String[] permissions,
                                                     @Nullable PermissionCallback callback) {
        List<String> ungrantedPerms = new ArrayList<>(permissions.length);

        for (String permission : permissions) {
            if (!systemPermissions.contains(permission)) {
                if (callback != null) {
                    callback.dispatchResult(permission, Permissions.NOT_FOUND);
                }

            } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (!pendingPermissions.contains(permission))
                    ungrantedPerms.add(permission);

            } else if (callback != null) {
                callback.dispatchResult(permission, Permissions.GRANTED);
            }
        }
        return ungrantedPerms;
    }

    @NonNull
    @SuppressWarnings("deprecation")
    private synchronized String[] getManifestPermissions(@NonNull Activity activity) {
        PackageInfo packageInfo = null;
        List<String> list = new ArrayList<>(1);
        try {
            String packName = activity.getPackageName();
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (packageInfo != null) {
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    String vlaueString = "Manifest contained permission: " + permission;
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Used below Android M, where permissions are decided at install, so each name is answered
     * straight from its current grant state with no system dialog.
     */
    private void notifyLegacyPermissions(@NonNull Activity activity,
                                         @NonNull String[] permissions,
                                         @Nullable PermissionCallback callback) {
        for (String permission : permissions) {
            if (callback != null) {
                if (!systemPermissions.contains(permission)) {
                    callback.dispatchResult(permission, Permissions.NOT_FOUND);
                } else if (ContextCompat.checkSelfPermission(activity, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    callback.dispatchResult(permission, Permissions.DENIED);
                } else {
                    callback.dispatchResult(permission, Permissions.GRANTED);
                }
            }
        }
    }

    /**
     * The callback learns its pending names before it is stored, so a dispatch that follows right
     * away can already find and remove them.
     */
    private synchronized void registerCallback(@NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        callback.addPending(permissions);
        callbacks.add(new WeakReference<>(callback));
    }

    /**
     * True if any of these names is still awaiting a system answer from an earlier request.
     */
    private boolean hasPendingPermission(@NonNull String[] permissions) {
        for (String permission : permissions) {
            if (pendingPermissions.contains(permission))
                return true;
        }
        return false;
    }

    /**
     * Removes every entry that refers to this callback, along with any already-collected entry.
     */
    private synchronized void unregisterCallback(@Nullable PermissionCallback callback) {
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();

        while (iterator.hasNext()) {
            WeakReference<PermissionCallback> reference = iterator.next();
            if (reference.get() == callback || reference.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Names outside the system set count as granted, and a null context always yields false.
     */
    public synchronized boolean isPermissionGranted(@Nullable Context context, @NonNull String permission) {
        return (context != null // context can not be null
                && (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED // already granted
                || !systemPermissions.contains(permission))); // not a known system permission
    }

    /**
     * Every name is checked without stopping early; an empty array gives true for a non-null
     * context.
     */
    public synchronized boolean arePermissionsGranted(@Nullable Context context, @NonNull String permissions[]) {
        if (context == null) {
            return false;
        }

        boolean all = true;

        for (String permission : permissions) {
            all &= isPermissionGranted(context, permission);
        }

        return all;
    }

    /**
     * Asks for every permission the manifest declares.
     */
    public synchronized void requestPermissions(@Nullable Activity activity, @Nullable PermissionCallback callback) {

        if (activity == null) {
            return;
        }
        requestPermissions(activity, getManifestPermissions(activity), callback);
    }

    public synchronized void requestPermissions(@Nullable Activity activity, @NonNull String permissions[],
                                                @Nullable PermissionCallback callback) {
        if (activity == null) {
            return;
        }

        // Registered before dispatching, so an immediate GRANTED or NOT_FOUND already finds its
        // pending names; it is dropped again when nothing is left to request or to await from a
        // request already in flight.
        registerCallback(permissions, callback);

        // Below M the callback is left registered even though every name has already been
        // answered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyLegacyPermissions(activity, permissions, callback);

        } else {

            List<String> ungrantedPermissions = collectUngrantedPermissions(activity, permissions, callback);

            if (ungrantedPermissions.isEmpty()) {

                // The callback stays registered when one of its names is still in flight, so it
                // can still receive that answer.
                if (!hasPendingPermission(permissions))
                    unregisterCallback(callback);

            } else {

                String[] ungrantedPermissionsAry = ungrantedPermissions.toArray(
                        new String[ungrantedPermissions.size()]);

                // Marked as in flight before the system is asked, so requests made meanwhile skip
                // these names.
                pendingPermissions.addAll(ungrantedPermissions);

                // The system answer goes to the activity with request code 1; this manager sees it
                // only when onRequestPermissionsResult is called.
                ActivityCompat.requestPermissions(activity, ungrantedPermissionsAry,
                        1);
            }
        }
    }

    /**
     * Works like requestPermissions, except the system is asked through the fragment, so the
     * answer arrives in that fragment.
     */
    public synchronized void requestPermissionsFromFragment(@NonNull Fragment fragment,
                                                            @NonNull String[] permissions,
                                                            @Nullable PermissionCallback callback) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        registerCallback(permissions, callback);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyLegacyPermissions(activity, permissions, callback);

        } else {
            List<String> ungrantedPermissions = collectUngrantedPermissions(activity, permissions, callback);

            if (ungrantedPermissions.isEmpty()) {

                if (!hasPendingPermission(permissions))
                    unregisterCallback(callback);

            } else {
                String[] ungrantedPermissionsAry = ungrantedPermissions.toArray(
                        new String[ungrantedPermissions.size()]);

                pendingPermissions.addAll(ungrantedPermissions);
                fragment.requestPermissions(ungrantedPermissionsAry, 1);
            }
        }
    }

    /**
     * Each live callback is fed the returned pairs in order until one call reports it finished;
     * that callback is then removed. A collected callback is removed without being fed. Only the
     * first min(permissions, grantResults) pairs are read.
     */
    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {

        int i = 0;
        int l = permissions.length < grantResults.length ? permissions.length : grantResults.length;
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        // every registered callback gets the results from the first one on
        while (iterator.hasNext()) {
            PermissionCallback callback = iterator.next().get();
            i = 0;
            while (i < l) {
                if (callback == null || callback.onRequestResult(permissions[i], grantResults[i])) {
                    iterator.remove();
                    break;
                }
                i++;
            }
        }
        // An empty result array means the request ended with no answers, so all in-flight names
        // are released.
        if (permissions.length == 0 || grantResults.length == 0)
            pendingPermissions.clear();
        i = 0;
        // Otherwise only the names that came back leave the in-flight set, which lets later
        // requests ask for them again.
        while (i < l) {
            pendingPermissions.remove(permissions[i]);
            i++;
        }
    }

}
