/*
 * Drives the road-rescue card screen end to end: a logged-in member with no saved plate sees the
 * card as unbound and is sent to the binding screen, enters a plate there, and on returning is
 * sent to booking instead. The two screens share only the stub server and the default shared
 * preferences, and the later assertions depend on the pause and resume reloading the card after
 * binding.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class RoadRescueActivityTest extends AppTestBase {

    @Test
    public void theRescueCardIsAppliedForWithAPlateThenBooked() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).remove("LicensePlateNumber").commit();
        ActivityController<RoadRescueActivity> controller = Robolectric.buildActivity(RoadRescueActivity.class).setup();
        RoadRescueActivity rescue = controller.get();
        waitFor(() -> "待绑定".equals(rescue.tvState.getText().toString()));
        assertEquals("已使用0次", rescue.tvUseNumber.getText().toString());

        // tapUntilOpened comes from FreeCarWashActivityTest and returns the intent the tap
        // started.
        Intent apply = FreeCarWashActivityTest.tapUntilOpened(rescue, rescue.tvUse);
        assertEquals(FreeTestNotActivatedActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("7", apply.getStringExtra("freeCar"));
        assertFalse(apply.getBooleanExtra("tag", true));
        FreeTestNotActivatedActivity binding = Robolectric.buildActivity(FreeTestNotActivatedActivity.class, apply).setup().get();
        binding.erCarNumber.setText("鄂A12345");
        binding.tvRecharge.performClick();
        waitFor(binding::isFinishing);

        // Pausing and resuming the same instance re-runs its resume path; the checks below expect
        // the bound plate to appear only after this.
        controller.pause().resume();
        waitFor(() -> "查看".equals(rescue.tvRenewal.getText().toString()));
        assertEquals("鄂A12345", rescue.tvState.getText().toString());
        Intent book = FreeCarWashActivityTest.tapUntilOpened(rescue, rescue.tvUse);
        assertEquals(ReservedCarWashActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7", book.getStringExtra("freeCar"));
        // The booking intent now carries an order guid, which the apply intent did not need.
        assertEquals("5d1c2e0a-0007-4a51-9c1e-7a0c00000007", book.getStringExtra("orderNumberGuid"));
    }
}
