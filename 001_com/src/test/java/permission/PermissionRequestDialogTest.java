package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvario.permission.PermissionsActivity;
import com.zalrezo.mobileanjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import permission.core.PermissionListener;
import permission.core.PermissionManager;
import permission.dialog.PermissionDialog;

/**
 * A screen asks for the camera as the code-scanning screen does: a denied permission opens the
 * explanation dialog, whose button opens the request window; the system's answer reaches the screen, and
 * a permission already granted goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestDialogTest {

    private final int[] granted = new int[1];

    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            granted[0]++;
        }

        @Override
        public void onDenied(@NonNull String[] permission) {
        }

        @Override
        public void onNeverAskAgain(@NonNull String[] permission) {
        }
    };

    @Test
    public void deniedCameraIsExplainedThenRequestedAndGrantedCameraGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager.requestPermissions(activity, listener, Manifest.permission.CAMERA);
        assertTrue(PermissionManager.isDialogShowing());
        PermissionDialog dialog = PermissionDialog.instance;
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView remarks = list.getChildAt(0).findViewById(R.id.tvRemarks);
        assertEquals(activity.getString(R.string.permissions_camera), remarks.getText().toString());

        dialog.findViewById(R.id.iv_know).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PermissionManager.isDialogShowing());
        Intent asked = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), asked.getComponent().getClassName());
        PermissionsActivity window = Robolectric.buildActivity(PermissionsActivity.class, asked).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(window).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(0, granted[0]);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        window.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted[0]);

        PermissionManager.requestPermissions(activity, listener, Manifest.permission.CAMERA);
        assertFalse(PermissionManager.isDialogShowing());
        assertEquals(2, granted[0]);
    }
}
