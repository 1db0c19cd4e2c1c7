package com.zalrezo.mqm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Compiling a script: the task reads the script, records that it uses the ocrEx plug-in, then
 * hands it to the native compiler in libmqm, which is not part of this tree. The test stops at
 * that boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class MQCompilerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void compileTaskWritesThePluginInfoThenStopsAtTheNativeCompiler() throws Exception {
        File mq = tmp.newFile("main.mq");
        FileUtils.writeStringToFile(mq, "Dim s = OcrEx.Find(0,0,100,100)", "GBK");
        MQCompiler.CompileTask task = new MQCompiler.CompileTask(null);
        try {
            task.doInBackground(tmp.getRoot().getPath(), mq.getPath(), "", new File(tmp.getRoot(), "log.txt").getPath());
            fail("the native compiler is not here");
        } catch (LinkageError expected) {
            // ExceptionInInitializerError or UnsatisfiedLinkError from loading libmqm
        }
        File info = new File(tmp.getRoot(), "main.info");
        assertTrue(info.exists());
        assertFalse(FileUtils.readFileToString(info, "UTF-8").contains("OcrEx"));
    }

    @Test
    public void pluginInfoLeavesAScriptNotNamedMqAsItWas() throws Exception {
        File script = tmp.newFile("main.txt");
        FileUtils.writeStringToFile(script, "Dim s = OcrEx.Find(0,0,100,100)", "GBK");
        MQCompiler.writeOcrExInfo("Dim s = OcrEx.Find(0,0,100,100)", script);
        assertEquals("Dim s = OcrEx.Find(0,0,100,100)", FileUtils.readFileToString(script, "GBK"));
    }

    @Test
    public void scriptWithoutThePluginGetsNoInfoFile() throws Exception {
        File mq = tmp.newFile("plain.mq");
        MQCompiler.writeOcrExInfo("TracePrint \"hello\"", mq);
        assertFalse(new File(tmp.getRoot(), "plain.info").exists());
    }
}
