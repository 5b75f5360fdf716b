/*
 * Checks the oil service card screen against the stub server's account data: one test reads every
 * shown field and follows the use button to booking, the other taps before the card has loaded.
 * The setup borrows ServiceStationActivityTest's login and then gives the stub account a plate, so
 * the plate that is shown and passed on comes from the server account.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ServiceDetailsCardActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // A fresh instance is built only to reuse its preference-writing setup, which touches no
        // state of that instance.
        new ServiceStationActivityTest().logIn();
        server.account("13800000000").addProperty("LicensePlateNumber", "京A12345");
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, or NullPointerException if the id
     * is not in the layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theOilCardShowsItsCarOilAndUsesAndBooksAService() throws Exception {
        ServiceDetailsCardActivity card = Robolectric.buildActivity(ServiceDetailsCardActivity.class).setup().get();
        // tv_surplus stays empty until the card answer is bound, so its first text marks the load
        // as done.
        waitFor(() -> text(card, R.id.tv_surplus).length() > 0);
        assertEquals(Arrays.asList("京A12345", "2017款 1.2T", "美孚1号 5W-30 4L", "剩余1次", "已使用0次", "立即使用"),
                Arrays.asList(text(card, R.id.tv_plate_number), text(card, R.id.tv_service_plate), text(card, R.id.tv_engine_oil),
                        text(card, R.id.tv_surplus), text(card, R.id.tv_use_number), text(card, R.id.tv_use)));
        assertFalse(card.findViewById(R.id.tv_renewal).isEnabled());//a refund only for an untouched card of 3 uses

        card.findViewById(R.id.tv_use).performClick();
        // No wait is needed here: the card has loaded, and the click queues its intent before
        // returning.
        Intent booking = shadowOf(card).getNextStartedActivity();
        assertEquals(ReservedCarWashActivity.class.getName(), booking.getComponent().getClassName());
        // The booking intent takes the plate from the server account set up in logIn, not from
        // preferences.
        assertEquals(Arrays.asList("3", "5d1c2e0a-0003-4a51-9c1e-7a0c00000003", "京A12345"), Arrays.asList(booking.getStringExtra("freeCar"),
                booking.getStringExtra("orderNumberGuid"), booking.getStringExtra("carNumber")));
    }

    @Test
    public void aTapBeforeTheCardIsAskedForStartsNothing() {
        ServiceDetailsCardActivity card = Robolectric.buildActivity(ServiceDetailsCardActivity.class).create().visible().get();//not resumed: nothing asked yet
        card.findViewById(R.id.tv_use).performClick();
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
