/*
 * Robolectric tests of the shopping cart screen, run against a stub server. Before each test the
 * server is restarted and the member logged in, so every test starts with an empty cart. add posts
 * goods the way the product page does, and open builds the screen and waits for both of its loads.
 * row, tap and text then reach into the screen. cartJson reads the server's own copy, so each
 * change is checked both on screen and where it is stored.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

public class ShoppingCartActivityTest extends AppTestBase {

    static final String OIL = "美孚1号全合成机油 5W-30 4L", WIPERS = "博世雨刮器 对装", TYRES = "米其林浩悦轮胎 205/55R16";

    @Before
    public void freshServerAndLogIn() throws Exception {
        server.stop();
        server = StubServer.start().useAsProxy();
        CommodityDetailsActivityTest.logIn(true);
    }

    /** Puts goods into the member's cart as the product page does. */
    static void add(String guid, int number, double unit, String specName, String specValue) throws Exception {
        // The form is encoded by hand: only the specification fields go through URLEncoder, so
        // guid must already be URL-safe. BuyPrice is the line total as a double, e.g. 2 × 88 gives
        // 176.0.
        String form = "MemLoginID=13800000000&ProductGuid=" + guid + "&BuyNumber=" + number + "&BuyPrice=" + unit * number
                + "&SpecificationName=" + URLEncoder.encode(specName, "UTF-8") + "&SpecificationValue=" + URLEncoder.encode(specValue, "UTF-8");
        HttpURLConnection post = (HttpURLConnection) new URL("http://api.tyremall.example/api/shoppingcart").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // The \\A delimiter reads the whole body as one token, and checking it here fails the test
        // at the add rather than later on the cart screen.
        assertTrue(new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("202"));
    }

    static ShoppingCartActivity open() throws Exception {
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The two conditions cover both outcomes of the first load: an empty cart shows
        // rt_content, and a filled one gets an adapter on the list.
        waitFor(() -> cart.findViewById(R.id.rt_content).getVisibility() == View.VISIBLE
                || ((ExpandableListView) cart.findViewById(R.id.expandableListView)).getExpandableListAdapter() != null);
        waitForAnswers();//onResume loads the cart again
        return cart;
    }

    /** Row i of the cart (shops and their goods in order), laid out afresh. */
    static View row(ShoppingCartActivity cart, int i) {
        texts(cart.getWindow().getDecorView());
        return ((ExpandableListView) cart.findViewById(R.id.expandableListView)).getChildAt(i);
    }

    /** Taps a view once the clicks before it are done (ButterKnife takes one click a frame). */
    static void tap(View view) {
        // Idling the main looper runs its pending tasks, so a click posted by the previous tap has
        // finished before this one is made.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static String text(ShoppingCartActivity cart, int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /**
     * The totals trace as follows. Checking row 2 gives the wipers at 2 × 88 = 176.00. The plus
     * button makes 3 × 88 = 264.00 and three pieces. Checking row 3 adds the 499 tyres for 763.00
     * and four pieces. Select-all then adds the 398 oil for 1161.00.
     */
    @Test
    public void totalsFollowChecksAndQuantitiesAndSettleTakesTheCheckedGoods() throws Exception {
        add("p1001", 1, 398, "粘度:5W-30", "5W-30,11");
        add("p1003", 2, 88, "", "");
        add("p1002", 1, 499, "尺寸:205/55R16", "205/55R16,21");
        ShoppingCartActivity cart = open();
        tap(row(cart, 2).findViewById(R.id.ll_check));
        assertEquals("￥176.00", text(cart, R.id.tv_all_price));
        tap(row(cart, 2).findViewById(R.id.ig_add));
        assertEquals("￥264.00", text(cart, R.id.tv_all_price));
        assertEquals("去结算(3)", text(cart, R.id.bt_settlement));
        // The new quantity is also sent to the server; waiting until the stored cart holds
        // BuyNumber 3 keeps the next taps from racing that request.
        waitFor(() -> cartJson().contains("\"BuyNumber\":3"));
        tap(row(cart, 3).findViewById(R.id.ll_check));
        assertEquals("￥763.00", text(cart, R.id.tv_all_price));
        assertEquals("去结算(4)", text(cart, R.id.bt_settlement));

        // Settlement passes only the checked goods, grouped by shop. The oil is left out, so the
        // first shop holds just the wipers and its price is their 264.00.
        tap(cart.findViewById(R.id.bt_settlement));
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        List<ShopCartBean.DATABean> shops = order.getParcelableArrayListExtra("cartModel");
        assertEquals(2, shops.size());
        assertEquals(1, shops.get(0).getData().size());
        assertEquals(WIPERS, shops.get(0).getData().get(0).getName());
        assertEquals(264.0, shops.get(0).getPrice(), 0.001);
        assertEquals(TYRES, shops.get(1).getData().get(0).getName());

        tap(cart.findViewById(R.id.checkBox));
        assertEquals("￥1161.00", text(cart, R.id.tv_all_price));
    }

    static String cartJson() throws Exception {
        return new Scanner(new URL("http://api.tyremall.example/api/shoppingcart/13800000000").openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void anEmptyCartOffersToGoShopping() throws Exception {
        ShoppingCartActivity cart = open();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rt_content).getVisibility());
        tap(cart.findViewById(R.id.bt_shopping));
        assertEquals(MainActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShopsCouponIsClaimedOnce() throws Exception {
        add("p1003", 1, 88, "", "");
        ShoppingCartActivity cart = open();
        // Row 0 is the shop of the single item. Its coupon link opens a dialog fragment whose list
        // is filled by a later answer, hence the two waits.
        tap(row(cart, 0).findViewById(R.id.tv_coupon));
        waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("") != null);
        View dialog = cart.getSupportFragmentManager().findFragmentByTag("").getView();
        waitFor(() -> texts(dialog).contains("车享旗舰店满50减10"));
        tap(((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_receive));
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_receive));
        waitFor(() -> "已领取，不能重复领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkedGoodsAreDeletedInEditMode() throws Exception {
        add("p1001", 1, 398, "粘度:5W-30", "5W-30,11");
        add("p1003", 1, 88, "", "");
        ShoppingCartActivity cart = open();
        // Edit mode is entered before checking, so the tap on tv_delete finds a checked item to
        // remove.
        tap(cart.findViewById(R.id.tv_edit));
        tap(row(cart, 2).findViewById(R.id.ll_check));
        tap(cart.findViewById(R.id.tv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(cart.getWindow().getDecorView()).contains(WIPERS));
        assertTrue(texts(cart.getWindow().getDecorView()).contains(OIL));
        assertFalse(cartJson().contains("p1003"));
    }
}
