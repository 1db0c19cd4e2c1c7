package m.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cloud-phone screens' event bus delivers posted events to registered @i_2 methods. */
@RunWith(RobolectricTestRunner.class)
public class EventBusStandInTest {

    static class Subscriber {
        final List<String> got = new ArrayList<String>();
        Thread mainThread;

        @i_2(threadMode = ThreadMode.MAIN)
        public void onText(String text) {
            got.add(text);
            mainThread = Thread.currentThread();
        }

        @i_2
        public void onNumber(Integer n) {
            got.add("n" + n);
        }
    }

    @Test
    public void deliversByTypeOnMainThreadUntilUnregistered() throws Exception {
        Subscriber s = new Subscriber();
        c_2.e().e(s);
        c_2.e().c("a");
        c_2.e().c(7);
        assertEquals(2, s.got.size());

        Thread poster = new Thread(() -> c_2.e().c("b"));
        poster.start();
        poster.join();
        assertEquals(2, s.got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", s.got.get(2));
        assertSame(Looper.getMainLooper().getThread(), s.mainThread);

        c_2.e().g(s);
        c_2.e().c("c");
        assertEquals(3, s.got.size());
    }
}
