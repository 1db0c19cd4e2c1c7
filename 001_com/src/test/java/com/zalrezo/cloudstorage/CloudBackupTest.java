package com.zalrezo.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.StoragePaths;
import com.zalrezo.mobileanjian.vip.route.AppRoute;

/**
 * Cloud backup of the user's scripts: the script list that the backup sends, and the start, which
 * stops at loading libcloudstorage (not on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {

    @Test
    public void backupStartsByLoadingLibcloudstorage() {
        CloudStorageApi.mInstance = null;
        try {
            CloudStorageApi.getInstance();
            fail("libcloudstorage is not on this machine");
        } catch (UnsatisfiedLinkError e) {
            assertTrue(e.getMessage().contains("cloudstorage"));
        }
        assertNull(CloudStorageApi.mInstance);
    }

    @Test
    public void fileListNamesEachScriptWithItsGroupAndNewestEdit() throws Exception {
        File root = new File(StoragePaths.getScriptRootPath());
        FileUtils.deleteDirectory(root);
        File top = new File(root, "a.prop");
        FileUtils.writeStringToFile(top, "{\"Name\":\"Alpha\",\"id\":\"7\"}", "GBK");
        top.setLastModified(1000000000000L);
        File grouped = new File(root, "Games/b.prop");
        FileUtils.writeStringToFile(grouped, "{\"Name\":\"\u811a\u672c\",\"id\":\"8\"}", "GBK");
        grouped.setLastModified(1000000000000L);
        File mq = new File(root, "Games/b.mq");
        FileUtils.writeStringToFile(mq, "Delay 1", "UTF-8");
        mq.setLastModified(1500000000000L);

        JSONArray list = new JSONObject(new ScriptUtil().generateFileListJson()).getJSONArray("ScriptsInfo");
        assertEquals(2, list.length());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            if ("a.prop".equals(item.getString("FileName"))) {
                assertEquals("7", item.getString("ID"));
                assertEquals("Alpha", item.getString("ScriptName"));
                assertEquals("", item.getString("Group"));
                assertEquals(format.format(1000000000000L), item.getString("LastModifiedTime"));
            } else {
                assertEquals("8", item.getString("ID"));
                assertEquals("\u811a\u672c", item.getString("ScriptName"));
                assertEquals("Games", item.getString("Group"));
                assertEquals(format.format(1500000000000L), item.getString("LastModifiedTime"));
            }
        }
    }

    @Test
    public void aMissingPropFileReadsAsEmpty() {
        File missing = new File(StoragePaths.getScriptRootPath(), "none.prop");
        missing.delete();
        assertEquals("", ScriptUtil.file2String(missing.getAbsolutePath(), "GBK"));
    }

    @Test
    public void aPropWithoutIdKeepsNoIdFromTheScriptReadBefore() throws Exception {
        File root = new File(StoragePaths.getScriptRootPath());
        File a = new File(root, "a.prop");
        FileUtils.writeStringToFile(a, "{\"Name\":\"Alpha\",\"id\":\"7\"}", "GBK");
        File b = new File(root, "b.prop");
        FileUtils.writeStringToFile(b, "{\"Name\":\"Beta\"}", "GBK");

        ScriptUtil util = new ScriptUtil();
        util.parsePropJson(a.getAbsolutePath());
        util.parsePropJson(b.getAbsolutePath());
        assertEquals("Beta", util.getScriptName());
        assertNull(util.getScriptId());
    }

    /** A transfer that throws (here: no cloud library behind the api) ends, frees the api and says so. */
    @Test
    public void aDownloadThatThrowsReportsFailureAndFreesTheApi() throws Exception {
        CloudStorageApi api = AppRoute.cloudStorageWithoutLibrary();
        final List<Integer> got = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        };

        api.DownloadScripts(handler, "tom");
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(CloudStorageApi.MESSAGE_WHAT_CLOUDSTORAGE_DOWNLOAD_FAILED), got);
        assertFalse(api.isOnCloud());
    }
}
