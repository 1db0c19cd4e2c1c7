package com.zalrezo.mobileanjian.screencap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

/**
 * Asks the user to allow screen capture (the system's screen-capture dialog) and hands the answer
 * back to the screen that started it: RESULT_OK with the grant as data when allowed,
 * RESULT_CANCELED otherwise. It shows nothing of its own.
 */
public class ForScreenShotActivity extends Activity {

    public static final int REQUEST_CAPTURE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        }
    }
}
