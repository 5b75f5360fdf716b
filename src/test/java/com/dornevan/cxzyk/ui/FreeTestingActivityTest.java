/*
 * Robolectric test for the free test screen. A logged-in member with no plate taps use, is sent to
 * the binding screen, and has an invalid plate rejected. A valid plate is then bound and stored in
 * preferences. After a reload the same button opens the booking screen for the free test.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FreeTestingActivityTest extends AppTestBase {

    /**
     * The default preferences are shared by the login written before each build and the plate
     * check after binding.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Taps until the answers are in and the tap opens a screen; answers its intent. */
    private static Intent tapUntilOpened(FreeTestingActivity testing, View view) throws Exception {
        // Clicks again on every poll, because a tap made before the data has loaded opens nothing.
        // The queued intent is peeked and then taken.
        waitFor(() -> {
            view.performClick();
            return shadowOf(testing).peekNextStartedActivity() != null;
        });
        return shadowOf(testing).getNextStartedActivity();
    }

    @Test
    public void theFreeTestIsActivatedWithAPlate() throws Exception {
        prefs.edit().putString("name", "13800000000").putBoolean("login", true).commit();
        ActivityController<FreeTestingActivity> controller = Robolectric.buildActivity(FreeTestingActivity.class).setup();
        FreeTestingActivity testing = controller.get();
        waitFor(() -> "绑定".equals(testing.tvRenewal.getText().toString()));
        assertEquals("待绑定", testing.tvState.getText().toString());
        assertEquals("已使用0次", testing.tvUseNumber.getText().toString());

        Intent activate = tapUntilOpened(testing, testing.tvUse);
        assertEquals(FreeTestNotActivatedActivity.class.getName(), activate.getComponent().getClassName());
        // The extra is read with a default of true, so this assertion only passes if the screen
        // set tag to false explicitly.
        assertFalse(activate.getBooleanExtra("tag", true));
        FreeTestNotActivatedActivity binding = Robolectric.buildActivity(FreeTestNotActivatedActivity.class, activate).setup().get();
        assertEquals("待绑定", binding.title.getText().toString());
        // "12345" has no province character. It is rejected with a toast giving the expected
        // format, and the screen does not finish.
        binding.erCarNumber.setText("12345");
        ServiceStationActivityTest.click(binding.tvRecharge);
        assertEquals("请输入正确的车牌号，如:鄂A12345", ShadowToast.getTextOfLatestToast());
        binding.erCarNumber.setText("鄂A12345");
        binding.tvRecharge.performClick();
        // The binding screen finishes only once the bind succeeds. Waiting for that comes before
        // the toast and the preference checks.
        waitFor(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The plate is stored in preferences under LicensePlateNumber, which ties this screen's
        // result to local state.
        assertEquals("鄂A12345", prefs.getString("LicensePlateNumber", ""));

        controller.pause().resume();
        waitFor(() -> "查看".equals(testing.tvRenewal.getText().toString()));
        assertEquals("鄂A12345", testing.tvState.getText().toString());
        Intent book = tapUntilOpened(testing, testing.tvUse);
        assertEquals(ReservedCarWashActivity.class.getName(), book.getComponent().getClassName());
        // The free test is booked with freeCar "2". Its guid is compared exactly, so it must match
        // the card the server holds for this member.
        assertEquals("2", book.getStringExtra("freeCar"));
        assertEquals("5d1c2e0a-0002-4a51-9c1e-7a0c00000002", book.getStringExtra("orderNumberGuid"));
    }
}
