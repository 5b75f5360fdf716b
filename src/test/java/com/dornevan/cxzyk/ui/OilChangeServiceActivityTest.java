/*
 * Exercises the oil-change ordering flow for a member with no card yet, from car model and oil
 * choice to the order handed to payment. Each screen opened for a result is built from the intent
 * the previous click started. answer then returns that screen's result code and data to its
 * starter, as the platform's return would. click finds a TextView by its text and climbs to the
 * nearest ancestor that listens for clicks. pick reads a PopupWindow that BrandChoiceActivity
 * keeps in a named field, so these tests depend on those field names. The last check reads the
 * order the test server recorded.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

public class OilChangeServiceActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13900000001").putBoolean("login", true).commit();//a member with no oil-change card yet
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the TextView with this text under root, or the nearest view around it that listens. */
    private static boolean click(View root, String text) {
        // The search is depth-first in child order, so the first TextView with a matching text
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // Climbs to the nearest ancestor with a click listener, for example from a row's text
            // child up to the row itself.
            while (!root.hasOnClickListeners()) {
                root = (View) root.getParent();
            }
            // Returns performClick's result, which is true when a listener ran.
            return root.performClick();
        }
        // The loop condition also covers views that are not ViewGroups; they have no children and
        // end with false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the popup the brand choice keeps in this field and clicks a row of it. */
    private static void pick(BrandChoiceActivity brands, String popup, String row) throws Exception {
        // The popup is read by reflection from the named field, and a non-null field is taken as
        // the popup being ready.
        waitFor(() -> ReflectionHelpers.getField(brands, popup) != null);
        // The rows are looked up only inside the popup's own content view.
        View content = ReflectionHelpers.<PopupWindow>getField(brands, popup).getContentView();
        texts(content);
        click(content, row);
    }

    /** The result of an activity started for result, fed back to its starter. */
    private static void answer(Activity starter, Intent started, Activity finished) {
        // Passing the same intent that started the screen lets the starter match the result to its
        // request.
        shadowOf(starter).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void theBrandListShowsEachLetterOnceAboveItsBrands() throws Exception {
        BrandChoiceActivity brands = Robolectric.buildActivity(BrandChoiceActivity.class).setup().get();
        ListView list = brands.findViewById(R.id.lv_brand);
        waitFor(() -> list.getAdapter() != null);
        // Each initial letter appears once as a header above its brands, for example B above three
        // brands.
        assertEquals(Arrays.asList("A", "奥迪", "B", "宝马", "奔驰", "本田", "D", "大众", "F", "丰田", "福特"), texts(list));
    }

    @Test
    public void thePickedCarAndOilReachTheOrderToPay() throws Exception {
        OilChangeServiceActivity oil = Robolectric.buildActivity(OilChangeServiceActivity.class).setup().get();
        // The labour price showing ￥60 marks the end of the screen's first load.
        waitFor(() -> text(oil, R.id.tv_time_price).equals("￥60"));

        oil.findViewById(R.id.rl_choose_car).performClick();
        Intent toBrands = shadowOf(oil).getNextStartedActivity();
        BrandChoiceActivity brands = Robolectric.buildActivity(BrandChoiceActivity.class, toBrands).setup().get();
        ListView list = brands.findViewById(R.id.lv_brand);
        waitFor(() -> list.getAdapter() != null);
        texts(list);
        // The brand row opens the right popup of series, and picking a series opens the left popup
        // of model years.
        click(list, "丰田");
        pick(brands, "popupWindow_right", "卡罗拉");
        pick(brands, "popupWindow_left", "2017款 1.2T");
        answer(oil, toBrands, brands);
        // After the car comes back, the screen fills in a default oil; its name showing marks the
        // end of that lookup.
        waitFor(() -> text(oil, R.id.tv_engine_oil_name).equals("美孚1号 5W-30 4L"));
        assertEquals(Arrays.asList("2017款 1.2T", "丰田原厂机油滤清器", "￥1006.00"),
                Arrays.asList(text(oil, R.id.tv_car), text(oil, R.id.tv_engine_oil_clean), text(oil, R.id.tv_total)));

        oil.findViewById(R.id.rl_engine_oil).performClick();
        Intent toOils = shadowOf(oil).getNextStartedActivity();
        ChooseEngineOilActivity oils = Robolectric.buildActivity(ChooseEngineOilActivity.class, toOils).setup().get();
        assertEquals(Arrays.asList("美孚1号 5W-30 4L", "￥398", "嘉实多极护 5W-40 4L", "￥358"), texts(oils.findViewById(R.id.recyclerView)));
        click(oils.findViewById(R.id.recyclerView), "嘉实多极护 5W-40 4L");
        answer(oil, toOils, oils);
        // This is checked without waiting, so the total must be recomputed on the main thread as
        // soon as the oil result arrives.
        assertEquals("￥926.00", text(oil, R.id.tv_total));

        ((EditText) oil.findViewById(R.id.et_carNum)).setText("鄂A12345");
        oil.findViewById(R.id.tv_bug).performClick();
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it off
        // the queue.
        waitFor(() -> shadowOf(oil).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(oil).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals("926.00", toPay.getStringExtra("payNumber"));
        // The test server's orders map, keyed by order number, is read by reflection to see what
        // the screen submitted.
        JsonObject order = ReflectionHelpers.<Map<String, JsonObject>>getField(server, "orders").get(toPay.getStringExtra("OrderNumber"));
        // Instructions joins the car model, the filter and the oil with '|'.
        assertEquals("2017款 1.2T|丰田原厂机油滤清器|嘉实多极护 5W-40 4L", order.get("Instructions").getAsString());
        assertEquals("鄂A12345", order.get("LicensePlateNumber").getAsString());
        assertEquals(926.0, order.get("ShouldPayPrice").getAsDouble(), 0);
    }

    @Test
    public void orderingBeforeACarIsPickedIsRefused() throws Exception {
        // Only the plate is filled in, so the missing car is the one reason for refusal.
        OilChangeServiceActivity oil = Robolectric.buildActivity(OilChangeServiceActivity.class).setup().get();
        ((EditText) oil.findViewById(R.id.et_carNum)).setText("鄂A12345");
        oil.findViewById(R.id.tv_bug).performClick();
        waitFor(() -> "请选择车型".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity shows that the refusal stopped the order before payment.
        assertNull(shadowOf(oil).getNextStartedActivity());
    }
}
