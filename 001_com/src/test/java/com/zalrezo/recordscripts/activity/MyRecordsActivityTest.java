package com.zalrezo.recordscripts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.recordscripts.constant.CommonConstants;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The recordings screen, opened after a recording: the recording is saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsActivityTest {

    @Test
    public void recordingIsSavedUnderTheGivenName() throws Exception {
        BaseApplication.getInstance().mqBuffer.setLength(0);
        BaseApplication.getInstance().mqBuffer.append("Tap 100, 200");
        Intent intent = new Intent().putExtra(MyRecordsActivity.INTENT_EXTRAKEY_ISRECORD, true);
        MyRecordsActivity activity = Robolectric.buildActivity(MyRecordsActivity.class, intent).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_dialog_edit_scriptname)).setText("tap");
        BackgroundWork.joinThreadsStartedBy(() -> dialog.findViewById(R.id.btn_dialog_edit_ok).performClick());
        ListView list = (ListView) activity.findViewById(R.id.listview_myrecorded);

        assertEquals(1, list.getAdapter().getCount());
        File[] saved = new File(CommonConstants.PATH_RECORDED).listFiles((dir, name) -> name.startsWith("tap(") && name.endsWith(".prop"));
        assertEquals(1, saved.length);
        assertTrue(new File(saved[0].getPath().replace(".prop", ".mq")).exists());
    }

    @Test
    public void failedSaveAddsNoScriptToTheList() throws Exception {
        BaseApplication.getInstance().mqBuffer.setLength(0);
        BaseApplication.getInstance().mqBuffer.append("Tap 100, 200");
        Intent intent = new Intent().putExtra(MyRecordsActivity.INTENT_EXTRAKEY_ISRECORD, true);
        MyRecordsActivity activity = Robolectric.buildActivity(MyRecordsActivity.class, intent).setup().get();
        // The recordings folder cannot take the files: a plain file holds its name.
        File folder = new File(CommonConstants.PATH_RECORDED);
        FileUtils.deleteDirectory(folder);
        assertTrue(folder.createNewFile());

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_dialog_edit_scriptname)).setText("tap");
        BackgroundWork.joinThreadsStartedBy(() -> dialog.findViewById(R.id.btn_dialog_edit_ok).performClick());
        ListView list = (ListView) activity.findViewById(R.id.listview_myrecorded);

        assertEquals(0, list.getAdapter().getCount());
    }
}
