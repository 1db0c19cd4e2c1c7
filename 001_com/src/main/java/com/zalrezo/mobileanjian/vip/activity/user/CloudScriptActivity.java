/*
 * Shows two script counts for the signed-in user and runs script uploads and downloads through
 * CloudStorageApi. initViewData asks for the counts, and a click on either row first requests a
 * script list with GetCoverLapScripts. Every API call is given the one CloudScriptHandler. Its
 * handleMessage turns reply codes into count text, shared counters, EventBus RangeEvents, a
 * progress dialog and a completion dialog, and it either starts a transfer at once or shows the
 * returned list for the user to confirm first. The active flag and removePendingMessages cut the
 * handler off after a cancel or destroy.
 */
package com.zalrezo.mobileanjian.vip.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.cloudstorage.CloudStorageApi;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.view.dialog.BaseScriptUpOrDownDialog;
import com.zalrezo.mobileanjian.vip.view.dialog.CloudCompleteFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.DownloadCloudFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.UploadAndDownloadCloudFragment;
import com.zalrezo.mobileanjian.vip.view.dialog.UploadCloudFragment;

import app.callback.ExtendedCallback;
import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.ui.dialog2.RealNameVerifyDialog;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class CloudScriptActivity extends AJJLBasicActivity implements View.OnClickListener {

    private static final String TAG = CloudScriptActivity.class.getSimpleName();

    /**
     * Set in onCreate and when a transfer request starts, and cleared only by removePendingMessages.
     * While it is false, the handler drops every message, so results that arrive after a cancel or
     * destroy are ignored.
     */
    private boolean active;

    private LinearLayout backupCloudLayout;

    private LinearLayout downloadLocalLayout;

    private TextView confirmView;

    private TextView downloadNumView;

    private TextView backupNumView;

    /**
     * Holds arg1 of the last count reply (message 17) and grows by ExtraNum when an upload
     * completes (messages 2 and 4). A click on the download row does nothing while it is 0.
     */
    private int backupNum = 0;

    /**
     * Holds arg2 of the last count reply and grows by ExtraNum when a download completes (messages
     * 6 and 7). An upload click does nothing while it is 0.
     */
    private int downloadNum = 0;

    /**
     * Progress dialog of the current transfer. startUpload, startDownload and forwardScriptList
     * set it, and message 8 updates it. forwardCompleteDialog uses a local of the same name, so
     * showing the completion dialog does not replace it.
     */
    private BaseScriptUpOrDownDialog dialog;

    /**
     * Created while the activity is constructed, so it is bound to the looper of the thread that
     * builds the activity. onDestroy sets it to null after removePendingMessages.
     */
    private CloudScriptHandler handler = new CloudScriptHandler(this);

    /**
     * Dispatches CloudStorageApi replies by message code. It reaches the activity's fields and
     * methods directly; the weak reference only serves as a first check that the activity still
     * exists.
     */
    public class CloudScriptHandler extends Handler {

        /**
         * Refreshed from activityRef at the start of every message.
         */
        private Activity activity;

        private WeakReference<CloudScriptActivity> activityRef;

        public CloudScriptHandler(CloudScriptActivity activity) {
            activityRef = new WeakReference<CloudScriptActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle;
            // Only messages 9 and 16 use obj, as the script list; the other cases never read this
            // variable.
            @SuppressWarnings("unchecked")
            List<String> scriptList = (List<String>) msg.obj;

            activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (!active) {
                return;
            }

            // Codes not listed here are ignored.
            switch (msg.what) {
                // Count reply: arg1 goes into backupNum and is shown in downloadNumView with the
                // script_backup_num text. arg2 goes into downloadNum and is shown in backupNumView
                // with script_download_num. Both values are also posted as a RangeEvent and stored
                // in UserInfoManager, and arg1 is logged as analytics event 1036.
                case 17:
                    String text_backupNum = getString(R.string.script_backup_num, msg.arg1);
                    downloadNumView.setText(text_backupNum);
                    String text_downloadNum = getString(R.string.script_download_num, msg.arg2);
                    backupNumView.setText(text_downloadNum);

                    backupNum = msg.arg1;
                    downloadNum = msg.arg2;
                    EventBus.getDefault().post(new ActionEvents.RangeEvent(backupNum, downloadNum));

                    UserInfoManager.getInstance().setmDownScriptNumber(msg.arg1);
                    UserInfoManager.getInstance().setmUpScriptNumber(msg.arg2);

                    AppBuriedClickAgent.get().onEvent(CloudScriptActivity.this,
                            1036,
                            "云脚本",
                            String.valueOf(msg.arg1)
                    );
                    break;
                // Count request failed. The toast is the only effect, so both counters keep their
                // previous values.
                case 18:
                    ToastUtils2.show(getApplicationContext(), "获取脚本个数失败");
                    break;
                // Upload complete: shows the result dialog, then adds ExtraNum to backupNum when
                // it is positive. For example, backupNum 5 and ExtraNum 3 give 8, which is shown
                // in downloadNumView, posted in a RangeEvent and stored as the down script number.
                case 2:
                    bundle = msg.getData();
                    int sucNum = bundle.getInt("SucNum");
                    int failedNum = bundle.getInt("FailedNum");
                    forwardCompleteDialog(sucNum, failedNum, R.string.script_backup_complete);
                    int extraNum = bundle.getInt("ExtraNum");
                    if (extraNum > 0) {
                        backupNum += extraNum;
                        String text_backupNumFormat = getString(R.string.script_backup_num, backupNum);
                        downloadNumView.setText(text_backupNumFormat);

                        EventBus.getDefault().post(new ActionEvents.RangeEvent(backupNum, downloadNum));

                        UserInfoManager.getInstance().setmDownScriptNumber(backupNum);
                    }
                    break;
                // Same handling as case 2.
                case 4:
                    bundle = msg.getData();
                    sucNum = bundle.getInt("SucNum");
                    failedNum = bundle.getInt("FailedNum");
                    forwardCompleteDialog(sucNum, failedNum, R.string.script_backup_complete);
                    extraNum = bundle.getInt("ExtraNum");
                    if (extraNum > 0) {
                        backupNum += extraNum;
                        String text_backupNumFormat = getString(R.string.script_backup_num, backupNum);
                        downloadNumView.setText(text_backupNumFormat);

                        EventBus.getDefault().post(new ActionEvents.RangeEvent(backupNum, downloadNum));

                        UserInfoManager.getInstance().setmDownScriptNumber(backupNum);
                    }
                    break;
                // Progress: arg1 is passed to the current transfer dialog, and is dropped if no
                // transfer dialog has been created yet.
                case 8:
                    if (dialog != null) {
                        dialog.updateProgress(msg.arg1);
                    }
                    break;
                // Upload list: with no scripts (null or empty) the upload starts at once.
                // Otherwise the list is shown first, and the upload waits on the user's choice
                // there.
                case 9:
                    if (scriptList == null || scriptList.isEmpty()) {
                        startUpload();
                    } else {
                        forwardScriptList(9, scriptList);
                    }
                    break;
                // Download complete: like case 2, but the sum goes to downloadNum, backupNumView
                // and the up script number. For example, downloadNum 2 and ExtraNum 4 give 6; an
                // ExtraNum of 0 or less leaves everything unchanged.
                case 6:
                    bundle = msg.getData();
                    sucNum = bundle.getInt("SucNum");
                    failedNum = bundle.getInt("FailedNum");
                    forwardCompleteDialog(sucNum, failedNum, R.string.script_download_complete);
                    extraNum = bundle.getInt("ExtraNum");
                    if (extraNum > 0) {
                        downloadNum += extraNum;
                        String text_downloadNumFormat = getString(R.string.script_download_num,
                                downloadNum);
                        backupNumView.setText(text_downloadNumFormat);

                        EventBus.getDefault().post(new ActionEvents.RangeEvent(backupNum, downloadNum));

                        UserInfoManager.getInstance().setmUpScriptNumber(downloadNum);
                    }
                    break;
                // Same handling as case 6.
                case 7:
                    bundle = msg.getData();
                    sucNum = bundle.getInt("SucNum");
                    failedNum = bundle.getInt("FailedNum");
                    forwardCompleteDialog(sucNum, failedNum, R.string.script_download_complete);
                    extraNum = bundle.getInt("ExtraNum");
                    if (extraNum > 0) {
                        downloadNum += extraNum;
                        String text_downloadNumFormat = getString(R.string.script_download_num,
                                downloadNum);
                        backupNumView.setText(text_downloadNumFormat);

                        EventBus.getDefault().post(new ActionEvents.RangeEvent(backupNum, downloadNum));

                        UserInfoManager.getInstance().setmUpScriptNumber(downloadNum);
                    }
                    break;
                // Download list, handled like case 9 but leading to startDownload.
                case 16:
                    if (scriptList == null || scriptList.isEmpty()) {
                        startDownload();
                    } else {
                        forwardScriptList(16, scriptList);
                    }
                    break;
            }
        }

    }

    ;

    public void onPlaceholder() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        active = true;
    }

    @Override
    public void onDestroy() {
        // Must run before handler is set to null, since it calls removeMessages on it. It also
        // sets active to false, so nothing already queued is shown.
        removePendingMessages();

        handler = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so that closing uses the slide-down animations instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_down_open_activity,
                R.anim.slide_down_close_activity);
    }

    @Override
    public void initViewData() {
        toolbar.setVisibility(View.GONE);

        // The counts come back through handler. Until they do, backupNum and downloadNum stay 0
        // and both transfer clicks return early.
        CloudStorageApi.getInstance()
                .GetCloudAndLocalScriptsNum(handler, UserInfoManager.getInstance().getUserInfo().UserName);
    }

    @Override
    public void initView() {
        super.initView();

        // The layout must be inflated into fragmentContainer before the lookups below, or
        // findViewById returns null.
        LayoutInflater.from(this).inflate(R.layout.activity_cloud_script, fragmentContainer);

        backupCloudLayout = (LinearLayout) super.findViewById(R.id.acs_backup_cloud);
        downloadLocalLayout = (LinearLayout) super.findViewById(R.id.acs_download_local);

        // downloadNumView is bound to script_donw_num_tv and backupNumView to
        // script_backup_num_tv. handleMessage writes the script_backup_num text to the first and
        // script_download_num to the second.
        downloadNumView = (TextView) findViewById(R.id.script_donw_num_tv);
        backupNumView = (TextView) findViewById(R.id.script_backup_num_tv);

        confirmView = (TextView) super.findViewById(R.id.acs_confirm);
    }

    @Override
    public void setupListeners() {
        // All three views share this activity as listener; onClick tells them apart by identity.
        backupCloudLayout.setOnClickListener(this);
        downloadLocalLayout.setOnClickListener(this);

        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Upload row: the real-name check runs first, and downloadNum is checked only once it
        // passes. So an unverified user sees the verify dialog even when downloadNum is 0.
        if (v == backupCloudLayout) {

            //如果开启了实名认证，则判断是否通过了
            UserInfoManager.getInstance().isRealNameVerified(new UserInfoManager.RealNameAuthCheckCallBack() {
                @Override
                public void isRealNameAuth(boolean isRealNameAuth) {
                    if (isRealNameAuth) {
                        if (downloadNum == 0) return;
                        active = true;

                        // Cancelling stops the API call and calls removePendingMessages. That sets
                        // active to false, so this screen ignores later results until the next
                        // request starts.
                        showLoadingWithListener(false, new LoadingFragment.CancelCallback() {
                            @Override
                            public void onCancelled() {
                                CloudStorageApi.getInstance().Cancel();
                                CloudScriptActivity.this.removePendingMessages();
                            }
                        });
                        // Asks for the script list with mode 1; the download row passes 2. The
                        // loading view is dismissed by startUpload, startDownload or
                        // forwardScriptList, or by the cancel callback path.
                        CloudStorageApi.getInstance().GetCoverLapScripts(handler,
                                UserInfoManager.getInstance().getUserInfo().UserName, 1);
                    } else {
                        new RealNameVerifyDialog(CloudScriptActivity.this).show();
                    }
                }
            });
        } else if (v == downloadLocalLayout) {
            // Download row: needs a non-zero backupNum and skips the real-name check.
            if (backupNum == 0) {
                return;
            }
            active = true;
            showLoadingWithListener(false, new LoadingFragment.CancelCallback() {
                @Override
                public void onCancelled() {
                    CloudStorageApi.getInstance().Cancel();
                    CloudScriptActivity.this.removePendingMessages();
                }
            });
            CloudStorageApi.getInstance().GetCoverLapScripts(handler,
                    UserInfoManager.getInstance().getUserInfo().UserName, 2);
        } else if (v == confirmView) {
            finish();
        }
    }

    /**
     * Sets active to false first, so a message already being dispatched is skipped too. onCreate
     * and the start of a new transfer request set it back to true.
     */
    private void removePendingMessages() {
        active = false;

        // Removes the listed codes one by one. The removeCallbacksAndMessages(null) call after
        // them then clears every remaining message and posted Runnable, whatever its code.
        handler.removeMessages(9);
        handler.removeMessages(16);
        handler.removeMessages(8);
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(17);
        handler.removeMessages(18);

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Dismisses loading and shows the script list in UploadAndDownloadCloudFragment. handleMessage
     * passes command as 9 for upload and 16 for download. onPrepare takes the same path as an
     * empty list would. onComplete creates the matching transfer dialog and starts the transfer
     * without dismissing loading again.
     */
    private void forwardScriptList(final int command, List<String> scriptList) {

        dismissLoading();

        UploadAndDownloadCloudFragment fragment = UploadAndDownloadCloudFragment.newInstance(scriptList);
        fragment.show(getSupportFragmentManager(), UploadAndDownloadCloudFragment.class.getSimpleName());
        fragment.setListener(new ExtendedCallback() {
            @Override
            public void execute() {


            }

            @Override
            public void onPrepare() {
                if (command == 9) {
                    startUpload();
                } else if (command == 16) {
                    startDownload();
                }
            }

            @Override
            public void onComplete() {
                if (command == 9) {
                    dialog = UploadCloudFragment.newInstance();
                    CloudStorageApi.getInstance().UploadScripts(handler,
                            UserInfoManager.getInstance().getUserInfo().UserName);
                } else if (command == 16) {
                    dialog = DownloadCloudFragment.newInstance();
                    CloudStorageApi.getInstance().DownloadScripts(handler,
                            UserInfoManager.getInstance().getUserInfo().UserName);
                }
                // With command 9 or 16, this shows the dialog just assigned above.
                dialog.show(getSupportFragmentManager(),
                        dialog.getClass().getSimpleName());
            }
        });
    }

    /**
     * Assigns the progress dialog before starting the API call, so progress messages (code 8)
     * update this dialog rather than an older one.
     */
    private void startUpload() {
        dismissLoading();

        dialog = UploadCloudFragment.newInstance();
        CloudStorageApi.getInstance().UploadScripts(handler,
                UserInfoManager.getInstance().getUserInfo().UserName);
        dialog.show(getSupportFragmentManager(),
                dialog.getClass().getSimpleName());
    }

    /**
     * Download counterpart of startUpload, with the same order of steps.
     */
    private void startDownload() {
        dismissLoading();

        dialog = DownloadCloudFragment.newInstance();
        CloudStorageApi.getInstance().DownloadScripts(handler,
                UserInfoManager.getInstance().getUserInfo().UserName);
        dialog.show(getSupportFragmentManager(),
                dialog.getClass().getSimpleName());
    }

    /**
     * Logs an analytics event for the finished transfer, shows CloudCompleteFragment with the two
     * counts and resId, and posts a ConnectEvent. resId script_download_complete selects event
     * 1037 and any other value selects 1038. For 3 successes and 1 failure the content is
     * "成功：3,失败：1".
     */
    private void forwardCompleteDialog(int successNum, int falidNum, int resId) {
        String logMsg = "createCompleteDialog --> successNum=" + successNum + ", falidNum=" + falidNum;

        String buriedContent = "成功：" + successNum + ",失败：" + falidNum;
        if (resId == R.string.script_download_complete) {
            logMsg = "createCompleteDialog --> 下载完成 buriedContent=" + buriedContent;

            AppBuriedClickAgent.get().onEvent(this,
                    1037,
                    "云脚本下载",
                    buriedContent
            );
        } else {
            logMsg = "createCompleteDialog --> 上传完成 buriedContent=" + buriedContent;

            AppBuriedClickAgent.get().onEvent(this,
                    1038,
                    "云脚本上传",
                    buriedContent
            );
        }

        // This local shadows the dialog field, so the field keeps its reference to the transfer
        // dialog.
        CloudCompleteFragment dialog = CloudCompleteFragment.newInstance(successNum, falidNum, resId);
        dialog.show(getSupportFragmentManager(), CloudCompleteFragment.class.getSimpleName());

        EventBus.getDefault().post(new ActionEvents.ConnectEvent());
    }

}
