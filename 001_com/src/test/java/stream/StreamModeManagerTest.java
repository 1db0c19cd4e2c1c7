package stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote view's stream modes: the rate a stored mode starts with, and the latency readings
 * ("a/rtt/b/c", as the media SDK reports them) that make "auto" offer another rate.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamModeManagerTest {

    private final List<String> offered = new ArrayList<>();

    @After
    public void tearDown() {
        // the stored preferences outlive a test
        SPUtils.getInstance().remove("mode", true);
        SPUtils.getInstance().remove("StreamRate", true);
    }

    private StreamModeManager autoMode() {
        SPUtils.getInstance().put("mode", StreamModeManager.MODE_AUTO, true);
        return new StreamModeManager(null, 11L, "ucid", "", 11L,
                (mode, isForce) -> { },
                (currentRate, updatingRate) -> offered.add(currentRate + ">" + updatingRate));
    }

    private static void readings(StreamModeManager manager, String stats, int times) {
        for (int i = 0; i < times; i++) {
            manager.onNetworkStats(stats);
        }
    }

    @Test
    public void noStoredMode_startsInAuto() {
        assertEquals(StreamModeManager.MODE_AUTO, new StreamModeManager(null, 11L, "ucid", "", 11L, null, null).getMode());
    }

    @Test
    public void autoMode_startsAtStoredRateOr1500() {
        assertEquals(StreamModeManager.RATE_1500, autoMode().getRate());
        SPUtils.getInstance().put("StreamRate", StreamModeManager.RATE_600, true);
        assertEquals(StreamModeManager.RATE_600, autoMode().getRate());
    }

    @Test
    public void sixFastReadingsInARow_offer2000_thenReadingsWaitForReset() {
        StreamModeManager manager = autoMode();
        readings(manager, "0/99.4/0/0", 5);
        assertTrue(offered.isEmpty());
        manager.onNetworkStats("0/99.4/0/0");
        assertEquals("[1500>2000]", offered.toString());
        readings(manager, "0/400/0/0", 6);
        assertEquals(1, offered.size());
        manager.reset();
        readings(manager, "0/400/0/0", 6);
        assertEquals("[1500>2000, 1500>600]", offered.toString());
    }

    @Test
    public void readingInAnotherBand_restartsTheCount() {
        StreamModeManager manager = autoMode();
        readings(manager, "0/200/0/0", 5);
        manager.onNetworkStats("0/120/0/0");
        readings(manager, "0/200/0/0", 5);
        assertTrue(offered.isEmpty());
        manager.onNetworkStats("0/200/0/0");
        assertEquals("[1500>1000]", offered.toString());
    }

    @Test
    public void currentRateBand_offersNothing() {
        readings(autoMode(), "0/120/0/0", 8);
        assertTrue(offered.isEmpty());
    }

    @Test
    public void shortStats_areIgnored() {
        StreamModeManager manager = autoMode();
        readings(manager, "0/400/0/0", 5);
        manager.onNetworkStats("0/400/0");
        manager.onNetworkStats("0/400/0/0");
        assertEquals("[1500>600]", offered.toString());
    }

    @Test
    public void autoAdjustTurnedOff_offersNothing() {
        StreamModeManager manager = autoMode();
        manager.setAutoAdjust(false);
        readings(manager, "0/400/0/0", 6);
        assertTrue(offered.isEmpty());
    }

    @Test
    public void forcedRate_isStoredAndReported() {
        List<String> calls = new ArrayList<>();
        SPUtils.getInstance().put("mode", StreamModeManager.MODE_AUTO, true);
        StreamModeManager manager = new StreamModeManager(null, 11L, "ucid", "", 11L,
                (mode, isForce) -> calls.add(mode + "," + isForce), null);
        manager.setRate(StreamModeManager.RATE_1000, true);
        assertEquals(StreamModeManager.RATE_1000, SPUtils.getInstance().getString("StreamRate", ""));
        assertEquals("[auto,true]", calls.toString());
        assertFalse(manager.switching);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownRate_hasNoMode() {
        autoMode().rateToMode("800");
    }
}
