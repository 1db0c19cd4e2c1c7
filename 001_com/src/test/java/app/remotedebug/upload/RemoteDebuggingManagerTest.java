package app.remotedebug.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.remotedebugging.config.IMConfig;
import com.zalrezo.remotedebugging.event.SocketMessageEvent;
import com.zalrezo.remotedebugging.manager.ConnectPCParamManager;
import com.zalrezo.remotedebugging.pbmsg.Proto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Commands from the PC as MainActivity hands them on (SocketMessageEvent 10005, and 10008 once the
 * PC's first meet is accepted); answers go to the remote debugging service.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDebuggingManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RemoteDebuggingManager manager = RemoteDebuggingManager.getInstance();

    @Before
    public void pcHasLeft() {
        manager.handleMessageAction(app, command(Proto.Message.ActionType.EXIT, null));
        // The Application's own start (the PC helper's connection service) is not the PC's answer.
        while (shadowOf(app).getNextStartedService() != null) {
        }
    }

    @Test
    public void packageListRequestIsAnsweredWithTheInstalledPackages() {
        manager.handleMessageAction(app, command(Proto.Message.ActionType.GET_PACKAGES, null));

        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("send_packages_operate", sent.getStringExtra(IMConfig.SERVICE_TAG));
        assertTrue(ConnectPCParamManager.getInstance().getArgList().contains(app.getPackageName()));
    }

    @Test
    public void runCommandBeforeFirstMeetWaitsThenFetchesTheScript_scriptServerNotHere() {
        String url = "http://127.0.0.1:9/scripts/demo.zip";
        manager.handleMessageAction(app, command(Proto.Message.ActionType.RUN_SCRIPT, url));
        assertNotEquals(url, DownloadManager2.getInstance().scriptUrl);

        manager.runQueuedScript();

        assertEquals(url, DownloadManager2.getInstance().scriptUrl);
        // The fetch fails on its own threads and the PC is told; a later run command fetches again.
        BackgroundWork.until(this::failureSent);
        manager.handleMessageAction(app, command(Proto.Message.ActionType.RUN_SCRIPT, url));
        BackgroundWork.until(this::failureSent);
    }

    private boolean failureSent() {
        Intent sent = shadowOf(app).getNextStartedService();
        return sent != null && "send_command_failure_operate".equals(sent.getStringExtra(IMConfig.SERVICE_TAG));
    }

    private static SocketMessageEvent command(Proto.Message.ActionType action, String scriptFileUrl) {
        SocketMessageEvent event = new SocketMessageEvent(10005, "发送指令");
        event.setAction(action);
        event.setScriptFileUrl(scriptFileUrl);
        return event;
    }
}
