/*
 * Tests of the booking success screen. Before each test a member is logged in as
 * ReservedCarWashActivityTest does, and each test books the same station through that class's
 * helper. The first test leaves one screen with back and cancels the booking from a second screen.
 * After destroying both, it runs the main looper past several seconds and checks that no toast
 * appeared, then reads the cancelled state in the wash records. The second test makes the map
 * app's package look installed and stores a current address containing spaces, #, and &. It checks
 * that the route intent targets that package and carries the whole address.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CarWashBookingSuccessActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // The login is shared with ReservedCarWashActivityTest by calling its method on a new
        // instance.
        new ReservedCarWashActivityTest().logIn();
    }

    @Test
    public void aCancelledBookingShowsSoAndAClosedScreenPollsNoMore() throws Exception {
        // Both screens are opened from the same booking intent, so the second screen cancels the
        // booking the first one showed.
        Intent open = ReservedCarWashActivityTest.book("快洁洗车(三里屯店)");
        ActivityController<CarWashBookingSuccessActivity> closed = Robolectric.buildActivity(CarWashBookingSuccessActivity.class, open).setup();
        // The shop name is filled in only once the booking has loaded.
        waitFor(() -> closed.get().tvShopName.length() > 0);
        ServiceStationActivityTest.click(closed.get().back);
        assertEquals(2, shadowOf(closed.get()).getResultCode());
        // The full pause, stop and destroy sequence is run so that a screen that is gone cannot
        // keep reacting to the booking.
        closed.pause().stop().destroy();

        ActivityController<CarWashBookingSuccessActivity> cancelling = Robolectric.buildActivity(CarWashBookingSuccessActivity.class, open).setup();
        waitFor(() -> cancelling.get().tvShopName.length() > 0);
        cancelling.get().tvCancel.performClick();
        waitFor(cancelling.get()::isFinishing);
        assertEquals("预约已取消", ShadowToast.getTextOfLatestToast());
        cancelling.pause().stop().destroy();

        // Toasts are reset so that only toasts raised after both screens are gone can fail the
        // check below.
        ShadowToast.reset();
        // idleFor moves the main looper clock forward 4 seconds so that delayed posts run. The
        // sleep gives background requests time to answer, and idle runs whatever they posted back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the closed screens' polling saw the booking end", ShadowToast.getTextOfLatestToast());

        Intent records = new Intent(RuntimeEnvironment.getApplication(), CarWashDetailsActivity.class).putExtra("freeCar", "1");
        CarWashDetailsActivity details = Robolectric.buildActivity(CarWashDetailsActivity.class, records).setup().get();
        waitFor(() -> details.recyclerView.getAdapter() != null);
        texts(details.recyclerView);
        // findViewHolderForAdapterPosition needs the rows to be laid out. Position 0 is the
        // booking made above.
        TextView latest = details.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        assertEquals("已取消", latest.getText().toString());
    }

    @Test
    public void theGaodeRouteStartsAtTheWholeCurrentAddress() throws Exception {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a package with this name makes the map app visible to the package manager, so
        // its navigation option can launch it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        // The address contains spaces, #, and &, which would break a query string unless encoded.
        // getQueryParameter decodes the value, so the assertion proves the whole address came
        // through.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("NowAddress", "望京SOHO T1#3层 A&B座").commit();
        Intent open = ReservedCarWashActivityTest.book("快洁洗车(三里屯店)");
        CarWashBookingSuccessActivity booked = Robolectric.buildActivity(CarWashBookingSuccessActivity.class, open).setup().get();
        waitFor(() -> booked.tvShopName.length() > 0);
        ServiceStationActivityTest.click(booked.findViewById(R.id.ig_navigation));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gaode).performClick();
        Intent route = shadowOf(booked).getNextStartedActivity();
        booked.tvCancel.performClick();//ends the booking, so that the card can be booked again
        waitFor(booked::isFinishing);
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertEquals("望京SOHO T1#3层 A&B座", route.getData().getQueryParameter("sname"));
    }
}
