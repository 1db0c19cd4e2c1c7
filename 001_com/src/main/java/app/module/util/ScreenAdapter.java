package app.module.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.module.ModuleHub;
import app.util2.JsonUtil;

import com.google.gson.reflect.TypeToken;
import com.gallelia.moduleva.PXKJApp;
import com.gallelia.moduleva.core.models.VAGameScreenAdapterInfo;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

import java.io.IOException;
import java.util.List;

/**
 * Screen adaptation helpers and shortcuts to the {@link ModuleHub}.
 */
public class ScreenAdapter {

    /**
     * Lower-cased once when the class loads, so stored brand and model values must also be lower
     * case to match.
     */
    public static final String DEVICE_MODEL = Build.MODEL.toLowerCase();
    public static final String DEVICE_BRAND = Build.BRAND.toLowerCase();

    /**
     * Start an Activity through the module hub.
     *
     * @param intent intent to start
     * @param flag   value forwarded to the hub
     * @return status code returned by the hub
     */
    public static int startActivity(Intent intent, int flag) {
        return ModuleHub.getInstance().startActivity(intent, flag);
    }

    /**
     * Resize the Activity's SurfaceView to the stored screen size when a stored
     * adapter entry matches the Activity class, device brand and model.
     *
     * @param activity Activity to adapt
     */
    public static void adaptActivity(Activity activity) {
        String stored = SharepreferenceUtil.getSharePreString(
                PXKJApp.getInstance().getContext(), "nrzs", "screen_pp", "");
        // The adapter list is JSON read from the "nrzs" store. A null or empty list means there is
        // nothing to adapt.
        List<VAGameScreenAdapterInfo> data = JsonUtil.fromJson(stored,
                new TypeToken<List<VAGameScreenAdapterInfo>>() {
                }.getType());
        if (data == null || data.isEmpty()) {
            return;
        }
        for (VAGameScreenAdapterInfo info : data) {
            // An entry matches on three fields: orientation holds the Activity class name, title
            // the brand and packageName the model. The first match wins.
            if (activity.getComponentName().getClassName().equals(info.orientation)
                    && DEVICE_BRAND.equals(info.title)
                    && DEVICE_MODEL.equals(info.packageName)) {
                try {
                    // Expects the content view's first child to be a container whose first child
                    // is the SurfaceView. Any other layout throws, the exception is swallowed and
                    // the view keeps its size.
                    View decorView = activity.getWindow().getDecorView();
                    FrameLayout content = decorView.findViewById(android.R.id.content);
                    ViewGroup container = (ViewGroup) content.getChildAt(0);
                    SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
                    ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                    // Height comes from screen_y_key and width from screen_x_key in the
                    // "nrzs_comm_file" store, and each is 0 when the key is absent.
                    params.height = SharepreferenceUtil.getSharePreInt(
                            PXKJApp.getInstance().getContext(), "nrzs_comm_file", "screen_y_key", 0);
                    params.width = SharepreferenceUtil.getSharePreInt(
                            PXKJApp.getInstance().getContext(), "nrzs_comm_file", "screen_x_key", 0);
                    surfaceView.setLayoutParams(params);
                } catch (Exception ignored) {
                }
                // Returns after the first matching entry even when resizing failed.
                return;
            }
        }
    }

    /**
     * Store the real screen size, the longer side as x and the shorter as y.
     *
     * @param context Android context used to query display metrics
     */
    public static void saveScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics needs API 17, so older devices store nothing. Real metrics include the
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            // The longer side is stored as x and the shorter as y. For example, 1080x2340 in
            // portrait stores x=2340 and y=1080, the same as in landscape, so rotation does not
            // change the values.
            int width = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
            SharepreferenceUtil.putSharePreInt(context, "nrzs_comm_file", "screen_x_key", width);
            // The width variable is reused here to hold the shorter side.
            width = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
            SharepreferenceUtil.putSharePreInt(context, "nrzs_comm_file", "screen_y_key", width);
        }
    }

    /**
     * Ask the hub whether a module execution is permitted.
     *
     * @param checkExists     value forwarded to the hub
     * @param packageName     target package identifier
     * @return the hub's answer
     */
    public static boolean isModuleAllowed(int checkExists, String packageName) {
        return ModuleHub.getInstance().checkPermission(checkExists, packageName);
    }

    /**
     * Build an Intent for a module invocation.
     *
     * @param moduleId identifier used by the launcher
     * @param flags    value forwarded to the hub
     * @return Intent returned by the hub
     */
    public static Intent createModuleIntent(String moduleId, int flags) {
        return ModuleHub.getInstance().createIntent(moduleId, flags);
    }

    /**
     * Request the hub to stop a module.
     *
     * @param moduleId module identifier
     * @throws java.io.IOException declared for callers
     */
    public static void stopModule(String moduleId) throws IOException {
        ModuleHub.getInstance().stopModule(moduleId);
    }

}
