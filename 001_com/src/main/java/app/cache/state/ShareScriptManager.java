/*
 * Packages a local script for sharing, uploads it and registers the share, reporting each outcome
 * as an ActionEvents.ScriptTypeEvent on EventBus. share() clones the script, and PackScriptTask
 * copies its files into a compile-dir folder, zips that folder as an .MQBZ archive, compiles the
 * copy with MQCompiler, then zips the folder again as .MQBA and deletes it. uploadPackedFiles()
 * fetches cloud credentials, uploads the .MQBA and then the .MQBZ, and hands both URLs to
 * submitShare(). The singleton's uploading flag and loadingDialog span the whole chain, and every
 * terminal path calls resetState() so another share can start.
 */
package app.cache.state;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScript;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import app.event.ActionEvents;
import app.find.ad.presenter.AliCloudTokenPresenter;
import app.find.ad.presenter.ShareScriptPresenter;
import app.find.callback.ShareScriptCallback;
import app.remotedebug.callback.ALiCloudCallback;
import app.util.FileUtils2;
import app.util2.PathUtils;
import app.util2.ZipUtils;
import app.storage.StoragePaths;
import app.util2.ToastUtils2;
import app.ui.dialog2.LoadingDialog;
import cloud.obvivia.storage.AliOssStorage;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public class ShareScriptManager {

    public static final String TAG = "ShareScriptManager";
    /**
     * Lazily created by getInstance(), so all callers share one uploading flag, dialog and
     * presenter.
     */
    public static ShareScriptManager instance;
    /**
     * Set at the start of share() and cleared only by resetState(); while true, further share()
     * calls return immediately.
     */
    public boolean uploading = false;
    /**
     * Created on the first submitShare() and reused afterwards, so its callback is registered
     * once.
     */
    public ShareScriptPresenter uploader;
    public LoadingDialog loadingDialog;
    /**
     * Holds the clone that is being shared; it is assigned only after the .MQBA archive is built
     * and is read again when the share succeeds.
     */
    public Script script;

    /**
     * Ends a share attempt: reopens share() to new requests and hides the progress dialog; the
     * dialog reference itself is kept.
     */
    private void resetState() {
        this.uploading = false;
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Double-checked locking: the synchronized block runs only while instance is still null, and
     * the second check stops two threads from each creating a manager.
     */
    public static ShareScriptManager getInstance() {
        if (instance == null) {
            synchronized (ShareScriptManager.class) {
                if (instance == null) {
                    instance = new ShareScriptManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the asynchronous share pipeline and returns at once; a null script or an upload
     * already in progress is ignored without any event.
     */
    public void share(final Context context, Script script) {
        if (script == null || uploading) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // Non-cancelable, so the dialog stays up until resetState() dismisses it at the end of the
        // chain.
        loadingDialog.setCancelable(false);
        try {
            uploading = true;
            //保存一份克隆
            final Script copy = script.clone();
            // For a script named "Demo" with id 42 the working folder is <compileDir>/Demo-42,
            // while the archives are named by id alone, e.g. 42.MQBZ.
            String folderName = script.getName() + "-" + script.getId();
            File file = new File(StoragePaths.getCompileDir() + "/" + folderName);
            if (!file.exists()) {
                file.mkdirs();
            }
            ThreadUtils.executeByCached(new PackScriptTask(file, script, copy, folderName));
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            resetState();
            EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(2));
        }
    }

    /**
     * Background packing step; its fields carry the original script (source files), the clone
     * (compile input) and the working folder between the two phases.
     */
    private class PackScriptTask extends ThreadUtils.SimpleTask<File> {

        private final File file;
        private final Script script;
        private final Script copy;
        private final String folderName;

        PackScriptTask(File file, Script script, Script copy, String folderName) {
            this.file = file;
            this.script = script;
            this.copy = copy;
            this.folderName = folderName;
        }

        /**
         * Copies each of the script's files into the working folder and zips it; any copy or zip
         * exception goes to onFail instead.
         */
        @Override
        public File doInBackground() throws Throwable {
            FileUtils2.copyToDir(script.getMQFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getUisFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getUIFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getUIPFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getATCFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getMQEFile().getAbsolutePath(), file.getAbsolutePath());
            FileUtils2.copyToDir(script.getRTDFile().getAbsolutePath(), file.getAbsolutePath());
            // Only the PROP copy's path is kept, and the clone is pointed at it, so later steps
            // use the file inside the working folder.
            String propPath = FileUtils2.copyToDir(script.getPROPFile().getAbsolutePath(), file.getAbsolutePath());
            copy.setPROPFile(new File(propPath));

            // The .MQBZ archive is made before compiling, so it holds the copied files as they
            // were.
            File f = new File(StoragePaths.getCompileDir(), script.getId() + ".MQBZ");
            ZipUtils.zipFile(file.getAbsolutePath(), f.getAbsolutePath());
            return f;
        }

        @Override
        public void onFail(Throwable t) {
            t.printStackTrace();
            resetState();
            EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(2));
        }

        /**
         * Runs after the .MQBZ archive exists; compiles the clone's MQ and Uis files, and only an
         * empty error message lets the chain go on.
         */
        @Override
        public void onSuccess(File bzfile) {
            MQCompiler.compile(StoragePaths.getCompileDir(), copy.getMQFile().getAbsolutePath(), copy.getUisFile().getAbsolutePath(), PathUtils.resolvePath(folderName + "/" + folderName), new OnCompiledCallback() {
                @Override
                public void onCompileFinished(String errorMsg) {
                    if (TextUtils.isEmpty(errorMsg)) {
                        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<File>() {

                            @Override
                            public void onSuccess(File babfile) {
                                // Publishes the clone as the current script before uploading,
                                // because the upload callbacks and submitShare read the field
                                // rather than a parameter.
                                ShareScriptManager.this.script = copy;
                                uploadPackedFiles(bzfile, babfile);
                            }

                            @Override
                            public File doInBackground() throws Throwable {
                                FileUtils2.prepareFile(copy.getMQFile());
                                FileUtils2.prepareFile(copy.getUisFile());
                                File f = new File(StoragePaths.getCompileDir(), script.getId() + ".MQBA");
                                ZipUtils.zipFile(file.getAbsolutePath(), f.getAbsolutePath());
                                FileUtils2.deleteFile(file);
                                return f;
                            }

                            @Override
                            public void onFail(Throwable t) {
                                t.printStackTrace();
                                resetState();
                                EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(2));
                            }
                        });
                    } else {
                        ToastUtils2.show(BaseApplication.getInstance(), "编译错误");
                        resetState();
                        EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(2));
                    }
                }
            });
        }
    }

    /**
     * Requests cloud credentials first; with no data or a failed request, it deletes both archives
     * and resets without posting an event.
     */
    public void uploadPackedFiles(final File bzfile, final File baFile) {
        ALiCloudCallback callback = new ALiCloudCallback() {
            @Override
            public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                ALiCloudInfo data = result.getData();
                if (data != null) {
                    // Slot 0 receives the .MQBA URL and slot 1 the .MQBZ URL, matched by each
                    // result's local path; a failed upload leaves its slot empty.
                    final String[] urls = new String[]{"", ""};
                    // concat subscribes one after another, so the .MQBA upload finishes before the
                    // .MQBZ upload begins.
                    Observable<UploadResult> map = Observable.concat(uploadFile(data, baFile), uploadFile(data, bzfile));
                    final File file = baFile;
                    map.subscribe(new Consumer<UploadResult>() {
                        @Override
                        public void accept(UploadResult value) {
                            if (value.localPath.equals(file.getAbsolutePath())) {
                                urls[0] = value.url;
                            } else if (value.localPath.equals(bzfile.getAbsolutePath())) {
                                urls[1] = value.url;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Reached only when an Observable errors; uploadFile reports transfer
                            // failures as values, so a plain failed transfer ends up in the
                            // completion action instead.
                            deleteArtifacts(file.getAbsolutePath());
                            resetState();
                            ToastUtils2.show(BaseApplication.getInstance(), "上传错误，请重试");
                        }
                    }, new Action() {
                        @Override
                        public void run() {
                            resetState();
                            // The share is submitted only when the .MQBA URL exists; an empty
                            // .MQBZ URL is still passed on as an empty string.
                            if (TextUtils.isEmpty(urls[0])) {
                                //MQBA上传失败
                                EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(1));
                            } else {
                                // The MD5 is taken from the .MQBA file before deleteArtifacts
                                // removes both archives.
                                submitShare(script, urls[0], urls[1], FileUtils2.getFileMd5(file));
                                deleteArtifacts(file.getAbsolutePath());
                            }
                        }
                    });
                } else {
                    deleteArtifacts(baFile.getAbsolutePath());
                    resetState();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                deleteArtifacts(baFile.getAbsolutePath());
                resetState();
            }
        };
        AliCloudTokenPresenter presenter = new AliCloudTokenPresenter(callback);
        presenter.requestAliCloudToken(BaseApplication.getInstance());
    }

    /**
     * Wraps one OSS transfer as an Observable that emits a single result and then completes,
     * whether the upload succeeds or fails.
     */
    private Observable<UploadResult> uploadFile(final ALiCloudInfo info, final File file) {
        return Observable.create(new ObservableOnSubscribe<UploadResult>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<UploadResult> emitter) throws Exception {
                String ossPath = info.getOssStoragePath();
                // The object key is the account's storage path plus a fixed share folder and the
                // archive's own file name, e.g. 42.MQBA.
                String objectKey = ossPath + "script_share/android/" + file.getName();
                AliOssStorage storage = new AliOssStorage.StorageBuilder(BaseApplication.getInstance(), info).build();
                storage.uploadFile(file.getAbsolutePath(), objectKey, new AliOssStorage.TransferCallback() {

                    @Override
                    public void onSuccess(String serverUrl, String fileName) {
                        emitter.onNext(UploadResult.success(file.getAbsolutePath(), serverUrl));
                        emitter.onComplete();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onFailure(String fileName) {
                        emitter.onNext(UploadResult.failure(file.getAbsolutePath()));
                        emitter.onComplete();
                    }

                });
            }
        });
    }

    /**
     * Sends the script with both URLs and the MD5 to the share presenter; success posts code 0
     * with the new script id, and error posts code 3.
     */
    public void submitShare(Script script, String pic, String scriptUrl, String md5) {
        if (uploader == null) {
            uploader = new ShareScriptPresenter(new ShareScriptCallback() {
                @Override
                public void onShareScriptError(String msg) {
                    resetState();
                    EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(3));
                }

                @Override
                public void onShareScript(ShareScript result) {
                    resetState();
                    // Reports ShareScriptManager.this.script, the clone, at callback time, not the
                    // script argument of the call.
                    EventBus.getDefault().post(new ActionEvents.ScriptTypeEvent(0, result.getScriptId() + "", ShareScriptManager.this.script));
                }
            });
        }
        uploader.shareScript(script, pic, scriptUrl, md5);
    }

    /**
     * Removes both archives for a given id: for "/x/42.MQBA" the name between the last "/" and the
     * last "." is "42", so /x/42.MQBZ and /x/42.MQBA are deleted. Nothing is deleted if the given
     * path does not exist.
     */
    public void deleteArtifacts(String t) {
        File file = new File(t);
        if (file.exists()) {
            File parentDirectory = file.getParentFile();
            String babzName = t.substring(t.lastIndexOf("/") + 1, t.lastIndexOf('.'));
            new File(parentDirectory, babzName + ".MQBZ").delete();
            new File(parentDirectory, babzName + ".MQBA").delete();
        }
    }

    /**
     * One transfer outcome, matched against archive paths by the upload subscriber; a failure
     * carries an empty URL and uploaded set to false.
     */
    public static class UploadResult {

        public String localPath;
        public String url;
        public boolean uploaded;

        public UploadResult(String localPath, String url, boolean uploaded) {
            this.localPath = localPath;
            this.url = url;
            this.uploaded = uploaded;
        }

        public static UploadResult failure(String absolutePath) {
            return new UploadResult(absolutePath, "", false);
        }

        public static UploadResult success(String localPath, String url) {
            return new UploadResult(localPath, url, true);
        }
    }
}
