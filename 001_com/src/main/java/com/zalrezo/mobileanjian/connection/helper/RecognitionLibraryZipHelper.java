/*
 * Finds the English and simplified-Chinese trained-data files, and installs them from a zip
 * archive when neither place holds them. isRecognitionLibraryAvailable looks first in the app's
 * internal files folder and then in elf_data on external storage, and it records in tessDir the
 * base folder where both files were found. unzip calls the listener's alreadyExist when the files
 * are present. Otherwise a background task extracts the archive into elf_data/tessdata, deletes
 * the archive and, on success, passes tessDir to MqBridge.setTessDir. init must provide a context
 * before unzip runs, since the internal check reads it.
 */
package com.zalrezo.mobileanjian.connection.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.zalrezo.mobileanjian.connection.constants.Constants;
import com.zalrezo.mobileanjian.connection.utils.SlFileUtil;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.connection.utils.ZipUtil;
import com.zalrezo.mq.sdk.MqBridge;

import java.io.File;
import java.util.concurrent.Executors;

public class RecognitionLibraryZipHelper {
    public static String TAG = "RecognitionLibraryZipHelper";
    public Context mContext;
    public static RecognitionLibraryZipHelper instance;
    public OnUnzipListener mCallback;
    /**
     * Base folder that contains the tessdata folder, not tessdata itself; it starts as elf_data on
     * external storage and changes only when a check succeeds.
     */
    public String tessDir;

    public static RecognitionLibraryZipHelper get() {
        if (instance == null) {
            synchronized (RecognitionLibraryZipHelper.class) {
                if (instance == null) {
                    instance = new RecognitionLibraryZipHelper();
                }
            }
        }
        return instance;
    }

    public RecognitionLibraryZipHelper() {
        tessDir = Constants.DATA_SDCARD_DIR_FULL;
    }

    public Context getContext() {
        return mContext;
    }

    public RecognitionLibraryZipHelper init(Context context) {
        mContext = context;
        return this;
    }

    public boolean isElfCharacterLibraryAvailable() {
        String tess_dir = Constants.DATA_SDCARD_DIR_FULL + File.separator + Constants.RECOGNITION_LIBRARY_ASSETS;

        File engFile = new File(tess_dir, Constants.ENG_TRAINED_DATA);
        File chiSimFile = new File(tess_dir, Constants.CHI_SIM_TRAINED_DATA);

        // Both files must exist and be non-empty; a zero-length file counts as missing.
        boolean ret = chiSimFile.exists() && chiSimFile.length() > 0 && engFile.exists() && engFile.length() > 0;

        if (ret)
            tessDir = Constants.DATA_SDCARD_DIR_FULL;

        return ret;
    }

    /**
     * Check the tess library is available
     *
     */
    public boolean isRecognitionLibraryAvailable() {
        boolean ret;
        String tess_dir = mContext.getFilesDir() + File.separator + Constants.RECOGNITION_LIBRARY_ASSETS;

        File engFile = new File(tess_dir, Constants.ENG_TRAINED_DATA);
        File chiSimFile = new File(tess_dir, Constants.CHI_SIM_TRAINED_DATA);

        ret = chiSimFile.exists() && chiSimFile.length() > 0 && engFile.exists() && engFile.length() > 0;

        // Internal storage wins when both places hold the files, because the external check runs
        // only after the internal one fails.
        if (ret)
            tessDir = mContext.getFilesDir().getAbsolutePath();
        else
            ret = isElfCharacterLibraryAvailable();

        return ret;
    }

    public void unzip(File srcFile, OnUnzipListener callback) {
        SlLog.i(TAG, "unzip --> file absolutePath" + srcFile.getAbsolutePath());
        this.mCallback = callback;

        recognitionLibraryAvailableJudgeOperate(srcFile);
    }

    private void recognitionLibraryAvailableJudgeOperate(File sourceFile) {
        // Extraction is skipped when the files are already present, and in that case the archive
        // is left on disk.
        if (isRecognitionLibraryAvailable()) {
            if (mCallback != null) mCallback.alreadyExist();
        } else {
            DeleteZipTask deleteZipTask = new DeleteZipTask(sourceFile);
            deleteZipTask.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    public interface OnUnzipListener {
        void alreadyExist();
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

            // Extracts into elf_data/tessdata, the same folder isElfCharacterLibraryAvailable
            // checks; the existing folder is not cleared first.
            String tessDirPath = Constants.DATA_SDCARD_DIR + File.separator + Constants.RECOGNITION_LIBRARY_ASSETS;
            File tessDirFile = SlFileUtil.createFileDir(tessDirPath);
            result = ZipUtil.unzipFile(srcFile, tessDirFile);
            SlFileUtil.deleteSingleFile(srcFile);
            SlLog.i(TAG, "aa1 DeleteZipTask doInBackground --> result="+result);
            SlLog.i(TAG, "aa1 DeleteZipTask doInBackground --> srcFile="+srcFile.getPath());
            return result;
        }

        @Override
        public void onPostExecute(Boolean unzipResult) {
            super.onPostExecute(unzipResult);

            if (mCallback != null) {
                if (unzipResult) {
                    mCallback.onUnzipSuccess();
                    // tessDir is the external elf_data path here unless an earlier check found the
                    // files internally, because failed checks never change it; the listener is
                    // notified before the bridge is set.
                    MqBridge.setTessDir(tessDir);
                } else {
                    mCallback.onUnzipFailed("下载语音识别库失败！");
                }
            }
        }
    }
}
