/*
 * Tests the service-station picker: a list of shops paged ten at a time, narrowed by region and
 * category popups, whose tapped row is returned to the caller as the activity result. The helpers
 * are shared with other test classes: they click a view and drain the main looper, find a view by
 * exact text with a depth-first search, and find a shop row by name. A second test cuts the
 * network during a load-more and checks that the same page can be fetched again.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServiceStationActivityTest extends AppTestBase {

    /** A member logged in, in Beijing. */
    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true)
                .putString("city", "北京").putString("cityName", "beijing")
                .putString("Longitude", "116.407526").putString("Latitude", "39.904030").commit();
    }

    /**
     * Other test classes use this too, so that each of several taps in a row on debounced views is
     * handled.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();//lets the click debouncer take the next click
    }

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals text
     * exactly, or null if none does.
     */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition lets a view with no children skip the loop
        // without a failing cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks an entry of the filter popup just opened. */
    private static void pick(String entry) {
        // Reads the newest popup window in the application, so it relies on the filter tap just
        // before having opened one.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        texts(list);
        // An entry that is not shown makes withText return null, and click then fails with
        // NullPointerException.
        click(withText(list, entry));
    }

    /** Taps the listed shop of that name once it shows. */
    static void clickShop(ServiceStationActivity stations, String name) throws Exception {
        // The condition reads the list again on each check, so rows bound after the wait starts
        // are still found.
        waitFor(() -> {
            texts(stations.getWindow().getDecorView());
            return withText(stations.swipeTarget, name) != null;
        });
        View row = withText(stations.swipeTarget, name);
        // Climbs from the name text to the row root that handles the click; if no ll_store_list
        // ancestor exists, the climb reaches a non-View parent and the cast throws.
        while (row.getId() != R.id.ll_store_list) {
            row = (View) row.getParent();
        }
        click(row);
    }

    private static int shown(ServiceStationActivity stations) {
        return stations.swipeTarget.getAdapter().getItemCount();
    }

    @Test
    public void thePickerAnswersTheChosenShopAndItsFiltersWork() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ServiceStationActivity.class);
        ServiceStationActivity stations = Robolectric.buildActivity(ServiceStationActivity.class, open).setup().get();
        // Worked: the first page holds 10 shops, and the load-more brings the rest to 12.
        waitFor(() -> shown(stations) == 10);
        stations.swipeToLoadLayout.setLoadingMore(true);
        waitFor(() -> shown(stations) == 12);

        click(stations.llRegion);
        pick("海淀区");//from page 1 again
        // The region leaves 4 shops, and adding the wash category leaves 2.
        waitFor(() -> shown(stations) == 4);
        click(stations.llClassification);
        pick("洗车");
        waitFor(() -> shown(stations) == 2);
        assertEquals("洗车", stations.tvClassification.getText().toString());

        clickShop(stations, "中关村汽车服务站");
        // The picker answers with result code 1 and the shop's name, guid and login id as extras.
        assertEquals(1, shadowOf(stations).getResultCode());
        Intent shop = shadowOf(stations).getResultIntent();
        assertEquals("中关村汽车服务站", shop.getStringExtra("ShopName"));
        assertEquals("a3f1c6d2-0006-4b7e-9f10-5e2d00000006", shop.getStringExtra("Guid"));
        assertEquals("shop0006", shop.getStringExtra("MemLoginID"));
    }

    @Test
    public void aLoadMoreThatFailedCanBeTriedAgainAndBringsTheNextPage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ServiceStationActivity.class);
        ServiceStationActivity stations = Robolectric.buildActivity(ServiceStationActivity.class, open).setup().get();
        waitFor(() -> shown(stations) == 10);
        // Lets answers still in flight arrive before the proxy port changes, so only the page 2
        // request goes to the dead port.
        waitForAnswers();
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            stations.swipeToLoadLayout.setLoadingMore(true);//page 2 fails
            // A fixed one-second pause, measured on the clock, because no view change marks the
            // failure.
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);//the failure has come
            waitForAnswers();
        } finally {
            // In finally, so the stub is the proxy again for the retry and for later tests even if
            // a wait above throws.
            server.useAsProxy();
        }
        // The failed page added nothing: the list still holds the first 10.
        assertEquals(10, shown(stations));
        stations.swipeToLoadLayout.setLoadingMore(true);//page 2 again
        waitFor(() -> shown(stations) == 12);
    }
}
