/*
 * Crops an image for one click point and stores it as an attachment of the current script.
 * onCreate reads the FloatPointInfo from the Intent and sets the floating views aside, using
 * hideClick for DEVELOP scripts and FloatType.EMPTY otherwise. onActivityResult sends request code
 * 200 on to startCrop, and request code 203 with RESULT_OK packs the image at CLICK_IMAGE_PATH
 * into the script's .atc archive on a background task. Every cancel and every 203 result closes
 * the screen and brings the floating views back, with the path chosen by whether the script is
 * DEVELOP.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.util2.AndroidUtils2;
import app.script.helper.ScriptManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatWindowManager;
import app.ui.model.Tags;
import app.storage.StoragePaths;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 *  @Description:
 *  添加单条点击情况管理
 */
public class OneClickImageSelectActivity extends Activity {

    public static final String POINT_INFO_KEY = "float_point_infomation";
    /**
     * OneDevClickImageSelectActivity.CLICK_IMAGE_PATH is built the same way, so both screens share
     * one image file.
     */
    public static final String CLICK_IMAGE_PATH = new File(StoragePaths.getBaseDir(), "oneclick.png")
            .getAbsolutePath();
    /**附件根目录**/
    public static final String ATTACHMENT_DIR = "Attachment/";
    /**临时工作路径**/
    public static final String WORK_DIR = StoragePaths.getBaseDir().concat("/.bundle_atcfiles");
    public static final int BUFFER_SIZE = 2048;

    public FloatPointInfo pointInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; its getIndex() later names the attachment, so callers
        // must pass it.
        pointInfo = (FloatPointInfo) getIntent().getSerializableExtra(POINT_INFO_KEY);
        CropImage.a(this);
        final Script script = ScriptManager.getInstance().getScript();
        if (script != null && script.getType().equals(ScriptType.DEVELOP)) {
            EventBus.getDefault().post(new Tags.Event());
            LorriVikHelper.getInstance().hideClick();
        } else {
            FloatWindowManager.getInstance().showFloatByType(FloatType.EMPTY);
            EventBus.getDefault().post(new Tags.Event());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Script script = ScriptManager.getInstance().getScript();
        // A cancel on either request ends the screen and restores the floating views the same way
        // as after cropping.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            if (ScriptType.DEVELOP.equals(script.getType())) {
			    ScriptManager.getInstance().refreshFloatViewOnly();
                LorriVikHelper.getInstance().showClick();
            } else {
                ScriptManager.getInstance().refreshFloatView();
                FloatWindowManager.getInstance().addRunView(FloatType.CLICK);
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            //选择图片后进入裁剪
            Uri imageUri = CropImage.a(this, data);
            startCrop(imageUri);
        } else if (requestCode == 203) {
            CropImageView.b result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "正在保存图片", Toast.LENGTH_LONG).show();
                // The archive sits next to the script's PROP file with the extension swapped, e.g.
                // a/game.prop becomes a/game.atc.
                String atcFilePath = FilenameUtils.removeExtension(script.getPROPFile().getAbsolutePath()) + ".atc";
                if (!ScriptType.DEVELOP.equals(script.getType())) {
                    // For non-DEVELOP scripts the matching point in FloatPointManager is flagged
                    // as a smart point before packing starts.
                    markSmartPoints();
                }
                // The image is stored as Attachment/<index>.png, e.g. point index 3 becomes
                // Attachment/3.png, so a later crop for the same index replaces it.
                runZipTask(OneClickImageSelectActivity.CLICK_IMAGE_PATH, atcFilePath, OneClickImageSelectActivity.ATTACHMENT_DIR + pointInfo.getIndex() + ".png");
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
            // finish runs right after the task is started, so packing goes on in the background
            // after the screen closes.
            finish();
            if (ScriptType.DEVELOP.equals(script.getType())) {
                ScriptManager.getInstance().refreshFloatViewOnly();
                LorriVikHelper.getInstance().showClick();
            } else {
                ScriptManager.getInstance().refreshFloatView();
                FloatWindowManager.getInstance().addRunView(FloatType.CLICK);
            }
        }
    }

    /**
     * 启动裁剪
     */
    private void startCrop(Uri resultUri) {
        CropImage.a(resultUri)
                .d(32, 32)
                .a(Bitmap.CompressFormat.PNG).h(100)
                .a(Uri.fromFile(new File(CLICK_IMAGE_PATH)))
                .a(CropImageView.Guidelines.ON).c(true).e(false).a(this);
    }

    /**
     * 打包到压缩包
     */
    private void runZipTask(String imagePath, String atcFilePath,String imageRelativePath) {
        new AttachmentZipTask().executeOnExecutor(Executors.newCachedThreadPool(), imagePath,atcFilePath,imageRelativePath);
    }

    public class AttachmentZipTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... params) {
            File imageFile = new File(params[0]);
            File atcFile = new File(params[1]);
            String imageRelativePath = params[2];
            // If no image file is found at the first path, nothing is packed.
            if (!imageFile.exists()) {
                return null;
            }
            invokeCopyAttachment(OneClickImageSelectActivity.this,params[0],params[1]);
            return null;
        }
    }

    public static void invokeCopyAttachment(OneClickImageSelectActivity clazz,String imagePath, String atcFilePath) {
        clazz.packAttachment(imagePath,atcFilePath);
    }

    private void packAttachment(String imagePath, String atcFilePath) {
        try {
            // Deleting the old Attachment folder first keeps files from an earlier run out of this
            // archive.
            File imageDir = new File(WORK_DIR, ATTACHMENT_DIR);
            if (imageDir.exists()) {
                FileUtils.deleteDirectory(imageDir);
            }

            File atcFile = new File(atcFilePath);
            if (atcFile.exists()) {
                // Attachments already in the archive are extracted into WORK_DIR so the new zip
                // still holds them next to the new image.
                AndroidUtils2.extractZipFiles(atcFile, WORK_DIR, null);
            }

            FileUtils.copyFile(new File(imagePath), new File(WORK_DIR, ATTACHMENT_DIR + pointInfo.getIndex() + ".png"));
            // Only the Attachment folder is zipped, with every entry named under the Attachment/
            // root.
            zipDirectory(WORK_DIR + File.separator + ATTACHMENT_DIR, atcFilePath, ATTACHMENT_DIR);
        } catch (ZipException ze) {
            ze.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void zipDirectory(String dir, String outPath, String root) {
        // Writing to outPath plus .tmp and renaming afterwards leaves the old archive in place if
        // zipping stops partway; the finally block deletes the temp file in every case.
        File tmpOut = new File(outPath + ".tmp");
        try {
            File file = new File(dir);
            File[] fs = file.listFiles();
            FileOutputStream out = new FileOutputStream(tmpOut);
            ZipOutputStream zipOut = new ZipOutputStream(out);
            try {
                for (File f :  fs) {
                    FileInputStream in = new FileInputStream(f);
                    try {
                        byte buffer[] = new byte[BUFFER_SIZE];
                        // Entry names are root plus the file name, e.g. Attachment/3.png.
                        zipOut.putNextEntry(new ZipEntry(root + f.getName()));
                        int len;
                        // Data is copied in chunks of BUFFER_SIZE bytes, 2048, until read returns
                        // -1.
                        while ((len = in.read(buffer, 0, BUFFER_SIZE)) > 0) {
                            zipOut.write(buffer, 0, len);
                        }
                        zipOut.closeEntry();
                        zipOut.flush();
                    } finally {
                        in.close();
                    }
                }
            } finally {
                zipOut.close();
                out.close();
            }
            // When the rename fails, the IOException is caught below and printed and the temp file
            // is deleted, so the old archive stays unchanged.
            if (!tmpOut.renameTo(new File(outPath))) {
                throw new IOException("Cannot replace " + outPath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            tmpOut.delete();
        }
    }

    private void markSmartPoints() {
        // Every point with the same index is flagged, not just the first one found.
        for (FloatPointInfo info : FloatPointManager.getInstance().getPoints()) {
            if (info.getIndex() == pointInfo.getIndex()) {
                info.setSmartPoint(true);
            }
        }
    }

}
