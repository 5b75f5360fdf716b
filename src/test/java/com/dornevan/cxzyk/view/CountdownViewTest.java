/*
 * Checks that CountdownView shows the time left as hh:mm:ss, ticks on the main looper, stops at
 * zero and lets a new start replace a running one.
 */
package com.dornevan.cxzyk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

public class CountdownViewTest extends AppTestBase {

    @Test
    public void itTicksEachSecondOnTheMainLooperAndStopsAtZero() {
        CountdownView countdown = new CountdownView(RuntimeEnvironment.getApplication(), null);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 3601000 ms is 1 h 0 min 1 s, so the view shows "01:00:01" right away, before any tick.
        countdown.start(3601000);
        assertEquals("01:00:01", countdown.getText().toString());
        main.idleFor(Duration.ofSeconds(2));
        // After 2 of the 3601 seconds have passed, 3599 are left, which is 59 min 59 s.
        assertEquals("00:59:59", countdown.getText().toString());
        main.idleFor(Duration.ofHours(2));
        // Idling far past the end leaves the view at zero, never at a negative time.
        assertEquals("00:00:00", countdown.getText().toString());

        countdown.start(5000);
        countdown.start(0);//a new start replaces the running one
        main.idleFor(Duration.ofSeconds(10));
        assertEquals("00:00:00", countdown.getText().toString());
    }
}
