/*
 * Checks that the countdown clock, given an end time one hour ahead, shows only days, hours,
 * minutes and seconds left and keeps refreshing. A text watcher records each text the clock sets
 * while the main looper runs three seconds of virtual time.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CustomDigitalClockTest extends AppTestBase {

    @Test
    public void itShowsOnlyTheTimeLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDigitalClock clock = new CustomDigitalClock(activity);
        clock.setEndTime(System.currentTimeMillis() + 3600000);
        List<String> shown = new ArrayList<>();
        clock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        activity.setContentView(clock);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // At least three texts in three seconds means a refresh about every second, and the
        // pattern fixes days, hours and minutes at 0, 00 and 59 because just under an hour is
        // left.
        assertTrue(shown.size() >= 3);
        for (String text : shown) {
            assertTrue(text, text.matches("0天00时59分\\d\\d秒"));
        }
    }
}
