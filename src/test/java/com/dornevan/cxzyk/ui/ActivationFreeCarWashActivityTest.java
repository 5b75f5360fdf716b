/*
 * Checks how the free car wash activation screen recovers from failed requests for a logged-in
 * member with no stored plate. Setting http.proxyPort to 1 makes every request fail. The test then
 * checks that the progress dialog goes away and that the recharge button, disabled as soon as it
 * is tapped, is enabled again. The finally block points requests back at the stub server so that
 * later tests are not affected.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ActivationFreeCarWashActivityTest extends AppTestBase {

    @Test
    public void failuresPutTheDialogAwayAndLetTheMemberTryAgain() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13900000001").putBoolean("login", true).remove("LicensePlateNumber").commit();
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            ActivationFreeCarWashActivity activation = Robolectric.buildActivity(ActivationFreeCarWashActivity.class).setup().get();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The first wait lets the failed initial load close its progress dialog before the
            // test types a plate and taps.
            waitFor(() -> !progress.isShowing());
            activation.erCarNumber.setText("鄂A12345");
            activation.tvRecharge.performClick();
            // The button must turn off at once. The wait after this line then proves that the
            // failure turns it back on and hides the progress dialog.
            assertFalse(activation.tvRecharge.isEnabled());
            waitFor(() -> activation.tvRecharge.isEnabled() && !progress.isShowing());
        } finally {
            server.useAsProxy();
        }
    }
}
