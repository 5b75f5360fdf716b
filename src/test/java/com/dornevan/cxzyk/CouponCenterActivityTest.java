/*
 * Tests the coupon centre against a fresh stub server; its static helpers are also used by the
 * coupon screen test. open() logs a member in or out and waits for all six coupons, row() finds a
 * shown row by name, and claim() clicks a coupon's claim button and waits for the received mark.
 * Tests check the countdown and end marks drawn per row, the remaining count seen by others, where
 * a received coupon leads, and that the loading spinner goes away when requests fail.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornevan.cxzyk.server.StubServer;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponCenterActivityTest extends AppTestBase {

    /**
     * The six coupons' shown names; the sixth is left unnamed here.
     */
    static final String OIL = "机油满200减20", ALL = "全平台满100减5", TYRES = "轮胎满800减50", WASH = "洗车满50减10", SHOP = "车享旗舰店满50减10";

    @Before
    public void freshServer() throws Exception {
        server.stop();
        server = StubServer.start().useAsProxy();
    }

    /** The centre as a member (or nobody: "") sees it, its six coupons shown. */
    static CouponCenterActivity open(String member) throws Exception {
        // Only whether member is empty matters: it decides between logIn(true) and logIn(false).
        CommodityDetailsActivityTest.logIn(!member.isEmpty());
        CouponCenterActivity centre = Robolectric.buildActivity(CouponCenterActivity.class).setup().get();
        waitFor(() -> centre.recyclerView.getAdapter().getItemCount() == 6);
        return centre;
    }

    /** The shown row of the coupon of that name. */
    static View row(CouponCenterActivity centre, String name) {
        // The walk over the window runs first. Only attached rows are searched, and a name with no
        // row fails with that name.
        texts(centre.getWindow().getDecorView());
        for (int i = 0; i < centre.recyclerView.getChildCount(); i++) {
            View row = centre.recyclerView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    static boolean shows(CouponCenterActivity centre, String name, int id) {
        return row(centre, name).findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void claim(CouponCenterActivity centre, String name) throws Exception {
        row(centre, name).findViewById(R.id.ig_receive).performClick();
        // The received mark appears only after the server has accepted the claim.
        waitFor(() -> shows(centre, name, R.id.ll_already_received));
    }

    @Test
    public void aClaimedCouponShowsAsReceivedLowersTheCountAndJoinsTheMembersCoupons() throws Exception {
        CouponCenterActivity centre = open("13800000000");
        assertTrue(texts(row(centre, ALL)).contains("500"));
        claim(centre, ALL);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After the claim redraws the list, none of these four rows shows a countdown, and only
        // WASH shows the end mark.
        for (String name : new String[]{ALL, OIL, WASH, SHOP}) {//rows drawn again keep no other coupon's countdown or end mark
            assertFalse(name, shows(centre, name, R.id.countdownView));
            assertEquals(name, name.equals(WASH), shows(centre, name, R.id.ig_end));
        }
        assertTrue(shows(centre, TYRES, R.id.countdownView));
        assertFalse(shows(centre, TYRES, R.id.ig_end));
        // Someone not logged in sees the claimed coupon's remaining count fall from 500 to 499.
        assertTrue(texts(row(open(""), ALL)).contains("499"));

        String[] mine = new String[1];
        // Asks the server directly for the member's usable coupons for that shop at an order of
        // 1000. The answer is captured in a one-element array because the callback cannot assign a
        // local.
        HttpClient.getStr(centre, "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList&shopmid=cxshop&mid=13800000000&money=1000", new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                mine[0] = s;
            }
        });
        waitFor(() -> mine[0] != null);
        assertTrue(mine[0], mine[0].contains("\"VoucherGuid\":\"sys-all-5\""));
    }

    @Test
    public void aReceivedCouponOpensItsShopOnceOrASearch() throws Exception {
        CouponCenterActivity centre = open("13800000000");
        claim(centre, SHOP);
        row(centre, SHOP).findViewById(R.id.ll_already_received).performClick();
        Intent shop = shadowOf(centre).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("cxshop", shop.getStringExtra("shopId"));
        // A single click starts the shop exactly once.
        assertNull(shadowOf(centre).getNextStartedActivity());

        claim(centre, OIL);
        row(centre, OIL).findViewById(R.id.ll_already_received).performClick();
        Intent oil = shadowOf(centre).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), oil.getComponent().getClassName());
        assertEquals("001", oil.getStringExtra("code"));
        claim(centre, ALL);
        row(centre, ALL).findViewById(R.id.ll_already_received).performClick();
        Intent all = shadowOf(centre).getNextStartedActivity();
        // A platform-wide coupon opens search with empty text and searchTag set.
        assertEquals("", all.getStringExtra("search"));
        assertTrue(all.getBooleanExtra("searchTag", false));
    }

    @Test
    public void aCouponNotYetStartedCountsDownAndCannotBeClaimed() throws Exception {
        CouponCenterActivity centre = open("13800000000");
        assertTrue(texts(row(centre, TYRES)).contains("距开抢还剩"));
        String left = ((TextView) row(centre, TYRES).findViewById(R.id.countdownView)).getText().toString();
        // The countdown reads hours, then minutes and seconds of two digits each, and has not
        // reached zero.
        assertTrue(left, left.matches("\\d+:[0-5]\\d:[0-5]\\d") && !left.equals("00:00:00"));
        row(centre, TYRES).findViewById(R.id.ig_receive).performClick();
        // Clicking a coupon that has not started leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(centre, WASH, R.id.ig_end));
    }

    @Test
    public void failuresPutTheSpinnerAway() throws Exception {
        CouponCenterActivity centre = open("13800000000");
        // Points the proxy at a port where nothing answers, so every request fails until the
        // finally block restores the stub server.
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            row(centre, OIL).findViewById(R.id.ig_receive).performClick();
            // The spinner shows while the claim is pending and must hide after the failure. The
            // same is checked for loading a new centre.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            Robolectric.buildActivity(CouponCenterActivity.class).setup();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.useAsProxy();
        }
    }
}
