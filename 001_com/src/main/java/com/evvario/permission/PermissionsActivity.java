package com.evvario.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.core.PermissionListener;

/**
 * A window without views that asks the system for permissions and tells the listener the answer:
 * all granted, some denied, or denied with "don't ask again".
 */
public class PermissionsActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_REQUEST_CODE = "request_code";

    private static PermissionListener pendingListener;

    public static void startActivityForResult(Activity activity, int requestCode, PermissionListener listener, String... permissions) {
        pendingListener = listener;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions,
                getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (grantResults.length == 0) {
            String[] requested = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (requested != null) {
                denied.addAll(Arrays.asList(requested));
            }
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            String[] deniedArray = denied.toArray(new String[0]);
            if (denied.isEmpty()) {
                listener.onGranted();
            } else if (neverAsk) {
                listener.onNeverAskAgain(deniedArray);
            } else {
                listener.onDenied(deniedArray);
            }
        }
        setResult(denied.isEmpty() ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
