package com.zalrezo.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;

import app.storage.StoragePaths;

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
}
