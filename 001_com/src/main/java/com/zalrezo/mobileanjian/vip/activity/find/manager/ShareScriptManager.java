/*
 * Packages a local script for sharing, then uploads and registers it, reporting the outcome
 * through EventBus ShareScriptEvent codes. compileLocalScript copies the script's files into a
 * temp folder and zips them as a .MQBZ archive on an IO thread. It then compiles the script,
 * deletes the UIS copy and zips the folder again as .MQBA. uploadShareScript gets a cloud token
 * and uploads both archives one after the other. setShareScriptByApp then registers the upload
 * URLs and MD5 with the server. The isLock flag and the loading dialog stay active from the start
 * of a run until unLock, which the failure and completion callbacks call.
 */
package com.zalrezo.mobileanjian.vip.activity.find.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.zalrezo.mobileanjian.vip.activity.find.inf.ShareScriptView;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.GetALiCloudTokenPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.ShareScriptPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import app.ui.dialog2.LoadingDialog;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.remotedebugging.interfaces.GetALiCloudTokenView;
import com.zalrezo.mobileanjian.vip.remotedebugging.oss.RDOSSUtils;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.util.FileUtils2;
import app.util2.ZipUtils;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

public class ShareScriptManager {


    private static final String TAG = "ShareScriptManager";
    private static ShareScriptManager instance;
    /**
     * Set at the start of compileLocalScript and cleared only by unLock; while it is true, further
     * compileLocalScript calls return at once, so only one share runs at a time.
     */
    private boolean isLock = false;
    private ShareScriptPresenter shareScriptPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the clone whose PROP file points at the temp copy; it is set just before upload, and
     * setShareScriptByApp's success event sends it.
     */
    Script mScript;


    public ShareScriptManager() {
    }

    public static ShareScriptManager getInstance() {
        if (null == instance) {
            synchronized (ShareScriptManager.class) {
                if (null == instance) {
                    instance = new ShareScriptManager();
                }
            }

        }
        return instance;
    }

    /**
     * Does nothing if the script is null or a share is already in progress.
     */
    public void compileLocalScript(Context context, Script script) {

        if (script == null || isLock) {
            return;
        }
        // The dialog is made non-cancelable, so the user cannot dismiss it while the lock is held;
        // unLock dismisses it.
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
        mLoadingDialog.setCancelable(false);

        try {
            isLock = true;
            // Works on a clone so the temp PROP path can be set without changing the caller's
            // script; if cloning fails, the catch below releases the lock and posts event 2.
            final Script it = script.clone();
            // Example: name "demo" and id 7 give the temp folder "demo-7" under the share temp
            // path.
            final String scriptName = script.getName() + "-" + script.getId();
            final File scriptFile = new File(PathUtils.getShareMQTempPath() + "/" + scriptName);
            if (!scriptFile.exists()) {
                scriptFile.mkdirs();
            }

            // The copy and zip run on an IO thread; onSuccess continues with compilation, and
            // onFail releases the lock and posts event 2.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                @Override
                public File doInBackground() throws Throwable {
                    SlLog.d("compileLocalScript", "拷贝文件到" + scriptFile.getAbsolutePath());
//                拷贝文件到临时路径
                    FileUtils2.copyToDir(script.getMQFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getUisFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getUIFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getUIPFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getATCFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getMQEFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    FileUtils2.copyToDir(script.getRTDFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    // Only the PROP copy's new path is kept on the clone; its other file getters
                    // still return the originals, and the compile step reads those.
                    String propPath = FileUtils2.copyToDir(script.getPROPFile().getAbsolutePath(), scriptFile.getAbsolutePath());
                    it.setPROPFile(new File(propPath));
                    SlLog.d("compileLocalScript", "it Script:" + it.toString());
                    SlLog.d("compileLocalScript", "Script:" + script.toString());
                    SlLog.d("compileLocalScript", "压缩MQBZ:" + scriptFile.getAbsolutePath());
                    // 压缩临时目录为 .MQBZ 文件
                    File outBzZipFile = new File(PathUtils.getShareMQTempPath(), script.getId() + ".MQBZ");
                    ZipUtils.zipFile(scriptFile.getAbsolutePath(), outBzZipFile.getAbsolutePath());
                    SlLog.d("compileLocalScript", "压缩MQBZ完成:" + outBzZipFile);

                    return outBzZipFile;
                }

                @Override
                public void onSuccess(File outBzZipFile) {
                    // 编译脚本
                    MQCompiler.compile(PathUtils.getShareMQTempPath(), it.getMQFile().getAbsolutePath(), it.getUisFile().getAbsolutePath(), PathUtil.getShareLcPath(scriptName + "/" + scriptName), new OnCompiledCallback() {
                        @Override
                        public void onCompileFinished(String errorContent) {
                            if (TextUtils.isEmpty(errorContent)) {
                                SlLog.d("compileLocalScript","编译完成 删除 MQ UIS文件");
                                // 压缩本地脚本
                                // 先删除 MQUis文件
                                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                                    @Override
                                    public File doInBackground() throws Throwable {
                                 // Removes the UIS copy from the temp folder, so the .MQBA archive
                                 // made next lacks it while the earlier .MQBZ keeps it.
                                 SlFileUtil.deleteSingleFile(new File(scriptFile, it.getUisFile().getName()));
                                        SlLog.d("compileLocalScript","开始压缩文件:" + scriptFile.getAbsolutePath());
                                        // 压缩临时目录为 .MQBA 文件
                                        File outBZipFile = new File(PathUtils.getShareMQTempPath(), script.getId() + ".MQBA");
                                        ZipUtils.zipFile(scriptFile.getAbsolutePath(), outBZipFile.getAbsolutePath());
                                        SlLog.d("compileLocalScript","压缩完成:" + outBZipFile.getAbsolutePath());
                                        return outBZipFile;
                                    }

                                    @Override
                                    public void onSuccess(File outBAZipFile) {
                                        // Set here, just before upload, so the final success event
                                        // carries this clone.
                                        mScript = it;
                                        uploadShareScript(outBzZipFile, outBAZipFile);
                                    }

                                    @Override
                                    public void onFail(Throwable t) {
                                        super.onFail(t);
                                        unLock();
                                        EventBus.getDefault().post(new Event.ShareScriptEvent(2));
                                    }
                                });


                            } else {
                                // Event code 2 marks a compile, copy or clone failure.
                                EventBus.getDefault().post(new Event.ShareScriptEvent(2));
                                // The toast uses the application context, because the Activity
                                // context may be gone by the time compilation finishes.
                                ToastUtil.showToast(BaseApplication.getInstance(),"编译错误");
                                unLock();
                            }
                        }
                    });
                }

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    unLock();
                    EventBus.getDefault().post(new Event.ShareScriptEvent(2));
                }
            });


        } catch (CloneNotSupportedException e) {
            // Clone failure happens before any background work starts, so the lock is released
            // here directly.
            e.printStackTrace();
            unLock();
            EventBus.getDefault().post(new Event.ShareScriptEvent(2));
        }


    }

    /**
     * Clears the busy flag and closes the dialog; on the success path it runs twice, once when the
     * uploads complete and again in the presenter callback.
     */
    final void unLock() {
        isLock = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Gets a cloud token, then uploads the .MQBA archive followed by the .MQBZ archive and
     * collects their server URLs.
     */
    protected void uploadShareScript(final File outBzZipFile, final File outBAZipFile) {
        new GetALiCloudTokenPresenter(new GetALiCloudTokenView() {
            @Override
            public void getALiCloudTokenSuccess(SLBaseResult<ALiCloudInfo> result) {
                SlLog.i(TAG, "getALICloudTokenAndSendUIElement --> getALiCloudTokenSuccess");
                ALiCloudInfo aLiCloudInfo = result.getData();
                if (aLiCloudInfo != null) {
                    // An array is used so the lambdas can write into it; slot 0 receives the .MQBA
                    // URL and slot 1 the .MQBZ URL, and a slot stays "" when its upload fails.
                    String[] serverUrl = new String[]{"", ""};

                    // concat subscribes to the second upload only after the first completes;
                    // because uploadFail emits a failed Value and then completes, a failed upload
                    // still lets the stream reach the completion handler.
                    Observable.concat(getUploadObservable(aLiCloudInfo, outBAZipFile), getUploadObservable(aLiCloudInfo, outBzZipFile)).subscribe(
                            new Consumer<Value>() {
                                @Override
                                public void accept(Value value) {
                                    SlLog.d(TAG, "value:" + value.value);
                                    // Each Value is matched to its archive by the local absolute
                                    // path it carries as key.
                                    if (value.key.equals(outBAZipFile.getAbsolutePath())) {
                                        serverUrl[0] = value.value;
                                    } else if (value.key.equals(outBzZipFile.getAbsolutePath())) {
                                        serverUrl[1] = value.value;
                                    }

                                }
                            }, throwable -> {
                                SlLog.d(TAG, "throwable");
                                unLock();
                                ToastUtil.showToast(BaseApplication.getInstance(), "上传错误，请重试");
                            }, () -> {
                                SlLog.d(TAG, "onCompeled");
                                unLock();
                                // Only a missing .MQBA URL stops registration with event 1; a
                                // missing .MQBZ URL is passed on as "".
                                if (TextUtils.isEmpty(serverUrl[0])) {
                                    EventBus.getDefault().post(new Event.ShareScriptEvent(1));
                                } else {
                                    // The MD5 is computed from the local .MQBA file that was just
                                    // uploaded.
                                    setShareScriptByApp(mScript, serverUrl[0], serverUrl[1], FileUtils.getFileMD5ToString(outBAZipFile));
                                }
                            });

                } else {
                    // With no token data, the lock is released but no event is posted.
                    unLock();
                }
            }

            @Override
            public void getALiCloudTokenFailure(int code, String message) {
                SlLog.i(TAG, "getALICloudTokenAndSendScreenShot --> getALiCloudTokenFailure message=" + message);
                // A token failure also releases the lock without posting an event.
                unLock();
            }
        }).getALiCloudToken(BaseApplication.getInstance());
    }

    /**
     * Emits exactly one Value and then completes, on upload success or failure; the object key is
     * the storage path + "script_share/android/" + file name, e.g. ending in "7.MQBA".
     */
    final Observable<Value> getUploadObservable(final ALiCloudInfo aLiCloudInfo, final File zipFile) {
        return Observable.create(new ObservableOnSubscribe<Value>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Value> observableEmitter) throws Exception {
                String objectKey = aLiCloudInfo.getOssStoragePath()
                        + "script_share/android/" + zipFile.getName();
                SlLog.i(TAG, "getALICloudTokenAndSendUIElement --> getALiCloudTokenSuccess objectKey=" + objectKey);
                RDOSSUtils build = new RDOSSUtils.Builder(BaseApplication.getInstance(), aLiCloudInfo).build();
                build.uploadFile(zipFile.getAbsolutePath(), objectKey, new RDOSSUtils.UploadFileCallBack() {
                    @Override
                    public void uploadSuc(String serverUrl, String fileName) {
                        SlLog.i(TAG, "RDOSSUtils uploadFile --> uploadSuc serverUrl=" + serverUrl + ",fileName=" + fileName);
                        observableEmitter.onNext(Value.success(zipFile.getAbsolutePath(), serverUrl));
                        observableEmitter.onComplete();
                    }

                    @Override
                    public void uploadProgress(long currentSize, long totalSize) {
                        SlLog.i(TAG, "RDOSSUtils uploadFile --> uploadProgress currentSize=" + currentSize + ", totalSize=" + totalSize);
                    }

                    @Override
                    public void uploadFail(String fileName) {
                        SlLog.i(TAG, "RDOSSUtils uploadFile  --> uploadFail fileName=" + fileName);
                        observableEmitter.onNext(Value.fail(zipFile.getAbsolutePath()));
                        observableEmitter.onComplete();
                    }
                });
            }
        });
    }

    public void setShareScriptByApp(Script shareScript, String mqUrl, String mqBzUrl, String md5) {
        // The presenter and its view are created on the first call and reused; its callbacks read
        // mScript when they fire, not the shareScript argument.
        if (shareScriptPresenter == null) {
            shareScriptPresenter = new ShareScriptPresenter(new ShareScriptView() {
                @Override
                public void onShareFail(String msg) {
                    unLock();
                    // Event 3 marks a failure to register the share with the server.
                    EventBus.getDefault().post(new Event.ShareScriptEvent(3));
                }

                @Override
                public void onSuccess(ShareScript result) {
                    unLock();
                    // Event 0 carries the new script id as a string together with the shared
                    // clone.
                    EventBus.getDefault().post(new Event.ShareScriptEvent(0, result.getScriptId() + "", mScript));
                }
            });
        }
        shareScriptPresenter.setShareScriptByApp(shareScript, mqUrl, mqBzUrl, md5);
    }

    /**
     * Pairs an archive's local absolute path (key) with its server URL (value), which is "" when
     * the upload failed.
     */
    public static class Value {
        String key, value;
        boolean isSuccess;

        public Value(String key, String value, boolean success) {
            this.key = key;
            this.value = value;
            this.isSuccess = success;
        }

        public static Value fail(String key) {
            return new Value(key, "", false);
        }

        public static Value success(String key, String value) {
            return new Value(key, value, true);
        }
    }
}
