/*
 * Shows a three-step progress screen while a target app is prepared and launched through the
 * ModuleHub module, then hands any pending script to the floating service. initViewData reads the
 * package and version names from the intent, marks step one done at once, and starts LoadTask.
 * LoadTask writes a status string to a file and then calls checkVirtualApp from its background
 * thread. ModuleHub callbacks mark steps two or three and decide whether to launch directly,
 * request runtime permissions first, or close. Permission outcomes go through LoadingHandler, so
 * the launch or the prompt dialog runs from a queued message instead of inside the listener.
 */
package com.zalrezo.mobileanjian.vip.activity.find;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;

import app.util.FileUtils2;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.util2.PathUtils;
import app.ui.dialog2.PermissionPromptDialog;
import app.module.callback.PermissionCallback;
import app.module.ModuleHub;
import app.module.game.GameItem;
import app.module.service.ServiceLauncher;
import app.cache.state.ScriptRunManager;
import runtime.permission.RuntimePermissionManager;
import permission.core.PermissionManager;
import permission.core.PermissionListener;

import java.lang.ref.WeakReference;

public class FreeRootLoadingDialogActivity extends BasicActivity {
    /**
     * Writes params[0] to 1.txt under the VIP package directory and then calls checkVirtualApp, so
     * the ModuleHub request is issued from the AsyncTask worker thread rather than the UI thread.
     */
    public class LoadTask extends AsyncTask<String, Void, Void> {



        @Override
        public Void doInBackground(String... params) {
            // Only the first argument is read; execute must be given at least one string or this
            // throws ArrayIndexOutOfBoundsException.
            String content=params[0];
            String path = PathUtils.getVipPackageDir() + "1.txt";
            FileUtils2.writeFile(path,content,false);
            checkVirtualApp();
            return null;
        }
        @Override
        public void onPostExecute(Void result) {

        }
    }
    public FrameLayout closeLayout;
    public ImageView centerLoadingImage;

    /**
     * Each step has a gray image that spins while pending, a finish image shown once done, and a
     * label recolored on completion; all three groups are bound in initView.
     */
    public ImageView firstFinishImage;
    public ImageView firstGrayImage;
    public TextView firstText;

    public ImageView secondFinishImage;
    public ImageView secondGrayImage;
    public TextView secondText;

    public ImageView thirdFinishImage;
    public ImageView thirdGrayImage;
    public TextView thirdText;

    /**
     * Message codes for LoadingHandler: requestPermissions posts them, and handleMessage maps
     * denied to the prompt dialog and granted to a launch as user 0.
     */
    public static final int MSG_PERMISSION_GRANTED = 301;
    public static final int MSG_PERMISSION_DENIED = 302;

    public static final String TAG = FreeRootLoadingDialogActivity.class.getSimpleName();
    public String pendingUrl;
    /**
     * Filled from intent extras; both stay null when there is no intent or no extra, and
     * packageName is what checkVirtualApp opens and launchVirtualApp records.
     */
    public String packageName;
    public String versionName;

    public LoadingHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_root_loading);
    }

    @Override
    public void initViewData() {

        // The handler must exist before LoadTask starts, because permission callbacks reached from
        // checkVirtualApp post to it.
        handler = new LoadingHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            packageName = intent.getStringExtra("application_package_name");
            versionName = intent.getStringExtra("application_version_name");
        }
        Animation imgSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        imgSmallAnimation.setInterpolator(new LinearInterpolator());

        // A second Animation instance is shared by all three gray images; step one's copy is
        // cleared straight away by showFirstStepDone.
        Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        imgAnimation.setInterpolator(new LinearInterpolator());

        centerLoadingImage.startAnimation(imgSmallAnimation);

        firstGrayImage.startAnimation(imgAnimation);

        secondGrayImage.startAnimation(imgAnimation);

        thirdGrayImage.startAnimation(imgAnimation);

        showFirstStepDone();

        // Runs last, so the views are bound and the handler exists before the background work can
        // call back; "0" is the text LoadTask writes.
        writeStatusFile("0");
    }


    private void writeStatusFile(String content) {
        FreeRootLoadingDialogActivity.LoadTask getTextTask=new FreeRootLoadingDialogActivity.LoadTask();
        getTextTask.execute(content);
    }


    @Override
    public void setupListeners() {
    }

    @Override
    public void initView() {
        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        centerLoadingImage = (ImageView) findViewById(R.id.iv_center_loading);

        firstFinishImage = (ImageView) findViewById(R.id.iv_first_loading_finish);
        firstGrayImage = (ImageView) findViewById(R.id.iv_first_loading_gray);
        firstText = (TextView) findViewById(R.id.tv_first_text);

        secondFinishImage = (ImageView) findViewById(R.id.iv_second_loading_finish);
        secondGrayImage = (ImageView) findViewById(R.id.iv_second_loading_gray);
        secondText = (TextView) findViewById(R.id.tv_second_text);

        thirdFinishImage = (ImageView) findViewById(R.id.iv_third_loading_finish);
        thirdGrayImage = (ImageView) findViewById(R.id.iv_third_loading_gray);
        thirdText = (TextView) findViewById(R.id.tv_third_text);

    }


    @Override
    public void preInitView() {

    }

    @Override
    public void afterInitView() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the grant results on to the RuntimePermissionManager singleton after the base
        // class has handled them.
        RuntimePermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }


    /**
     * A step completes by stopping and hiding its gray spinner, showing its finish image and
     * tinting its label c_3b83ff; the three methods differ only in the views they touch.
     */
    private void showFirstStepDone() {
        firstGrayImage.clearAnimation();
        firstGrayImage.setVisibility(View.GONE);
        firstFinishImage.setVisibility(View.VISIBLE);
        firstText.setTextColor(ContextCompat.getColor(this, R.color.c_3b83ff));
    }

    private void showSecondStepDone() {
        secondGrayImage.clearAnimation();
        secondGrayImage.setVisibility(View.GONE);
        secondFinishImage.setVisibility(View.VISIBLE);
        secondText.setTextColor(ContextCompat.getColor(this, R.color.c_3b83ff));
    }

    private void showThirdStepDone() {
        thirdGrayImage.clearAnimation();
        thirdGrayImage.setVisibility(View.GONE);
        thirdFinishImage.setVisibility(View.VISIBLE);
        thirdText.setTextColor(ContextCompat.getColor(this, R.color.c_3b83ff));
    }


    /**
     * 沙盒环境
     *
     * @param userId 沙盒环境userId
     * @param packageName 所要启动app的包名
     */
    private void launchVirtualApp(int userId, String packageName) {
        String tag = "launchVApp -->\u3000userId \uff1d" + userId + ",packageName=" + packageName;
        // Runs the module permission check for this user and package, starts the floating service
        // with code 1003, optionally starts the pending script, and finishes the activity in every
        // case.
        ModuleHub.getInstance().checkPermission(userId, packageName);

        //启动悬浮窗服务
        ServiceLauncher.startFloatService(BaseApplication.getInstance(), 1003);

        // Both temp fields must be non-null; if either is missing, no script runs, but the service
        // has already started and the activity still closes.
        if (ScriptRunManager.getInstance().tempInfo != null && ScriptRunManager.getInstance().tempApp != null) {

            ScriptRunManager.getInstance().lastError = packageName;

            startScript(ScriptRunManager.getInstance().tempInfo, ScriptRunManager.getInstance().tempApp);
        }
        finish();
    }

    public void startScript(ScriptTempInfo scriptInfo, MyApp app) {
        // Delegates to ActivityNavigator with this activity as context and
        // BaseApplication.homeResultClass as the result target.
        ActivityNavigator.runScriptInFloatService(this, scriptInfo, app, BaseApplication.homeResultClass);
    }
    /**
     * app要启动的用户id， 先检查是否有该用户的安装app的版本，否则进行安装
     */
    private void checkVirtualApp() {
        String tag = "checkVApp -->\u3000mApplicationPackageName\uff1d" + packageName;
        // onError only marks step two; onStatus always finishes the activity, showing the "安装失败"
        // toast when i is 1; onRequestPermissionsResult marks step three and then branches on i.
        ModuleHub.getInstance().openModule(this, packageName, null, new PermissionCallback() {

            @Override
            public void onError(int i) {
                showSecondStepDone();
            }

            @Override
            public void onStatus(int i) {
                String tag = "checkVApp -->\u3000failCallback i=" + i;

                switch (i) {
                    case 0:
                        break;
                    case 1:

                        ToastUtils2.show(FreeRootLoadingDialogActivity.this, "安装失败");
                        break;
                }
                finish();
            }

            @Override
            public void onRequestPermissionsResult(int userId, String[] permissions, GameItem gameItem, int i) {
                String tag = "checkVApp -->\u3000runCallback userId\uff1d" + userId + ",i=" + i;
                showThirdStepDone();
                // If i is 1, the app launches under the callback's userId; if i is 2, it launches
                // as user 0 after any needed permission request. Any other value only marks step
                // three. For example, i=2 on API 22 calls launchDefaultUser directly.
                if (i == 1) {
                    launchVirtualApp(userId, packageName);
                } else if (i == 2) {

                    // Runtime permission requests exist only from API 23, so older devices skip
                    // the check and launch straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        if (hasMissingPermission(permissions)) {//如果有没获取的权限，则先申请权限
                            requestPermissions(permissions);
                        } else {//否则直接运行脚本
                            launchDefaultUser();
                        }
                    } else {
                        launchDefaultUser();
                    }
                }
            }
        });
    }

    /**
     * 启动默认用户0 (主账号) 去执行脚本
     */
    private void launchDefaultUser() {
        launchVirtualApp(0, packageName);
    }

    private void showRootDialog() {
        PermissionPromptDialog promptDialog = new PermissionPromptDialog(this);
        promptDialog.show();
    }

    /**
     * Returns true at the first permission that checkCallingOrSelfPermission reports as denied; an
     * empty array returns false, so the launch goes ahead without a request.
     */
    private boolean hasMissingPermission(String[] permissions) {
        boolean flag = false;

        for (int i = 0; i < permissions.length; i++) {
            if (checkCallingOrSelfPermission(permissions[i]) == PackageManager.PERMISSION_DENIED) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    public static class LoadingHandler extends Handler {

        public final WeakReference<FreeRootLoadingDialogActivity> activityRef;

        public LoadingHandler(FreeRootLoadingDialogActivity activity) {
            activityRef = new WeakReference<FreeRootLoadingDialogActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FreeRootLoadingDialogActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // Message codes other than the two constants are ignored.
            switch (msg.what) {
                case MSG_PERMISSION_DENIED:
                    activity.showRootDialog();
                    break;
                case MSG_PERMISSION_GRANTED:
                    activity.launchDefaultUser();
                    break;
            }
        }
    }

    private void requestPermissions(String[] permissions) {

        // Each outcome is posted to the handler rather than acted on here, so the result runs on
        // the looper of the thread that created the handler in initViewData. Denial and
        // never-ask-again are treated the same.
        PermissionManager.requestPermissions(this, new PermissionListener() {
            @Override
            public void onGranted() {
                handler.sendEmptyMessage(MSG_PERMISSION_GRANTED);
            }

            @Override
            public void onDenied(@NonNull String[] deniedPermissions) {
                handler.sendEmptyMessage(MSG_PERMISSION_DENIED);
            }

            @Override
            public void onNeverAskAgain(@NonNull String[] permissions) {
                handler.sendEmptyMessage(MSG_PERMISSION_DENIED);
            }
        }, permissions);
    }
}
