/*
 * Robolectric tests for the free car wash screen, run against the server field. One test has a
 * member with no card activate a card by plate and payment, then checks the card shows up. The
 * other marks a card as removed and then valid again. Each test logs in by writing preferences
 * before building the screen, and makes the screen reload with pause and resume. Replies arrive
 * asynchronously, so every check on loaded data goes through waitFor.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class FreeCarWashActivityTest extends AppTestBase {

    /** Taps until the answers are in and the tap opens a screen; answers its intent. */
    static Intent tapUntilOpened(Activity screen, View view) throws Exception {
        // Clicking again on every poll matters because a tap made before the screen's data has
        // loaded may start nothing. Peeking leaves the started intent queued.
        waitFor(() -> {
            view.performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        // This call takes the intent off the queue, so a later call on the same screen only sees
        // intents started after this one.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPaidActivationForAPlateGivesTheCardToBook() throws Exception {
        // commit writes synchronously, so the activity built on the next line already reads the
        // logged-in member.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13900000001").putBoolean("login", true).commit();//a member without cards
        ActivityController<FreeCarWashActivity> controller = Robolectric.buildActivity(FreeCarWashActivity.class).setup();
        FreeCarWashActivity wash = controller.get();
        // Seeing "绑定" on tvRenewal shows the card query has come back with no card for this
        // member.
        waitFor(() -> "绑定".equals(wash.tvRenewal.getText().toString()));
        assertEquals("剩余0天", wash.tvSurplus.getText().toString());

        Intent activate = tapUntilOpened(wash, wash.tvUse);
        assertEquals(ActivationFreeCarWashActivity.class.getName(), activate.getComponent().getClassName());
        ActivationFreeCarWashActivity activation = Robolectric.buildActivity(ActivationFreeCarWashActivity.class, activate).setup().get();
        assertEquals("待绑定", activation.title.getText().toString());
        activation.erCarNumber.setText("鄂A12345");
        activation.tvRecharge.performClick();
        waitFor(() -> shadowOf(activation).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activation).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent carries the amount as a two-decimal string. Its order number is the
        // key into server.orders, which holds the order the screen created.
        assertEquals("10000.00", pay.getStringExtra("payNumber"));
        JsonObject order = server.orders.get(pay.getStringExtra("OrderNumber"));
        assertEquals("13900000001", order.get("MemLoginID").getAsString());

        // The stored order must be marked paid before the result is delivered, because the reload
        // below reads the card state from the server.
        order.addProperty("PaymentStatus", 1);//paid, as the payment screen reports with result 1
        shadowOf(activation).receiveResult(pay, 1, null);
        assertTrue(activation.isFinishing());
        // Pausing and resuming makes the wash screen fetch again, and that fetch now returns the
        // activated card.
        controller.pause().resume();
        waitFor(() -> "查看".equals(wash.tvRenewal.getText().toString()));
        assertEquals("鄂A12345", wash.tvState.getText().toString());
        assertEquals("已使用0次", wash.tvUseNumber.getText().toString());
        // The pattern accepts either 365 or 366 days left, so the check holds whatever the length
        // of the year ahead.
        assertTrue(wash.tvSurplus.getText().toString().matches("剩余36[56]天"));
        Intent book = tapUntilOpened(wash, wash.tvUse);
        assertEquals(ReservedCarWashActivity.class.getName(), book.getComponent().getClassName());
        // A card obtained this way is booked with freeCar "1" and a card guid; the free test
        // screen uses "2".
        assertEquals("1", book.getStringExtra("freeCar"));
        assertNotNull(book.getStringExtra("orderNumberGuid"));
    }

    @Test
    public void aRemovedCardThatIsValidAgainCanBeUsedAgain() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        ActivityController<FreeCarWashActivity> controller = Robolectric.buildActivity(FreeCarWashActivity.class).setup();
        FreeCarWashActivity wash = controller.get();
        waitFor(() -> "查看".equals(wash.tvRenewal.getText().toString()));
        assertTrue(wash.tvUse.isEnabled());
        int colour = wash.tvUse.getCurrentTextColor();
        // This map links each login to its array of cards. Changes to the objects in it show up in
        // the server's next reply.
        Map<String, JsonArray> cards = ReflectionHelpers.getField(server, "cards");//no route removes a card
        JsonObject card = cards.get("13800000000").get(0).getAsJsonObject();

        // The flag is a string, not a number. Setting it to "1" and reloading disables the use
        // button.
        card.addProperty("isdeleted", "1");
        controller.pause().resume();
        waitFor(() -> !wash.tvUse.isEnabled());
        card.addProperty("isdeleted", "0");
        controller.pause().resume();
        waitFor(() -> wash.tvUse.isEnabled());//never, if the removed look is kept
        // The colour captured before the removal must come back as well, not just the enabled
        // state.
        assertEquals(colour, wash.tvUse.getCurrentTextColor());
    }
}
