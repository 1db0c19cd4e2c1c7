/*
 * Manages the OCR component library on external storage: it checks whether the library's folder is
 * present and replaces the folder from a zip archive. get returns a shared instance that is
 * created lazily, and init must supply a context before isOcrLibraryAvailable, which needs it for
 * permission checks. unzip stores the listener and starts a background task. That task deletes the
 * old folder, extracts the archive into the data folder and deletes the archive, then reports the
 * result on the main thread. When the folder is found, or after a reported successful extraction,
 * its path is passed to MqBridge.setPaddleOcrV2Dir.
 */
package com.zalrezo.mobileanjian.connection.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.connection.utils.ZipUtil;
import com.zalrezo.mq.sdk.MqBridge;

import java.io.File;
import java.util.concurrent.Executors;

public class OcrExLibraryZipHelper {
    public static String TAG = "OcrExLibraryZipHelper";
    public Context mContext;
    public static OcrExLibraryZipHelper instance;
    public OnUnzipListener mCallback;
    public String paddleDir;

    /**
     * Creates the instance at most once under the class lock; later calls return the stored
     * instance without locking.
     */
    public static OcrExLibraryZipHelper get() {
        if (instance == null) {
            synchronized (OcrExLibraryZipHelper.class) {
                if (instance == null) {
                    instance = new OcrExLibraryZipHelper();
                }
            }
        }
        return instance;
    }

    public OcrExLibraryZipHelper() {
        // Points at elf_data/ocrex on external storage; because extraction targets elf_data
        // itself, this folder appears only if the archive holds an ocrex folder at its root.
        paddleDir = Constants.DATA_SDCARD_DIR_FULL + File.separator + Constants.OCR_LIBRARY_ASSETS;
    }

    public Context getContext() {
        return mContext;
    }

    public String getPaddleDir() {
        return paddleDir;
    }

    public OcrExLibraryZipHelper init(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Check the ocr library is available
     *
     */
    public boolean isOcrLibraryAvailable() {
        String ocr_dir = Environment.getExternalStorageDirectory() + File.separator + Constants.DATA_SDCARD_DIR + File.separator + Constants.OCR_LIBRARY_ASSETS;

        File ocrFile = new File(ocr_dir);

        int trys = 0;

        // Blocks the caller for up to about two seconds while both read and write permissions are
        // denied. trys++ < 4 allows four sleeps of 500 ms, and then the existence check runs
        // whatever the permission state.
        while (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && trys++ < 4
        ) {
            SlLog.i(TAG, "isOcrLibraryAvailable --> 没有存储权限");
            SystemClock.sleep(500);
        }

        SlLog.i(TAG, "isOcrLibraryAvailable -->22 ocrFile=" + ocrFile.exists());

        boolean ret = ocrFile.exists();

        // The bridge is called only when the folder exists; a missing folder leaves MqBridge
        // untouched.
        if (ret) {
            MqBridge.setPaddleOcrV2Dir(paddleDir);
        }

        return ret;
    }

    public void unzip(File srcFile, OnUnzipListener callback) {
        SlLog.i(TAG, "unzip --> file absolutePath" + srcFile.getAbsolutePath());
        this.mCallback = callback;

        ocrLibraryAvailableJudgeOperate(srcFile);
    }

    private void ocrLibraryAvailableJudgeOperate(File sourceFile) {
        DeleteZipTask deleteZipTask = new DeleteZipTask(sourceFile);
        // Each call creates a new cached thread pool to run its task.
        deleteZipTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public interface OnUnzipListener {
        void onUnzipSuccess();
        void onUnzipFailed(String errMsg);
    }

    public class DeleteZipTask extends AsyncTask<Void, Void, Boolean> {
        public File srcFile;

        public DeleteZipTask(File sourceFile) {
            srcFile = sourceFile;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean result;

            // Deletes the old ocrex folder first, so files from an earlier library do not mix with
            // the new extraction.
            File tessDirFile1 = new File(Constants.DATA_SDCARD_DIR_FULL + File.separator + Constants.OCR_LIBRARY_ASSETS);
            if(tessDirFile1.exists())
                SlFileUtil.deleteDirectory(tessDirFile1);

            File tessDirFile = SlFileUtil.createFileDir(Constants.DATA_SDCARD_DIR);
            result = ZipUtil.unzipFile(srcFile, tessDirFile);
            // The archive is deleted whether extraction succeeded or not.
            SlFileUtil.deleteSingleFile(srcFile);
            SlLog.i(TAG, "aa1 DeleteZipTask doInBackground --> result="+result);
            SlLog.i(TAG, "aa1 DeleteZipTask doInBackground --> srcFile="+srcFile.getPath());
            return result;
        }

        @Override
        public void onPostExecute(Boolean unzipResult) {
            super.onPostExecute(unzipResult);

            // With no listener set, the result is dropped and MqBridge is not updated, even on
            // success.
            if (mCallback != null) {
                if (unzipResult) {
                    mCallback.onUnzipSuccess();
                    MqBridge.setPaddleOcrV2Dir(paddleDir);
                } else {
                    mCallback.onUnzipFailed("下载语OCR组件库失败！");
                }
            }
        }
    }
}
