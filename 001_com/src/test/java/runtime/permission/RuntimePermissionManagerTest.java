package runtime.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.zalrezo.mobileanjian.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** A permission asked for by two callers while its prompt is open answers both. */
@RunWith(AppTestRunner.class)
public class RuntimePermissionManagerTest {

    private final List<String> results = new ArrayList<>();

    private PermissionCallback callback(final String name) {
        return new PermissionCallback() {
            @Override
            public void onAllGranted() {
                results.add(name + " granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                results.add(name + " denied");
            }
        };
    }

    @Test
    public void secondRequestWhilePromptIsOpenGetsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RuntimePermissionManager manager = new RuntimePermissionManager();
        String[] camera = {Manifest.permission.CAMERA};
        PermissionCallback first = callback("first");
        PermissionCallback second = callback("second");

        manager.requestPermissions(activity, camera, first);
        manager.requestPermissions(activity, camera, second);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.onRequestPermissionsResult(camera, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[first granted, second granted]", results.toString());
    }
}
