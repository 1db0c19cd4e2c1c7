package com.zalrezo.mobileanjian.ipc;

import static org.junit.Assert.assertTrue;

import com.zalrezo.mobileanjian.BackgroundWork;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** The root shell over su (the machine's own su: the tests run as root, so it grants at once). */
@RunWith(RobolectricTestRunner.class)
public class RootShellTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void commandsRunOnAfterOneThatPrints() throws Exception {
        File ran = new File(folder.getRoot(), "ran");
        AtomicReference<Thread> reader = new AtomicReference<>();
        RootShell shell = RootShell.open();
        shell.applyRoot(new OnRootApplyCallback() {
            @Override
            public void onObtained() {
                reader.set(Thread.currentThread());
            }

            @Override
            public void onRefused() {
            }
        });
        BackgroundWork.until(() -> reader.get() != null);
        // Once root is granted the caller runs its commands, the first of them printing.
        shell.execute("echo printed");
        shell.execute("touch " + ran.getPath());
        shell.execute("exit");
        // The thread that reads the shell's output ends when the shell has ended.
        reader.get().join();
        shell.shutDown();
        assertTrue(ran.exists());
    }
}
