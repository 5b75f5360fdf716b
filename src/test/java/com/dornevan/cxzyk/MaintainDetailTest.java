/*
 * Tests the maintenance package screen and offers static helpers that other tests reuse. open logs
 * a member in through default shared preferences and builds the screen for package 16. specWindow
 * and buy drive its spec popup through to the order screen, while next and placed read what a
 * screen started and what order the server stored. The swap test follows one order from a replaced
 * product through the order screen and payment to the order details.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevan.cxzyk.ui.OrderDetailsActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MaintainDetailTest extends AppTestBase {

    /** Package 16 for the seeded user, as its opener passes it, once its items are listed. */
    public static MaintainDetail open() throws Exception {
        // Written before the activity is built, so the login state is already in place when the
        // screen is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        Intent intent = new Intent().putExtra("id", "16").putExtra("name", "小保养套餐").putExtra("servicePrice", "30");
        MaintainDetail detail = Robolectric.buildActivity(MaintainDetail.class, intent).setup().get();
        ListView list = detail.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        return detail;
    }

    /** The shown TextView with the text, or null. */
    public static View withText(View root, String text) {
        // The root is checked before its children and the first match in child order wins, so
        // among equal texts the earliest in depth-first order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The type test sits in the loop condition, so a view that is not a ViewGroup runs no
        // iteration and is never cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The next activity the screen starts, waiting for it. */
    public static Intent next(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it polled, as a lambda cannot assign
        // a local; getNextStartedActivity removes the intent from the queue, so it must be kept
        // the moment it is seen.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the spec window and waits until it has loaded every product's specs and lists the values. */
    public static View specWindow(MaintainDetail detail, String... values) throws Exception {
        detail.findViewById(R.id.toBuy).performClick();
        // The popup is the latest one the application shadow recorded, which is the one the buy
        // click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        ListView products = window.findViewById(R.id.listView);
        // specMap is private to the popup's own class and is read by reflection; one entry per
        // product row means the specs of every listed product have arrived.
        waitFor(() -> texts(window).containsAll(Arrays.asList(values))
                && ReflectionHelpers.<Map<?, ?>>getField(popup, "specMap").size() == products.getCount());
        return window;
    }

    /** Picks the spec values and confirms: the order screen the window opens. */
    public static Intent buy(MaintainDetail detail, String... values) throws Exception {
        View window = specWindow(detail, values);
        for (String value : values) {
            // Values are clicked in the given order, and each must be shown, since withText
            // returns null for a missing text.
            withText(window, value).performClick();
            texts(window);
        }
        window.findViewById(R.id.sure).performClick();
        return next(detail);
    }

    /** The order the server keeps under the number. */
    public static JsonObject placed(String orderNumber) {
        // orders is read by reflection from the server; Map.get gives null for a number it does
        // not hold.
        return ReflectionHelpers.<Map<String, JsonObject>>getField(server, "orders").get(orderNumber);
    }

    @Test
    public void thePackageShowsItsItemsAndTotal() throws Exception {
        List<String> texts = texts(open().getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("小保养套餐", "壳牌喜力HX7 5W-40 4L", "￥ 218.00", "曼牌机油滤清器",
                "空气滤清器", "￥ 60.00", "￥ 323.00")));
    }

    @Test
    public void aSwappedProductGoesIntoThePackageOrder() throws Exception {
        MaintainDetail detail = open();
        detail.findViewById(R.id.change).performClick();
        ListView list = detail.findViewById(R.id.listView);
        texts(list);
        list.getChildAt(0).findViewById(R.id.change).performClick();
        Intent swap = next(detail);
        ChangeProduct change = Robolectric.buildActivity(ChangeProduct.class, swap).setup().get();
        ListView others = change.findViewById(R.id.listView);
        waitFor(() -> others.getAdapter() != null);
        others.performItemClick(null, 0, 0);
        shadowOf(detail).receiveResult(swap, 1, shadowOf(change).getResultIntent());
        // After the swap the total goes from 323.00 to 363.00, 40 more.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("美孚速霸2000 5W-30 4L", "￥ 363.00")));

        MainTainOrder order = Robolectric.buildActivity(MainTainOrder.class, buy(detail, "5W-30", "大众速腾")).setup().get();
        waitFor(() -> texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("张伟", "美孚速霸2000 5W-30 4L", "粘度:5W-30 ")));
        ((CheckBox) order.findViewById(R.id.checkBox)).setChecked(true);
        order.findViewById(R.id.commit).performClick();
        Intent payment = next(order);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payable 393.00 is the 363.00 total plus 30, the service price open passes in its
        // intent.
        assertEquals("393.00", payment.getStringExtra("payNumber").trim());
        JsonObject placed = placed(payment.getStringExtra("OrderNumber"));
        assertEquals("16", placed.get("PackageId").getAsString());
        assertEquals(393.0, placed.get("ShouldPayPrice").getAsDouble(), 0.001);
        // The first product line of the stored order carries the swapped product's guid.
        assertEquals("m102", placed.getAsJsonArray("ProductList").get(0).getAsJsonObject().get("ProductGuid").getAsString());

        // Its details open, with the package's shop.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderNumber", payment.getStringExtra("OrderNumber"))).setup().get();
        waitFor(() -> texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(
                "店铺名：东城养护中心(王府井)", "电话：010-64001010", "美孚速霸2000 5W-30 4L")));
    }
}
