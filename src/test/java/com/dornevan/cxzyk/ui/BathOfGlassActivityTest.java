/*
 * Books a glass-water card for a member whose plate is stored both on the stub server's account
 * and in the app's preferences. After the screen has loaded, the test checks the plate and price
 * labels, taps the use button until a reservation screen opens, and checks the card and order
 * extras that screen receives.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BathOfGlassActivityTest extends AppTestBase {

    @Test
    public void aCardWithThePlateOfItsMemberIsBooked() throws Exception {
        server.account("13800000000").addProperty("LicensePlateNumber", "鄂A12345");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).putString("LicensePlateNumber", "鄂A12345").commit();
        BathOfGlassActivity glass = Robolectric.buildActivity(BathOfGlassActivity.class).setup().get();
        // The renewal label changes to this text only after the card has loaded, so the label
        // checks below come after this wait.
        waitFor(() -> "查看".equals(glass.tvRenewal.getText().toString()));
        assertEquals("鄂A12345", glass.tvState.getText().toString());
        assertEquals("兑换玻璃水6桶", glass.tvPrice.getText().toString());
        // tapUntilOpened comes from FreeCarWashActivityTest and returns the intent that the tap on
        // the use button finally started.
        Intent book = FreeCarWashActivityTest.tapUntilOpened(glass, glass.tvUse);
        assertEquals(ReservedCarWashActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("5", book.getStringExtra("freeCar"));
        assertEquals("5d1c2e0a-0005-4a51-9c1e-7a0c00000005", book.getStringExtra("orderNumberGuid"));
    }
}
