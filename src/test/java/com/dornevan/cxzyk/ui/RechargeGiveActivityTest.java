/*
 * Tests for the gift-card purchase screen. A member without the card can buy it: that opens
 * payment for 10000.00 with a non-empty order number and puts the loading dialog away. A member
 * who already has the card sees a gray button and a refusal toast, and no activity starts. When a
 * request fails, the dialog is still dismissed. open() logs in the given member and builds the
 * screen.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RechargeGiveActivityTest extends AppTestBase {

    private static RechargeGiveActivity open(String member) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        return Robolectric.buildActivity(RechargeGiveActivity.class).setup().get();
    }

    @Test
    public void aPurchaseOpensThePaymentOfItsOrderAndPutsTheDialogAway() throws Exception {
        RechargeGiveActivity give = open("13900000001");//a member without the gift card
        // The dialog hiding marks the end of the screen's first load, before which the buy button
        // is not clicked.
        waitFor(() -> !give.dialog.isShowing());
        give.tvBug.performClick();
        waitFor(() -> shadowOf(give).peekNextStartedActivity() != null);
        Intent payment = shadowOf(give).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("10000.00", payment.getStringExtra("payNumber"));
        assertFalse(payment.getStringExtra("OrderNumber").isEmpty());
        assertFalse(give.dialog.isShowing());
    }

    @Test
    public void aMemberWhoTookTheOfferCannotBuyItAgain() throws Exception {
        RechargeGiveActivity give = open("13900000000");
        // The background being built from the gray drawable is the sign that the load reported the
        // card as already taken.
        waitFor(() -> shadowOf(give.tvBug.getBackground()).getCreatedFromResId() == R.drawable.my_recharge_give_gray);
        give.tvBug.performClick();
        assertEquals("您已参加本活动,请勿重复参加！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(give).getNextStartedActivity());
    }

    @Test
    public void failuresPutTheDialogAway() throws Exception {
        // Requests go through the test server as an HTTP proxy, and pointing the proxy port at 1
        // makes them fail.
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            RechargeGiveActivity give = open("13900000001");//a member without the gift card
            waitFor(() -> !give.dialog.isShowing());
            give.tvBug.performClick();
            // The dialog is shown as soon as the click sends the request, and it must go away
            // again once the request fails.
            assertTrue(give.dialog.isShowing());
            waitFor(() -> !give.dialog.isShowing());
        } finally {
            // Restores the proxy, so that later tests reach the test server again.
            server.useAsProxy();
        }
    }
}
