package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.kaopu.download.BaseDownloadOperate;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.view.floatview.download.RootDwonloadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The root tools dialogs, shown over other apps from a float as their callers do
 * (new dialog(context).show()). The root tool's server is not here: the download test stops at
 * the queued download; the root service is not here either and answers that root is not active.
 */
@RunWith(RobolectricTestRunner.class)
public class RootToolsDialogsTest {

    private static final String ROOT_TOOL = "http://help.tools.example/root.apk";

    @Test
    public void rootDownloadDialogOffersTheToolAndATapQueuesItsDownloadUpToTheToolServer() {
        Application app = RuntimeEnvironment.getApplication();
        RootDownDialog dialog = new RootDownDialog(app);
        dialog.show();
        ShadowLooper.idleMainLooper();
        RootDwonloadView download = dialog.findViewById(R.id.root_down_pb);
        assertEquals(app.getString(R.string.btn_tool_download), download.progressText.getText().toString());
        assertEquals(ROOT_TOOL, download.getDownloadInfo().getUrl());

        download.performClick();

        assertNotNull(BaseDownloadOperate.getDownloadInfo(app, ROOT_TOOL));
        dialog.dismiss();
    }

    @Test
    public void olderRootDownloadDialogShowsTheToolDownload() {
        Application app = RuntimeEnvironment.getApplication();
        com.zalrezo.mobileanjian.view.floatview.dialog.RootDownDialog dialog =
                new com.zalrezo.mobileanjian.view.floatview.dialog.RootDownDialog(app);
        dialog.show();
        ShadowLooper.idleMainLooper();
        RootDwonloadView download = dialog.findViewById(R.id.root_down_pb);
        assertEquals(app.getString(R.string.btn_tool_download), download.progressText.getText().toString());
        assertEquals(ROOT_TOOL, download.getDownloadInfo().getUrl());
        dialog.dismiss();
    }

    @Test
    public void rootSuccessWithoutActiveRootAsksForARebootAndCanBeClosed() {
        FloatSuRootSuccessDialog dialog = new FloatSuRootSuccessDialog(RuntimeEnvironment.getApplication());
        dialog.show();
        ShadowLooper.idleMainLooper();

        TextView tips = dialog.findViewById(R.id.tv_need_reboot_tips);
        assertEquals("重启手机以继续", tips.getText().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        assertNull(dialog.timerTask);
        dialog.cancel();
        assertFalse(dialog.isShowing());
    }
}
