/*
 * Saves a find-image step built from a screenshot image. Tapping save asks for confirmation:
 * cancelling runs applyDragPosition, while confirming only returns to LorriVikHelper.start().
 * applyDragPosition makes sure a script exists, creating and running a placeholder record when the
 * current script has no id. saveFindImageScript then names the image by the current time, copies
 * it into the script's .atc archive on an AsyncTask, and stores a FindPicManager script referring
 * to that name in developInfo. packAttachment and zipFiles do the archive work under BUNDLE_DIR,
 * clearing and refilling its Attachment folder on each copy.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dev;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.callback.ResultCallback;
import app.util2.AndroidUtils2;
import app.floatview.dialog.InputDialog;
import app.floatview.dialog.SaveConfirmDialog;
import app.script.helper.ScriptManager;
import app.script.listener.ProgressCallback;
import app.script.listener.ActionCallback;
import app.lorrivik.FindPicManager;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class FloatControlDevFindImageView extends BaseFloatControlView {

    public RelativeLayout cropInfoLayout;
    public TextView saveText;
    public ImageView backImage;
    public TextView stopTimeText;
    public RadioButton repeatRadio;

    public LorriVikInfo developInfo;
    public static final String TAG = "FloatControlDevFindImageView";


    public FloatControlDevFindImageView(Context context) {
        super(context);
        dragEnabled = false;
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
        saveText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveConfirmDialog.open(getContext(), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        closeFloatWindow();
                    }

                    @Override
                    public void onCancel() {
                        applyDragPosition();
                    }
                });
            }
        });
    }

    public void applyDragPosition() {
        Script script = ScriptManager.getInstance().getScript();
        // A script without an id has not been stored yet. A placeholder record with a find-pic
        // script for the name "0" is added and run, and the Script handed to onFinish is then used
        // for the save; on error nothing is saved.
        if (TextUtils.isEmpty(script.getId())) {
            developInfo = new LorriVikInfo(3);
            developInfo.setScriptContent(FindPicManager.buildFindPicScript("0", 1));
            FloatDevDataManager.getInstance().addInfo(developInfo);
            FloatDevDataManager.getInstance().runScript(0, new ResultCallback() {
                @Override
                public void onFinish(Object obj) {
                    saveFindImageScript((Script) obj);
                }

                @Override
                public void onError() {
                }
            });
        } else {
            saveFindImageScript(script);
        }
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_control_dev_find_pic, this);

        cropInfoLayout = (RelativeLayout) findViewById(R.id.layout_crop_info);
        backImage = (ImageView) findViewById(R.id.iv_quick_dev_back);
        stopTimeText = (TextView) findViewById(R.id.tv_dev_find_pic_stop_time);
        repeatRadio = (RadioButton) findViewById(R.id.rd_dev_find_pic_repeat);
        saveText = (TextView) findViewById(R.id.tv_dev_find_pic_save);
        // The default stop time is 1 minute; setLorriVikInfo resets it to 1 again.
        stopTimeText.setText("1");
        stopTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.showDialog(getContext(), new ProgressCallback() {
                    @Override
                    public void onProgress(int progress) {
                        // The chosen value becomes the minutes text that saveFindImageScript
                        // parses.
                        stopTimeText.setText("" + progress);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LorriVikHelper.getInstance().start();
            }
        });
    }


    private void closeFloatWindow() {
        LorriVikHelper.getInstance().start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setLorriVikInfo(LorriVikInfo developInfo) {
        this.developInfo = developInfo;
        // Every newly supplied record starts from a stop time of 1, whatever was entered before.
        stopTimeText.setText("1");
    }

    @Override
    public void setParams(WindowManager.LayoutParams params) {
        super.setParams(params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        onLayoutPrepared();
    }

    public void onCropSaved() {
    }

    public void onLayoutPrepared() {
    }

    public class CopyAttachmentTask extends AsyncTask<String, Void, Void> {

        public CopyAttachmentTask() {

        }

        @Override
        public Void doInBackground(String... params) {
            // params are the source image path, the archive path and the image name, in the order
            // executeCopy passes them.
            File file = new File(params[0]);
            File scriptFile = new File(params[1]);
            String fileName=params[2];
            // With no screenshot file there is nothing to pack, and the archive is left untouched.
            if (!file.exists()) {
                return null;
            }
            prepareAttachment(FloatControlDevFindImageView.this, params[0], params[1], params[2]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    public static void prepareAttachment(FloatControlDevFindImageView findImageView,String sourcePath, String targetPath,
                                          String fileNameWithoutExt) {
        findImageView.packAttachment(sourcePath, targetPath, fileNameWithoutExt);
    }


    private void packAttachment(String sourcePath, String targetPath,
                                String fileNameWithoutExt){
        try {
            // Clearing the scratch Attachment folder first keeps images left from an earlier
            // archive out of this one.
            File dir = new File(BUNDLE_DIR, ATTACHMENT_DIR);
            if (dir.exists()) {
                FileUtils.deleteDirectory(dir);
            }
            File scriptFile = new File(targetPath);
            // Archives written by zipFiles store their images under Attachment/, so extracting the
            // existing archive here brings its earlier images back before the new one is added.
            if (scriptFile.exists()) {
                AndroidUtils2.extractZipFiles(scriptFile, BUNDLE_DIR, null);
            }
            File file = new File(sourcePath);
            // The target is BUNDLE_DIR/Attachment/<name>.png, so the name abc gives
            // .bundle_atcfiles/Attachment/abc.png.
            FileUtils.copyFile(file, new File(BUNDLE_DIR, ATTACHMENT_DIR
                    + fileNameWithoutExt + ".png"));
            // The whole folder, old images plus the new one, is zipped back over the archive with
            // each entry prefixed by Attachment/.
            zipFiles(BUNDLE_DIR + File.separator + ATTACHMENT_DIR, targetPath,
                    ATTACHMENT_DIR);

        } catch (ZipException e) {
            // Failures are only printed; because the copy is asynchronous, the caller has already
            // saved the script even if its image never reaches the archive.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存找图脚本
     */
    public void saveFindImageScript(Script script) {
        //copy图到指定目录
        String filename = FilenameUtils.removeExtension(script.getPROPFile().getAbsolutePath());
        // The archive sits beside the script's PROP file with the extension swapped, so
        // /x/game.prop gives /x/game.atc.
        String rootDir =  filename +".atc";

        // The current time in milliseconds names the image, and the same name is passed to
        // buildFindPicScript, so the generated step and the archived image share it.
        String fileNameWithoutExt = String.valueOf(System.currentTimeMillis());
        // The copy runs on an AsyncTask, so the script below is saved without waiting for the
        // archive to be written.
        executeCopy(SCREENSHOT_PATH,rootDir, fileNameWithoutExt);

        int time=0;

        // Stop time is entered in minutes and turned into milliseconds, so "2" gives 1000*60*2 =
        // 120000; with repeat unchecked it stays 0. Non-numeric text makes parseInt throw before
        // the record is saved.
        if(repeatRadio.isChecked()){
            //重复执行该步骤直到脚本停止
            String toString = stopTimeText.getText().toString();
            String trim = toString.trim();
            time=Integer.parseInt(trim);



        }
        String scriptContent = FindPicManager.buildFindPicScript(fileNameWithoutExt, 1000 * 60 * time);
        // With no developInfo the script is built but not stored; an empty record is appended, and
        // a filled one is replaced at its index.
        if (developInfo != null) {
            if (developInfo.isScriptEmpty()) {
                developInfo.setScriptContent(scriptContent);
                FloatDevDataManager.getInstance().addInfo(developInfo);
            } else {
                developInfo.setScriptContent(scriptContent);
                FloatDevDataManager.getInstance().replaceInfo(developInfo.getIndex(), developInfo);
            }
        }
        LorriVikHelper.getInstance().start();
    }

    private void executeCopy(String sourcePath,String targetPath,
                             String fileNameWithoutExt) {
        CopyAttachmentTask copyAttachmentTask = new CopyAttachmentTask();
        copyAttachmentTask.execute(sourcePath,targetPath,fileNameWithoutExt);
    }

    private void zipFiles(String dirPath, String sourcePath, String entryFile_name){
        String fileZip = sourcePath;
        FileOutputStream f = null;
        ZipOutputStream zos = null;
        try {
            // Only direct children of the folder are added; each entry is named with the given
            // prefix plus the file name, for example Attachment/abc.png.
            File[] files = (new File(dirPath)).listFiles();

            // Entries go to a temporary file that replaces the archive only once it is whole.
            f = new FileOutputStream(fileZip + ".tmp");
            zos = new ZipOutputStream(f);

            for (File file : files) {
                FileInputStream in = new FileInputStream(file);
                final byte[] buffer = new byte[BUFFER_SIZE];
                int bytesRead = 0;
                zos.putNextEntry(new ZipEntry(
                        entryFile_name + file.getName()));
                // Copies in BUFFER_SIZE chunks until read returns no more bytes.
                while ((bytesRead = in.read(buffer, 0, BUFFER_SIZE)) > 0) {
                    zos.write(buffer, 0, bytesRead);
                }
                zos.closeEntry();
                zos.flush();
                in.close();
            }
            zos.close();
            f.close();
            // The rename puts the finished archive in place; the finally block then deletes the
            // temporary file if it still exists, as it does after a failure.
            new File(fileZip + ".tmp").renameTo(new File(fileZip));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zos != null) zos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            new File(fileZip + ".tmp").delete();
        }
    }

    /**
     * Ends with a slash because it is joined to file and entry names by plain concatenation.
     */
    public static final String ATTACHMENT_DIR = "Attachment/";


    /**
     * Fixed screenshot location, read by CopyAttachmentTask as the image to archive.
     */
    public static final String SCREENSHOT_PATH = new File(StoragePaths.getBaseDir(), "oneclick.png")
            .getAbsolutePath();

    /**
     * Scratch directory where archives are unpacked and repacked; its Attachment folder is wiped
     * on each copy.
     */
    public static final String BUNDLE_DIR = StoragePaths.getBaseDir()
            + "/.bundle_atcfiles";

    public static final int BUFFER_SIZE = 2048;

}
