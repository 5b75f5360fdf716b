/*
 * Tests the settings screen's entries and its logout. One test follows the payment-password,
 * agreement and login-password entries and completes a password change against the stub server.
 * The other starts the login-state service, logs out and checks the preferences, the stopped
 * service and the activity result. prefs is set in the @Before so the logout test can read the
 * same preferences afterwards.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.service.LoginStateService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActivityTest extends AppTestBase {

    private SharedPreferences prefs;

    @Before
    public void logIn() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("name", "13800000000").putBoolean("login", true).commit();
    }

    @Test
    public void opensThePasswordScreensAndTheAgreementAndChangesTheLoginPassword() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // click idles the main looper after each tap, so each of the three taps below is handled.
        ServiceStationActivityTest.click(settings.findViewById(R.id.rl_payment_password));
        Intent sms = shadowOf(settings).getNextStartedActivity();//the phone is confirmed by SMS code first
        assertEquals(BindingPhoneActivity.class.getName(), sms.getComponent().getClassName());
        // The payPassword flag tells the SMS screen that it was opened for the payment password.
        assertTrue(sms.getBooleanExtra("payPassword", false));
        ServiceStationActivityTest.click(settings.findViewById(R.id.rl_agreement));
        assertEquals(UserAgreement.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        ServiceStationActivityTest.click(settings.findViewById(R.id.rl_login_password));
        // A one-element array lets the lambda keep the intent it found, since a lambda may capture
        // only effectively final locals.
        Intent[] reset = new Intent[1];
        // The login-password screen is polled for because the test does not expect it to have
        // started right after the tap.
        waitFor(() -> (reset[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals("13800000000", reset[0].getStringExtra("mobile"));
        // Built from the intent the settings screen started, so the reset screen receives the
        // mobile extra.
        ResetPasswordActivity password = Robolectric.buildActivity(ResetPasswordActivity.class, reset[0]).setup().get();
        password.etPassword.setText("new456");
        password.etSurePassword.setText("new456");
        ServiceStationActivityTest.click(password.findViewById(R.id.bt_login));
        waitFor(password::isFinishing);
        // The change is checked on the stub account's Pwd field, not on anything the screen shows.
        assertEquals("new456", server.account("13800000000").get("Pwd").getAsString());
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() {
        // Started first, so that the logout has a running service to stop, which
        // getNextStoppedService then reports.
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), LoginStateService.class));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServiceStationActivityTest.click(settings.findViewById(R.id.bt_logout));
        // Both keys must be removed; a login left as false or an empty name would fail this check.
        assertFalse(prefs.contains("login") || prefs.contains("name"));
        assertEquals(LoginStateService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Result code 1 is what the caller receives after a logout.
        assertEquals(1, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }
}
