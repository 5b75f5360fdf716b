/*
 * Exercises the order confirmation screen under Robolectric against a stub server that is
 * restarted before each test and used as the HTTP proxy, with the member logged in through the
 * default shared preferences. The screen is opened in one of two ways: the buy-now path passes a
 * single cart line in a Bundle, and the checkout path first fills the server's cart and then
 * passes back the cart the server returns. Each test waits for the screen's list adapter, drives
 * coupons, postage or the address, and submits the order. Submitting captures the payment intent,
 * whose order number or trade ID is used to look up the orders the server recorded. Those orders
 * are then compared with the totals, postage, coupon IDs and address the screen showed.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dornevan.cxzyk.model.ShopCartBean;
import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.server.StubServer;
import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.dornevan.cxzyk.ui.PaymentActivity;
import com.dornevan.cxzyk.ui.PaymentActivityTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ConfirmOrderActivityTest extends AppTestBase {

    /** Each test starts from the seeds: 张伟's default address, the coupons of 13800000000. */
    @Before
    public void freshServerAndLogIn() throws Exception {
        // Replaces the shared server with a fresh one, so that orders, cart lines and coupon uses
        // from an earlier test do not carry over.
        server.stop();
        server = StubServer.start().useAsProxy();
        // commit() writes synchronously, so the login is stored before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** A cart line as the server's cart answers it. */
    private static String line(String guid, String name, double price, int number, String shopId, String shopName) {
        // BuyPrice is price times number. For example, 88 × 2 gives 176.0, and because price is a
        // double it is written as "88.0".
        return "{\"Guid\":\"c-" + guid + "\",\"MemLoginID\":\"13800000000\",\"ProductGuid\":\"" + guid + "\",\"Name\":\"" + name
                + "\",\"OriginalImge\":\"http://www.shop.example/ImgUpload/product/" + guid + ".jpg\",\"BuyNumber\":" + number
                + ",\"ShopPrice\":" + price + ",\"BuyPrice\":" + price * number + ",\"ShopID\":\"" + shopId + "\",\"ShopName\":\""
                + shopName + "\",\"SpecificationName\":\"标准\",\"SubstationID\":\"1\"}";
    }

    /** The order screen as the product page's "buy now" opens it. */
    private static ConfirmOrderActivity buyNow(String line) throws Exception {
        Bundle bundle = new Bundle();
        // Wraps the line in a shoppingCart array so that Gson can parse it through
        // ShoppingCartBean. The result is copied into an ArrayList because putSerializable needs a
        // Serializable value.
        bundle.putSerializable("productModel", new ArrayList<>(new Gson().fromJson("{\"shoppingCart\":[" + line + "]}",
                ShoppingCartBean.class).getShoppingCart()));
        bundle.putString("Type", "8");
        bundle.putString("Phone", "0571-88886666");
        bundle.putString("ProductTag", "");
        return open(bundle);
    }

    private static ConfirmOrderActivity open(Bundle bundle) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtras(bundle);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // setup() returns before the server has answered, so this polls until the screen has built
        // its list.
        waitFor(() -> confirm.listView.getAdapter() != null);
        return confirm;
    }

    private static List<String> shown(ConfirmOrderActivity confirm) {
        return texts(confirm.getWindow().getDecorView());
    }

    private static View row(ConfirmOrderActivity confirm, int i) {
        // The returned texts are discarded; only the walk over the window runs before the row is
        // read.
        shown(confirm);
        return confirm.listView.getChildAt(i);
    }

    /** Submits the order and answers the payment screen it opens. */
    private static Intent submit(ConfirmOrderActivity confirm) throws Exception {
        confirm.findViewById(R.id.tv_commit).performClick();
        // Peeks until the payment screen starts, then consumes that intent with
        // getNextStartedActivity so it is not seen again.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void aBuyNowOrderWithAPickedCouponReachesTheOrderList() throws Exception {
        ConfirmOrderActivity confirm = buyNow(line("p1003", "博世雨刮器 对装", 88, 2, "cxshop", "车享旗舰店"));
        // The line costs 88 × 2 = 176, plus 10 for express, minus the first coupon's 10, which
        // gives 176.
        assertTrue(shown(confirm).contains("-￥10.00"));//the first usable coupon is taken
        assertTrue(shown(confirm).contains("￥176.00"));//176 + express 10 - 10

        row(confirm, 0).findViewById(R.id.rl_coupon).performClick();
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        ChooseCouponsActivity coupons = Robolectric.buildActivity(ChooseCouponsActivity.class, choose).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The chooser is expected to list exactly two coupons.
        waitFor(() -> list.getAdapter().getItemCount() == 2);//not the used one, the 500 one nor another member's
        texts(list);
        list.getChildAt(1).performClick();
        // The chooser answers with result code 2, and that result is handed back to the order
        // screen unchanged.
        assertEquals(2, shadowOf(coupons).getResultCode());
        shadowOf(confirm).receiveResult(choose, 2, shadowOf(coupons).getResultIntent());
        // The coupon at index 1 replaces the 10 off with 5 off: 176 + 10 − 5 = 181.
        assertTrue(shown(confirm).contains("￥181.00"));

        Intent pay = submit(confirm);
        assertEquals("181.00", pay.getStringExtra("payNumber"));
        // The server keys its recorded orders by order number.
        JsonObject order = server.orders.get(pay.getStringExtra("OrderNumber"));
        assertEquals("13800000000", order.get("MemLoginID").getAsString());
        assertEquals("车享旗舰店", order.get("ShopName").getAsString());
        assertEquals(181.0, order.get("ShouldPayPrice").getAsDouble(), 0);
        assertEquals(10.0, order.get("DispatchPrice").getAsDouble(), 0);
        assertEquals("V-SYS-5", order.get("VoucherGuid").getAsString());
        assertEquals(0, order.get("PaymentStatus").getAsInt());
        JsonObject item = order.getAsJsonArray("ProductList_2").get(0).getAsJsonObject();
        assertEquals("博世雨刮器 对装", item.get("ProductName").getAsString());
        assertEquals(2, item.get("BuyNumber").getAsInt());
        assertEquals(88.0, item.get("ShopPrice").getAsDouble(), 0);
    }

    /** The order screen as the cart's checkout opens it, for two shops' goods (985 in all). */
    private static ConfirmOrderActivity checkOutTheCart() throws Exception {
        // Adds two products from one shop (398 + 88 = 486) and one from another shop (499). The
        // cart the server then returns is read whole (the \A delimiter yields one token) and its
        // DATA array is parsed as the checkout would pass it.
        ShoppingCartActivityTest.add("p1001", 1, 398, "粘度:5W-30", "5W-30,11");
        ShoppingCartActivityTest.add("p1003", 1, 88, "", "");
        ShoppingCartActivityTest.add("p1002", 1, 499, "尺寸:205/55R16", "205/55R16,21");
        ArrayList<ShopCartBean.DATABean> cart = new Gson().fromJson(new JsonParser().parse(new Scanner(new URL(
                "http://api.tyremall.example/api/shoppingcart2/13800000000").openStream(), "UTF-8").useDelimiter("\\A").next())
                .getAsJsonObject().get("DATA"), new TypeToken<ArrayList<ShopCartBean.DATABean>>() {}.getType());
        Bundle bundle = new Bundle();
        // 398 + 88 + 499 = 985.00.
        bundle.putString("total", "985.00");
        bundle.putSerializable("cartModel", cart);
        return open(bundle);
    }

    @Test
    public void eachShopOfTheCartGetsItsPostageAndItsOwnOrder() throws Exception {
        ConfirmOrderActivity confirm = checkOutTheCart();
        assertTrue(texts(row(confirm, 0)).contains("￥10.00"));//express
        assertTrue(texts(row(confirm, 1)).contains("￥20.00"));//EMS first
        assertTrue(shown(confirm).contains("￥30.00"));
        // Row 0 is the two-product shop and row 1 is the other shop. Postage is 10 + 20 = 30, and
        // each shop's coupon cancels its postage, so the total stays 985.
        assertTrue(shown(confirm).contains("￥985.00"));//486 + 10 - 10 and 499 + 20 - 20
        row(confirm, 1).findViewById(R.id.rl_dispatchType).performClick();
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals("平邮￥8.00", ways.getAdapter().getItem(1));
        // Picking item 1 swaps EMS at 20 for 8: 985 − 20 + 8 = 973.
        ways.performItemClick(null, 1, 1);
        assertTrue(shown(confirm).contains("￥973.00"));

        Intent pay = submit(confirm);
        assertEquals("973.00", pay.getStringExtra("payNumber"));
        List<JsonObject> orders = new ArrayList<>();
        // One trade covers every shop, so this test's orders are exactly those carrying the
        // TradeID passed to the payment screen, one order per shop.
        server.orders.values().stream().filter(o -> o.has("TradeID") && pay.getStringExtra("TradeID").equals(o.get("TradeID").getAsString())).forEach(orders::add);
        assertEquals(2, orders.size());
        // Sorts by ShopID to give a fixed order, in which index 0 is the two-product order.
        orders.sort((a, b) -> a.get("ShopID").getAsString().compareTo(b.get("ShopID").getAsString()));
        assertEquals(10.0, orders.get(0).get("DispatchPrice").getAsDouble(), 0);
        assertEquals("V-CX-10", orders.get(0).get("VoucherGuid").getAsString());
        assertEquals(2, orders.get(0).getAsJsonArray("ProductList_2").size());
        // 398 + 88 + 10 − 10 = 486.
        assertEquals(486.0, orders.get(0).get("ShouldPayPrice").getAsDouble(), 0);
        assertEquals(8.0, orders.get(1).get("DispatchPrice").getAsDouble(), 0);
        assertEquals("V-TYRE-20", orders.get(1).get("VoucherGuid").getAsString());
        assertEquals(487.0, orders.get(1).get("ShouldPayPrice").getAsDouble(), 0);//499 + 8 - 20
        assertEquals("米其林浩悦轮胎 205/55R16", orders.get(1).getAsJsonArray("ProductList_2").get(0).getAsJsonObject().get("ProductName").getAsString());
        assertTrue(!ShoppingCartActivityTest.cartJson().contains("ProductGuid"));//the ordered lines have left the cart

        // The trade is paid whole: refused while the balance (100) is short of it, then both orders at once.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Waits until both payment options have loaded before paying.
        waitFor(() -> ((RadioGroup) payment.findViewById(R.id.rg_payment)).getChildCount() == 2);
        PaymentActivityTest.payByBalance(payment, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The 973 trade exceeds the balance, so both orders still have status 0.
        assertEquals(0, orders.get(0).get("PaymentStatus").getAsInt() + orders.get(1).get("PaymentStatus").getAsInt());
        server.account("13800000000").addProperty("AdvancePayment", 1000.0);
        PaymentActivityTest.payByBalance(payment, "123456");
        waitFor(payment::isFinishing);
        assertEquals(2, orders.get(0).get("PaymentStatus").getAsInt() + orders.get(1).get("PaymentStatus").getAsInt());
        // After the balance is raised, paying leaves 1000 − 973 = 27.
        assertEquals(27.0, server.account("13800000000").get("AdvancePayment").getAsDouble(), 0.001);
    }

    @Test
    public void anotherAddressRebuildsTheCartShopsEachWithItsOwnCoupon() throws Exception {
        ConfirmOrderActivity confirm = checkOutTheCart();
        assertEquals("￥985.00", confirm.tvTotal.getText().toString());//486 + 10 - 10 and 499 + 20 - 20
        confirm.findViewById(R.id.rl_address).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        // Keeps the current adapter so the wait below can detect when the list is rebuilt for the
        // new address.
        ListAdapter before = confirm.listView.getAdapter();
        // Result code 3 carries name, mobile, address and area codes, as the address list returns
        // a picked address.
        shadowOf(confirm).receiveResult(pick, 3, new Intent().putExtra("name", "李娜").putExtra("mobile", "13900000000")
                .putExtra("address", "广东省,广州市,天河区,体育西路1号").putExtra("addresscode", "440000,440100,440106"));
        waitFor(() -> confirm.listView.getAdapter() != before);
        // The rebuilt shops each take their own coupon again, so the total is unchanged.
        assertEquals("￥985.00", confirm.tvTotal.getText().toString());
    }

    @Test
    public void theDefaultAddressShowsUntilAnotherIsPicked() throws Exception {
        ConfirmOrderActivity confirm = buyNow(line("p1003", "博世雨刮器 对装", 88, 1, "cxshop", "车享旗舰店"));
        assertTrue(shown(confirm).contains("收货人：张伟"));
        assertTrue(shown(confirm).contains("广东省,深圳市,南山区,科技园南路88号"));

        confirm.findViewById(R.id.rl_address).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddressManagementActivity.class.getName(), pick.getComponent().getClassName());
        ListAdapter before = confirm.listView.getAdapter();
        shadowOf(confirm).receiveResult(pick, 3, new Intent().putExtra("name", "李娜").putExtra("mobile", "13900000000")
                .putExtra("address", "广东省,广州市,天河区,体育西路1号").putExtra("addresscode", "440000,440100,440106"));
        waitFor(() -> confirm.listView.getAdapter() != before);
        assertTrue(shown(confirm).contains("收货人：李娜"));
        JsonObject order = server.orders.get(submit(confirm).getStringExtra("OrderNumber"));
        assertEquals("李娜", order.get("Name").getAsString());
        assertEquals("13900000000", order.get("Mobile").getAsString());
        assertEquals("广东省,广州市,天河区,体育西路1号", order.get("Address").getAsString());

        // Result code 4 with no data is how an emptied address list is reported; the screen then
        // shows its no-address panel and refuses to submit.
        shadowOf(confirm).receiveResult(pick, 4, null);//the list was emptied
        assertTrue(confirm.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.tv_commit).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderWithNoUsableCouponGoesThroughWithoutOne() throws Exception {
        // This shop's line has no usable coupon and ships free, so the order pays only the 25 and
        // records coupon "0".
        ConfirmOrderActivity confirm = buyNow(line("p1005", "精致洗车 单次", 25, 1, "s3003", "洁车坊"));
        List<String> shown = shown(confirm);
        assertTrue(shown.contains("暂无可用优惠券"));
        assertTrue(shown.contains("包邮"));
        JsonObject order = server.orders.get(submit(confirm).getStringExtra("OrderNumber"));
        assertEquals(25.0, order.get("ShouldPayPrice").getAsDouble(), 0);
        assertEquals("0", order.get("VoucherGuid").getAsString());
    }
}
