/*
 * Checks the member's coupon screen against a fresh stub server, on which the member first claims
 * the oil coupon through the coupon centre test's helpers. Tests open the screen either through
 * the home screen's entry or directly, and then wait for the coupon list. Rows are found by coupon
 * name, and clicking a row's use-now stamp is checked by which activity it starts and with what
 * extras. The unused tab counts five coupons, including the claimed one, and the usage record
 * holds the one used coupon.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornevan.cxzyk.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class CouponActivityTest extends AppTestBase {

    /**
     * The three names are the texts shown in the coupon rows.
     */
    static final String SHOP = "车享旗舰店满50减10", PLATFORM = "平台通用满100减5", USED = "车享旗舰店无门槛30";

    /** A fresh server where the member has claimed the oil coupon (category 001) in the coupon centre. */
    @Before
    public void claimTheOilCoupon() throws Exception {
        server.stop();
        server = StubServer.start().useAsProxy();
        // Claiming through the centre puts the oil coupon among the member's unused coupons.
        CouponCenterActivityTest.claim(CouponCenterActivityTest.open("13800000000"), CouponCenterActivityTest.OIL);
    }

    /** The screen as the home entry's intent (or none) opens it, once its list has come. */
    private static CouponActivity open(Intent intent) throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        // Any item is enough to show that the first answer has arrived.
        waitFor(() -> coupons.recyclerView.getAdapter().getItemCount() > 0);
        return coupons;
    }

    /** Clicks the use-now stamp of the shown coupon of that name. */
    private static void use(CouponActivity coupons, String name) {
        // Searches only the attached rows. If no row matches, an AssertionError carrying the name
        // is thrown.
        texts(coupons.getWindow().getDecorView());
        for (int i = 0; i < coupons.recyclerView.getChildCount(); i++) {
            View row = coupons.recyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_coupon_name)).getText().toString())) {
                row.findViewById(R.id.tv_receive).performClick();
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void theHomeEntryShowsTheUnusedCouponsWithTheClaimedOneAndTheUsedOnesInTheRecord() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView entries = home.recyclerViewActivity;
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("我的优惠券"));
        // Finds the home entry by its label and clicks the entry's container.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("我的优惠券".equals(((TextView) entries.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                entries.getChildAt(i).findViewById(R.id.ll_item_activity).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());

        CouponActivity coupons = open(intent);
        // The five unused coupons include the claimed oil coupon.
        assertEquals("未使用(5)", coupons.tvNotUsed.getText().toString());
        assertTrue(texts(coupons.recyclerView).containsAll(Arrays.asList(CouponCenterActivityTest.OIL, SHOP, "使用范围: 限机油类商品")));
        assertFalse(texts(coupons.recyclerView).contains(USED));
        coupons.tvUsageLog.performClick();
        // Switching to the record replaces the list with the single used coupon.
        waitFor(() -> coupons.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(texts(coupons.recyclerView).contains(USED));
        assertEquals("使用记录(1)", coupons.tvUsageLog.getText().toString());
        assertEquals(View.VISIBLE, coupons.llPrompt.getVisibility());
    }

    @Test
    public void useNowOpensTheShopOrTheCategoriesOrTheSearchOfItsCategory() throws Exception {
        // Opening with no intent covers entry points other than the home screen.
        CouponActivity coupons = open(null);
        use(coupons, SHOP);
        Intent shop = shadowOf(coupons).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("cxshop", shop.getStringExtra("shopId"));
        use(coupons, PLATFORM);
        assertEquals(ClassificationActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        use(coupons, CouponCenterActivityTest.OIL);
        Intent search = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The category coupon opens search with its category code 001.
        assertEquals("001", search.getStringExtra("code"));

        coupons.tvUsageLog.performClick();
        waitFor(() -> texts(coupons.recyclerView).contains(USED));
        // Row views are recycled, so this checks that a used coupon's stamp starts nothing.
        use(coupons, USED);//a used coupon, shown in a row a usable one was in before
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void tabsChosenBeforeTheListsCameShowEachCouponOnce() throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // Both tabs are clicked before any list has arrived. If both answers were added to the
        // list, coupons would repeat.
        coupons.onClick(coupons.tvUsageLog);
        coupons.onClick(coupons.tvNotUsed);
        // There is no state to poll for the last answer, so the test waits a fixed second.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);//every answer has come
        // Only the unused tab's five coupons are shown, each once.
        assertEquals(5, coupons.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theCouponCentreButtonsOpenIt() throws Exception {
        CouponActivity coupons = open(null);
        for (View button : new View[]{coupons.igReceive, coupons.igRollCenter}) {
            button.performClick();
            assertEquals(CouponCenterActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
            // Runs the posted main-looper work so that the second button's click is not swallowed.
            shadowOf(android.os.Looper.getMainLooper()).idle();//the click debouncer lets the next click through
        }
    }
}
