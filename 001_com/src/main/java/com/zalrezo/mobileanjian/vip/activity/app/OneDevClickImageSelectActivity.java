/*
 * Runs the same crop sequence as OneClickImageSelectActivity and writes to the same
 * CLICK_IMAGE_PATH, but for a LorriVikInfo rather than a click point and without touching any
 * archive. onCreate sets the floating views aside exactly as the click-point screen does, and
 * onActivityResult sends request code 200 to startCrop and finishes on a cancel or on any 203
 * result.
 */
package com.zalrezo.mobileanjian.vip.activity.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.script.helper.ScriptManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatWindowManager;
import app.ui.model.Tags;
import app.storage.StoragePaths;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 *  @Description:
 *  定点图片裁剪
 */
public class OneDevClickImageSelectActivity extends Activity {

    /**
     * Crops an image for a develop-mode point and hands devInfo to
     * LorriVikHelper.showFindImage.
     */
    public static final String DEV_INFO_KEY = "float_dev_infomation";
    public static final String CLICK_IMAGE_PATH = new File(StoragePaths.getBaseDir(), "oneclick.png")
            .getAbsolutePath();

    public LorriVikInfo devInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CropImage.a(this);
        // devInfo is passed as it is to showFindImage after a successful crop, so a missing extra
        // reaches it as null.
        devInfo = (LorriVikInfo) getIntent().getSerializableExtra(DEV_INFO_KEY);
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
        // A cancel closes the screen and restarts LorriVikHelper. Nothing is packed into an
        // archive here.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
            LorriVikHelper.getInstance().start();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            //选择图片后进入裁剪
            Uri imageUri = CropImage.a(this, data);
            startCrop(imageUri);
        } else if (requestCode == 203) {
            CropImageView.b result = CropImage.a(data);
            // A successful crop skips start and hands devInfo to showFindImage, while result code
            // 204 shows the error and restarts LorriVikHelper.
            if (resultCode == RESULT_OK) {
                LorriVikHelper.getInstance().showFindImage(devInfo);
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
                LorriVikHelper.getInstance().start();
            }
            // Any other 203 result code finishes without restarting LorriVikHelper.
            finish();
        }
    }

    /**
     * 启动裁剪
     */
    private void startCrop(Uri resultUri) {
        // Built the same way as the click-point crop request, so both screens write over the same
        // file.
        CropImage.a(resultUri)
                .d(32, 32)
                .a(Bitmap.CompressFormat.PNG).h(100)
                .a(Uri.fromFile(new File(CLICK_IMAGE_PATH)))
                .a(CropImageView.Guidelines.ON).c(true).e(false).a(this);
    }

}
