/*
 * Shows one row each for storage, phone state, fine location, camera and audio recording, coloured
 * by whether that permission is granted. A tap either asks for the permission again or opens the
 * system app-details screen. onCreate binds the rows and their click handlers, and both onCreate
 * and onResume call refreshAllItems, so the labels follow changes the user made in system
 * settings. Every tap goes through requestOrOpenSettings, which chooses between a prompt via
 * requestPermission and openAppSettings. Camera and audio keep a first-request flag in
 * preferences, so their first tap always shows a prompt.
 */
package com.evvario.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permission.core.PermissionListener;
import permission.core.PermissionRequest;
import lib.permission.core.util.PermissionChecker;
import permission.util.PreferenceUtils;

public class SetLimitActivity extends Activity {

    /**
     * Public row views; each is assigned in onCreate before refreshAllItems dereferences it.
     */
    public TextView storeView, phoneView, locationView, cameraView, recordAudioView;
    /**
     * Preference keys for whether camera or audio has not yet been requested. A missing key reads
     * as true, so on a fresh install the next tap counts as the first.
     */
    private static final String SP_IS_FIRST_REQUEST_CAMERA = "sp_is_first_request_camera";
    private static final String SP_IS_FIRST_REQUEST_RECORD_AUDIO = "sp_is_first_request_record_audio";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_limit);

        storeView = (TextView) findViewById(R.id.tv_limit_store);
        phoneView = (TextView) findViewById(R.id.tv_limit_phone);
        locationView = (TextView) findViewById(R.id.tv_limit_location);
        cameraView = (TextView) findViewById(R.id.tv_limit_camera);
        recordAudioView = (TextView)findViewById(R.id.tv_limit_record_audio);

        refreshAllItems();

        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage, phone and location pass isFirst as false. An ungranted permission is
                // then prompted again only when shouldShowRequestPermissionRationale returns true,
                // and otherwise the settings screen opens.
                requestOrOpenSettings(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrOpenSettings(Manifest.permission.READ_PHONE_STATE, false);
            }
        });

        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrOpenSettings(Manifest.permission.ACCESS_FINE_LOCATION, false);
            }
        });

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首次点击直接申请，之后记录为非首次
                requestOrOpenSettings(Manifest.permission.CAMERA,
                        PreferenceUtils.getBooleanOrDefault(SetLimitActivity.this,
                                SetLimitActivity.SP_IS_FIRST_REQUEST_CAMERA,true));
                // The flag is read before the request and cleared after it. The first tap
                // therefore prompts even though the rationale check returns false before any
                // request has been made, and every later tap follows the rationale rule.
                if(PreferenceUtils.getBooleanOrDefault(SetLimitActivity.this,
                        SetLimitActivity.SP_IS_FIRST_REQUEST_CAMERA,true)){
                    PreferenceUtils.putValue(SetLimitActivity.this,
                            SetLimitActivity.SP_IS_FIRST_REQUEST_CAMERA,false);
                }
            }
        });
        recordAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首次点击直接申请，之后记录为非首次
                requestOrOpenSettings(Manifest.permission.RECORD_AUDIO,
                        PreferenceUtils.getBooleanOrDefault(SetLimitActivity.this,
                                SetLimitActivity.SP_IS_FIRST_REQUEST_RECORD_AUDIO,true));
                if(PreferenceUtils.getBooleanOrDefault(SetLimitActivity.this,
                        SetLimitActivity.SP_IS_FIRST_REQUEST_RECORD_AUDIO,true)){
                    PreferenceUtils.putValue(SetLimitActivity.this,
                            SetLimitActivity.SP_IS_FIRST_REQUEST_RECORD_AUDIO,false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyling on resume picks up grants or revocations the user made on the settings screen
        // opened by openAppSettings.
        refreshAllItems();
    }

    /**
     * A granted row becomes grey with the allow text, and an ungranted row becomes blue with the
     * limit text. The check runs on every call, so nothing is cached between refreshes.
     */
    private void applyItemStyle(TextView textView, String permission) {
        if (PermissionChecker.isPermissionGranted(this, permission)) {
            textView.setTextColor(Color.parseColor("#A6A6A7"));
            textView.setText(getString(R.string.set_allow_self));
        } else {
            textView.setTextColor(Color.parseColor("#007AFF"));
            textView.setText(getString(R.string.set_limit_self));
        }
    }

    /**
     * All five row views must already be bound, since applyItemStyle calls methods on each
     * TextView.
     */
    public void refreshAllItems() {
        applyItemStyle(storeView, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        applyItemStyle(phoneView, Manifest.permission.READ_PHONE_STATE);
        applyItemStyle(locationView, Manifest.permission.ACCESS_FINE_LOCATION);
        applyItemStyle(cameraView, Manifest.permission.CAMERA);
        applyItemStyle(recordAudioView,Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Decision order: a granted permission opens settings; an ungranted one prompts when isFirst
     * is true or when the system says a rationale should be shown; any other case, such as after a
     * never-ask-again denial, opens settings.
     */
    private void requestOrOpenSettings(String permission, boolean isFirst) {
        // 已经允许了
        if (PermissionChecker.isPermissionGranted(SetLimitActivity.this, permission)) {
            openAppSettings(SetLimitActivity.this);
            // 没有授权
        } else {
            // 第一次进来
            if (isFirst) {
                requestPermission(permission);
                // 系统允许再次弹出申请
            } else if ( ActivityCompat.shouldShowRequestPermissionRationale(SetLimitActivity.this, permission)) {
                requestPermission(permission);
                // 否则跳转到设置页
            } else {
                openAppSettings(SetLimitActivity.this);
            }
        }
    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the standard app-details action with a package URI, and API 8 and
        // below name the settings app's InstalledAppDetails class directly. The two branches cover
        // every SDK level, so the intent always has an action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    private void requestPermission(String permission) {
        // All rows share request code 101. The outcome is reported only by a toast, and row labels
        // change on the next onResume, not in this listener.
        new PermissionRequest().requestPermissions(SetLimitActivity.this, 101, new PermissionListener() {
            @Override
            public void onGranted() {
                Toast.makeText(SetLimitActivity.this, "申请权限成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNeverAskAgain(@NonNull String[] permissions) {
                // Never-ask-again and plain denial show the same failure toast. On the next tap
                // the permission is prompted again only if the rationale check then returns true,
                // and otherwise the settings screen opens.
                Toast.makeText(SetLimitActivity.this, "申请权限失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied(@NonNull String[] permissions) {
                Toast.makeText(SetLimitActivity.this, "申请权限失败", Toast.LENGTH_SHORT).show();
            }
        }, permission);
    }
}
