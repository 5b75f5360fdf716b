/*
 * Tests booking a free car wash with a wash card. book() drives the booking screen: it picks a
 * station through the station picker, accepts the time dialog, fills the phone and name, and
 * returns the intent for the next screen with the chosen time added. The test opens the success
 * screen from that intent, then the wash records, and checks both against the booking. Before each
 * test the member is logged in the way ServiceStationActivityTest does it, and a plate number is
 * saved in the preferences.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceStationActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReservedCarWashActivityTest extends AppTestBase {

    /**
     * This is the guid passed to the booking screen as orderNumberGuid.
     */
    static final String WASH_CARD = "5d1c2e0a-0001-4a51-9c1e-7a0c00000001";

    /** A member logged in, in Beijing, whose plate is kept on the phone. */
    @Before
    public void logIn() {
        // Reuses the station test's login, so the station picker gets the same setup.
        new ServiceStationActivityTest().logIn();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LicensePlateNumber", "京A12345").commit();
    }

    /** Books the wash card at the station of that name for the picker's time; answers the next screen. */
    static Intent book(String station) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservedCarWashActivity.class)
                .putExtra("freeCar", "1").putExtra("orderNumberGuid", WASH_CARD);
        ReservedCarWashActivity booking = Robolectric.buildActivity(ReservedCarWashActivity.class, open).setup().get();
        // The screen fills in a store when it loads, and the picker is opened only after that.
        waitFor(() -> booking.tvStores.length() > 0);
        click(booking.findViewById(R.id.rl_recommended_stores));
        // The station picker is started for a result, and the intent must ask for wash stations.
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals("洗车", pick.getStringExtra("OderStatus"));
        ServiceStationActivity stations = Robolectric.buildActivity(ServiceStationActivity.class, pick).setup().get();
        ServiceStationActivityTest.clickShop(stations, station);
        // The picker's result code and intent are handed back to the booking screen by hand, as
        // the system would do, so the chosen station shows up.
        shadowOf(booking).receiveResult(pick, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
        assertEquals(station, booking.tvStores.getText().toString());

        click(booking.findViewById(R.id.rl_appointment));
        // Accepting the time dialog unchanged keeps the picker's default time, which is later read
        // back from tvTime.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        booking.etPhone.setText("13800000000");
        booking.etName.setText("车主小王");
        click(booking.tvSure);
        // The next screen is started for a result only after the booking request is answered.
        waitFor(() -> shadowOf(booking).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(booking).getNextStartedActivityForResult().intent;
        next.putExtra("time", booking.tvTime.getText().toString());//for the checks
        return next;
    }

    @Test
    public void aWashBookedAtAPickedStationAndTimeShowsItsState() throws Exception {
        Intent next = book("西山洗车坊");
        assertEquals(CarWashBookingSuccessActivity.class.getName(), next.getComponent().getClassName());
        CarWashBookingSuccessActivity booked = Robolectric.buildActivity(CarWashBookingSuccessActivity.class, next).setup().get();
        waitFor(() -> booked.tvShopName.length() > 0);
        assertEquals("西山洗车坊", booked.tvStores.getText().toString());
        assertEquals(next.getStringExtra("time"), booked.tvTime.getText().toString());
        assertEquals("京A12345", booked.tvPlateNumber.getText().toString());
        // The write-off code is shown as the prefix followed by exactly six digits, and igCode
        // must hold a real bitmap.
        assertTrue(booked.tvWriteOffCode.getText().toString().matches("核销码:\\d{6}"));
        assertNotNull(((BitmapDrawable) booked.igCode.getDrawable()).getBitmap());

        Intent records = new Intent(RuntimeEnvironment.getApplication(), CarWashDetailsActivity.class).putExtra("freeCar", "1");
        CarWashDetailsActivity details = Robolectric.buildActivity(CarWashDetailsActivity.class, records).setup().get();
        waitFor(() -> details.recyclerView.getAdapter() != null);
        assertEquals("洗车", details.title.getText().toString());
        // The records screen must hold three entries for this member after the booking.
        assertEquals(3, details.recyclerView.getAdapter().getItemCount());
        texts(details.getWindow().getDecorView());
        // Adapter position 0 is the newest record, so it is the booking just made and is still not
        // written off.
        RecyclerView.ViewHolder latest = details.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("西山洗车坊", ((TextView) latest.itemView.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("未核销", ((TextView) latest.itemView.findViewById(R.id.tv_state)).getText().toString());
    }
}
