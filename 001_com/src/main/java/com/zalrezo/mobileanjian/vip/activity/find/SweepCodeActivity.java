/*
 * Finds a shared script from a QR code in the camera preview, from a picked gallery image or from
 * a typed script ID, and hands each input to SweepCodePresenter, which answers through the
 * ShareScriptListener methods. onCreate reads the scan type from the Intent, then starts the
 * camera at once or asks for camera permission first; each preview frame is forwarded to the
 * presenter. A found script opens one reused ScanResultDialog, a returned registration code ends
 * the activity with result code 100, and a posted SpareHolder event closes the dialog and the
 * screen. The activity stays registered on EventBus from onCreate until onDestroy.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode.CameraSurfaceView;
import com.zalrezo.mobileanjian.vip.activity.find.view.SweepCodeView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptDetail;

import app.util2.ToastUtils2;
import app.event.ActionEvents;
import app.event.SpareHolder;
import app.find.callback.ShareScriptListener;
import app.find.tools.camera.CameraManager;
import com.zalrezo.mobileanjian.vip.activity.find.dialog.ScanResultDialog;
import app.find.ad.presenter.SweepCodePresenter;
import runtime.permission.RuntimePermissionManager;
import permission.core.PermissionListener;
import permission.core.PermissionManager;

import de.greenrobot.event.EventBus;

public class SweepCodeActivity extends BasicActivity implements View.OnClickListener, ShareScriptListener {

    /**
     * Created in initViewData; onCreate, the preview callback and most click handlers use it, so
     * it must exist before onCreate calls setSweepCodeType.
     */
    public SweepCodePresenter presenter;
    /**
     * Created on the first script result and reused afterwards, so at most one result dialog
     * exists per activity.
     */
    public ScanResultDialog regCodeDialog;

    public FrameLayout cameraContainer = null;
    public View recyclerView;
    public SweepCodeView sweepCodeView;

    public LinearLayout searchLayout;
    public EditText scriptIdInput;
    public View noQrCodeView;

    /**
     * Values for the SweepCodeType Intent extra, which defaults to typeScan when absent.
     */
    public static final int typeScan = 0; // 扫码类型 typeScan
    public static final int typeSearch = 1; // 搜索类型 typeSearch
    public static final int requestPickPicture = 2; // 选择图片请求码
    public int sweepCodeType = typeScan;

    public static final int requestCodeSettings = 99;
    /**
     * Result code set by onShareMessage when a registration code is returned to the caller.
     */
    public static final int resultRegCode = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_code);
        //注册EventBus，已进行扫码操作的界面关闭当前页面
        EventBus.getDefault().register(this);
        // startCamera runs either directly below or later from the permission callback, never
        // both.
        boolean enableCameraPermission = RuntimePermissionManager.getInstance().isPermissionGranted(this, Manifest.permission.CAMERA);
        sweepCodeType = getIntent().getIntExtra("SweepCodeType", typeScan);
        String tag = "sweepCodeType:" + sweepCodeType;

        // presenter and searchLayout are read here, so initViewData and initView must already have
        // assigned them by this point.
        presenter.setSweepCodeType(sweepCodeType);
        // The search bar is hidden for typeSearch and shown for typeScan or any other value.
        if (typeSearch == sweepCodeType) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }

        if (!enableCameraPermission) {
            requestCameraPermission();
        } else {
            startCamera();
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread; each posted SpareHolder
     * dismisses any result dialog and then closes this screen.
     */
    public void onEventMainThread(SpareHolder event) {
        if (regCodeDialog != null) {
            regCodeDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped before it is released; presenter is not null-checked here, so
        // this relies on initViewData having run.
        presenter.stop();
        presenter.release();
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        cameraContainer = (FrameLayout) findViewById(R.id.camera_surfaceview);
        recyclerView = findViewById(R.id.sweep_code_ry);
        sweepCodeView = (SweepCodeView) findViewById(R.id.sweep_code_view);
        scriptIdInput = (EditText) findViewById(R.id.edit_scan);
        noQrCodeView = findViewById(R.id.ll_no_qrcode);
        searchLayout = (LinearLayout) findViewById(R.id.ll_sweep_code_search);
    }

    /**
     * Each preview frame goes to the presenter together with recyclerView; frames only arrive once
     * startCamera registers this callback.
     */
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            presenter.scan(data, camera, recyclerView);
        }
    };

    @Override
    public void initViewData() {
        presenter = new SweepCodePresenter(this);
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void preInitView() {

    }

    @Override
    public void afterInitView() {
        findViewById(R.id.iv_pick_picture).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        noQrCodeView.setOnClickListener(this);
    }

    private void startCamera() {
        CameraSurfaceView cameraSurfaceView = new CameraSurfaceView(this);
        cameraContainer.addView(cameraSurfaceView);
        // Frames reach this activity only through the callback registered on the shared
        // CameraManager instance.
        CameraManager.getInstance().setPreviewCallback(previewCallback);
    }

    private void pickPicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result comes back to onActivityResult under requestPickPicture.
        startActivityForResult(intent, requestPickPicture);
    }

    private void requestCameraPermission() {
        // Only a grant starts the camera; a denial or a never-ask-again answer finishes the
        // activity.
        PermissionManager.requestPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                startCamera();
            }

            @Override
            public void onNeverAskAgain(@NonNull String[] permissions) {
                finish();
            }

            @Override
            public void onDenied(@NonNull String[] permissions) {
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    private void searchScript() {
        // Uppercased and then trimmed, so " a12 " becomes "A12".
        String scriptId = scriptIdInput.getText().toString().toUpperCase().trim();
        // Empty or whitespace-only input shows a prompt toast and never reaches the presenter.
        if (TextUtils.isEmpty(scriptId)) {
            ToastUtils2.show(BaseApplication.getInstance(), "请输入脚本编号");
            return;
        }
        presenter.inputKey(scriptId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_qrcode:
                // Tapping the no-QR-code view resets the presenter and hides that view.
                presenter.reset();
                noQrCodeView.setVisibility(View.GONE);
                break;
            case R.id.iv_search:
                searchScript();
                break;
            case R.id.iv_pick_picture:
                pickPicture();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestPickPicture:
                // -1 is Activity.RESULT_OK, so a cancelled pick does nothing.
                if (resultCode == -1) {
                    handlePickedImage(data);
                }
                break;
            // This request code posts a LoadEvent on EventBus whatever the result code is.
            case 1003:
                EventBus.getDefault().post(new ActionEvents.LoadEvent());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String tag = permissions.length > 0 && grantResults.length > 0
                ? "onRequestPermissionsResult --> permissions[0]=" + permissions[0] + ",grantResults[0]=" + grantResults[0]
                : "";
        // Permission results are forwarded to RuntimePermissionManager.
        RuntimePermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onShareScriptDetail(ShareScriptDetail shareScriptDetail) {

        // The first result creates the dialog with a dismiss listener that resets the presenter;
        // later results only put the new detail into the existing dialog.
        if (regCodeDialog == null) {
            regCodeDialog = new ScanResultDialog(this, shareScriptDetail);
            regCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (presenter != null) {
                        presenter.reset();
                    }
                }
            });
        } else {
            regCodeDialog.setScriptDetail(shareScriptDetail);
        }
        // Showing only when hidden lets repeated results update an open dialog without showing it
        // twice.
        if (!regCodeDialog.isShowing()) {
            regCodeDialog.show();
        }
    }

    @Override
    public void onShareError(String error) {
        ToastUtils2.show(BaseApplication.getInstance(), error);
    }

    private void handlePickedImage(Intent data) {
        try {
            // The picked URI is resolved to a file path through the MediaStore DATA column. Any
            // exception along the way is printed and reported as no code found.
            Uri originalUri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};

            // data or the returned cursor may be null; either makes a call below throw, and the
            // outer catch turns that into the no-code toast.
            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);

            String imagePath;
            try {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                imagePath = cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Only reached once a path was read; the presenter decodes the image at that path.
            presenter.decode(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show(BaseApplication.getInstance(), "未发现二维码");
        }
    }

    @Override
    public void onShareDone() {
        // onShareDone is reported to the user with the service_error string.
        ToastUtils2.show(BaseApplication.getInstance(), getString(R.string.service_error));
    }

    @Override
    public void onShareMessage(String message) {
        String tag = "regcode:" + message;
        // The registration code is returned in the RegCode extra with resultRegCode (100), and the
        // activity finishes at once.
        Intent intent = new Intent();
        intent.putExtra("RegCode", message);
        setResult(resultRegCode, intent);
        finish();
    }
}
