package com.zalrezo.mobileanjian.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zalrezo.mobileanjian.BackgroundWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The run-history lists of recorded and click scripts: with no runs yet, the empty list reaches the
 * screen through its handler, on the main thread, as a filled one does.
 */
@RunWith(RobolectricTestRunner.class)
public class RunRecordInfoTest {

    @Test
    public void emptyRunHistoryIsHandedToTheScreenOnTheMainThread() {
        Application app = RuntimeEnvironment.getApplication();
        // The running app has opened its own database helper before any run history is read, and
        // every DAO then shares that one helper.
        new com.zalrezo.mobileanjian.vip.db.dao.ClickAndRecordRunDao(app);
        Handler screen = new Handler(Looper.getMainLooper());
        List<Thread> answeredOn = new CopyOnWriteArrayList<>();
        BackgroundWork.joinThreadsStartedBy(() -> {
            new Thread(new GetRecordRunRecordInfo(app, scripts -> answeredOn.add(Thread.currentThread()), screen)).start();
            new Thread(new GetClickRunRecordInfo(app, scripts -> answeredOn.add(Thread.currentThread()), screen)).start();
        });
        assertEquals(2, answeredOn.size());
        assertSame(Looper.getMainLooper().getThread(), answeredOn.get(0));
        assertSame(Looper.getMainLooper().getThread(), answeredOn.get(1));
    }
}
