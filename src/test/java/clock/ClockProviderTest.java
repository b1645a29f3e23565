/*
 * Checks that the wall-clock provider reads System.currentTimeMillis and the elapsed-clock
 * provider reads SystemClock.elapsedRealtime, running under Robolectric so the elapsed clock can
 * be moved by hand.
 */
package clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ClockProviderTest {
    @Test
    public void wallClockGivesWallClockMilliseconds() {
        long before = System.currentTimeMillis();
        long now = WallClockProvider.getInstance().get().currentTime();
        // Bracketed rather than exact, since the wall clock can tick between the calls.
        assertTrue(before <= now && now <= System.currentTimeMillis());
    }

    @Test
    public void elapsedClockGivesMillisecondsSinceBoot() {
        Clock clock = ElapsedClockProvider.getInstance().get();
        assertEquals(SystemClock.elapsedRealtime(), clock.currentTime());
        long start = clock.currentTime();
        // Advancing the shadow clock 5 seconds must move the reading by exactly 5000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(start + 5000, clock.currentTime());
    }
}
