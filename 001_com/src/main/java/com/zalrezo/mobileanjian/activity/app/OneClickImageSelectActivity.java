/*
 * Lets the user pick an image, crop it to a PNG and store it in a zip archive with an ".atc"
 * extension next to the current script, under an entry named after the edited float point's index.
 * onCreate reads that point from the intent and opens the image chooser. onActivityResult then
 * moves from the chooser to the cropper, and from the cropper to a background repack. The cropper
 * writes to a fixed temp path that the background task reads. Repacking extracts the old archive
 * into a temp folder, overwrites one image, zips the folder to a ".tmp" file and renames it over
 * the archive.
 */
package com.zalrezo.mobileanjian.activity.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.event.FloatPointItemDragEvent;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.share.util.PathUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class OneClickImageSelectActivity extends Activity {

    private static final String ATC_INNER_DIR = "Attachment/";//atc压缩包内部文件夹路径
    /**
     * The cropper writes here and CreateATCTask reads from here, so each crop overwrites the image
     * from the previous crop.
     */
    private static final String PNG_FILE_PATH = new File(PathUtils.getMqTempPath(), "oneclick.png").getAbsolutePath();// 最终生成文件路径、自动生成 图片临时路径
    /**
     * Only the Attachment subfolder of this directory is cleared before each repack; anything else
     * here is left in place.
     */
    private static final String ATC_EXTRACT_DIR = PathUtils.getMqTempPath().concat("/.bundle_atcfiles");    // 解压atc文件的临时目录


    public static final String EXTRA_FLOAT_POINT_INFO = "float_point_infomation";// 悬浮框数据
    /**
     * The point being edited, which must be present for the crop path to work. Its index names the
     * archive entry, so index 3 gives "Attachment/3.png".
     */
    private FloatPointInfo mFloatPointInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFloatPointInfo = (FloatPointInfo) getIntent().getSerializableExtra(EXTRA_FLOAT_POINT_INFO);
        // The chooser returns to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(OneClickImageSelectActivity.this);
        FloatViewManager.getInstance().addFloatControlSmallView(FloatType.EMPTY);// 正常开启根view不显示
        EventBus.getDefault().post(new FloatPointItemDragEvent.CloseEvent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes a lossless PNG to PNG_FILE_PATH and rejects crop windows smaller than 32x32. The
     * result comes back with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setMinCropWindowSize(32, 32)
                .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                .setOutputCompressQuality(100)
                .setOutputUri(Uri.fromFile(new File(PNG_FILE_PATH)))
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAutoZoomEnabled(true)
                .setMultiTouchEnabled(false).start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of either the chooser or the cropper closes this
        // screen and restores the float points and run view.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            ScripDateManager.getInstance().showAllPoint();
            FloatViewManager.getInstance().addFloatControlRunView(FloatType.CLICK);

        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //点击了选择图片的确定按钮
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            startCropImageActivity(imageUri);

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            //点击了裁剪页面上的确定按钮
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "正在保存图片", Toast.LENGTH_LONG).show();
                Script script = ScripDateManager.getInstance().getScript();
                // Swaps the script file's extension for ".atc", so "/x/foo.prop" becomes
                // "/x/foo.atc".
                String atcFilePath = FilenameUtils.removeExtension(script.getPROPFile().getAbsolutePath()) + ".atc";// 与脚本同名的atc文件路径

                // Flags the in-memory point on the UI thread before the archive is written, so the
                // flag is set even if packing later fails.
                setSmartPoint();

                // The archive is written in the background while the activity finishes straight
                // away below.
                asyncCreateAtcFile(PNG_FILE_PATH, atcFilePath, ATC_INNER_DIR + mFloatPointInfo.getIndex() + ".png");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();

            }
            // Reached for an OK result, a crop error or any other result code from the cropper.
            finish();
            ScripDateManager.getInstance().showAllPoint();
            FloatViewManager.getInstance().addFloatControlRunView(FloatType.CLICK);
        }
    }

    private void asyncCreateAtcFile(String pngFilePath, String atcFilePath, String entryName) {
        new CreateATCTask().execute(pngFilePath, atcFilePath, entryName);
    }

    private class CreateATCTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... datas) {
            File newPngFileName = new File(datas[0]);
            File tmpAtcFile = new File(datas[1]);
            String entryName = datas[2];
            // If the cropper produced no file, the existing archive is left untouched.
            if (newPngFileName.exists()) {
                packAtcFile(datas[0], datas[1]);
            }
            return null;
        }
    }

    /**
     * 从指定atc文件中分离出来附件文件集并重新打包
     *
     * @param newItem 最新附件
     * @param outAtc  生成的atc
     */
    private void packAtcFile(String newItem, String outAtc) {
        try {
            // Removing leftover images from an earlier run keeps them from being zipped into this
            // script's archive.
            File tmpDir = new File(ATC_EXTRACT_DIR, ATC_INNER_DIR);
            if (tmpDir.exists()) {
                FileUtils.deleteDirectory(tmpDir);
            }

            // 解压之前选择的atc文件
            File selectedAtcFile = new File(outAtc);
            if (selectedAtcFile.exists()) {
                // For a script with no archive yet, this step is skipped and the new archive holds
                // only the new image.
                Util.unzip(selectedAtcFile, ATC_EXTRACT_DIR, null);
            }
            // 解压完将新的图片加入到目录
            FileUtils.copyFile(new File(newItem), new File(ATC_EXTRACT_DIR, ATC_INNER_DIR + mFloatPointInfo.getIndex() + ".png"));
            // 将临时目录位置所有文件重新打包到outAtc
            zip(ATC_EXTRACT_DIR + File.separator + ATC_INNER_DIR, outAtc, ATC_INNER_DIR);
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final int BUFFER = 2048;

    private void zip(String sourceFile, String target, String saveDirName) {
        // Zipping into a side file means the existing archive is replaced only after the new one
        // has been fully written and closed.
        File tmpTarget = new File(target + ".tmp");
        try {
            File sourceDir = new File(sourceFile);
            File[] files = sourceDir.listFiles();
            FileOutputStream os = new FileOutputStream(tmpTarget);
            ZipOutputStream zos = new ZipOutputStream(os);
            try {
                for (File file : files) {
                    FileInputStream fis = new FileInputStream(file);
                    try {
                        byte[] data = new byte[BUFFER];
                        ZipEntry ze = new ZipEntry(saveDirName + file.getName());
                        zos.putNextEntry(ze);
                        int readCnt = -1;
                        // read returns -1 at end of stream, which ends the loop. A 0 would end it
                        // too, but with these arguments read blocks until at least one byte is
                        // available.
                        while ((readCnt = fis.read(data, 0, BUFFER)) > 0) {
                            zos.write(data, 0, readCnt);
                        }
                        zos.closeEntry();
                        zos.flush();
                    } finally {
                        fis.close();
                    }

                }
            } finally {
                zos.close();
                os.close();
            }
            // If the rename fails, the IOException is caught below and the old archive stays as it
            // was.
            if (!tmpTarget.renameTo(new File(target))) {
                throw new IOException("Cannot replace " + target);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Clears the side file after a failure. After a successful rename the file no longer
            // exists, so this call does nothing.
            tmpTarget.delete();
        }
    }

    /**
     * Compares indexes rather than object identity, because mFloatPointInfo was deserialized from
     * the intent and is a separate copy. Every point with a matching index is flagged.
     */
    private void setSmartPoint() {
        List<FloatPointInfo> mSmartPointData = FloatPointManager.getInstance().getmPointDate();
        for (FloatPointInfo smartPoint : mSmartPointData) {
            if (smartPoint.getIndex() == mFloatPointInfo.getIndex()) {
                smartPoint.setSmartPoint(true);
            }
        }
    }


}
