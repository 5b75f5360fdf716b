/*
 * Tests the payment screen, opened with an order the test server creates. It covers the amount
 * shown, the ways to pay, the second way through the WXPayEntryActivity callback, and paying from
 * the balance with a password. open builds the intent as a caller would, with the amount formatted
 * to two places, and waits until both pay options are listed. Orders are JsonObjects held by the
 * server, so PaymentStatus is read from them after each attempt, with 0 for unpaid and 1 for paid.
 * balance reads the account on the server to show money moves only when a payment succeeds.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PaymentActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** The payment screen of the order, as a caller opens it, once the ways to pay are listed. */
    private PaymentActivity open(JsonObject order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("OrderNumber", order.get("OrderNumber").getAsString())
                .putExtra("payNumber", String.format("%.2f", order.get("ShouldPayPrice").getAsDouble()))
                .putExtra("OrderType", "8");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        RadioGroup ways = payment.findViewById(R.id.rg_payment);
        // Two radio buttons means the ways to pay have loaded.
        waitFor(() -> ways.getChildCount() == 2);
        return payment;
    }

    private static double balance() {
        // Read from the server's account, not the screen, so it reflects what was actually
        // charged.
        return server.account("13800000000").get("AdvancePayment").getAsDouble();
    }

    private static void pay(PaymentActivity payment, int way) {
        ((RadioButton) ((RadioGroup) payment.findViewById(R.id.rg_payment)).getChildAt(way)).setChecked(true);
        payment.findViewById(R.id.tv_pay).performClick();
    }

    /** Pays by balance (the first way) with the payment password it asks for. */
    public static void payByBalance(PaymentActivity payment, String password) {
        pay(payment, 0);
        // The latest alert dialog is the password prompt the pay click opened, and its view is the
        // password field.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(password);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theScreenShowsTheAmountAndTheWaysToPay() throws Exception {
        JsonObject order = server.addOrder("13800000000", "8", 30);
        List<String> texts = texts(open(order).getWindow().getDecorView());
        assertTrue(texts.contains("订单号：" + order.get("OrderNumber").getAsString()));
        assertTrue(texts.contains("￥30.00"));
        assertTrue(texts.contains("余额支付"));
        assertTrue(texts.contains("微信支付"));
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        JsonObject order = server.addOrder("13800000000", "8", 30);
        double before = balance();
        PaymentActivity payment = open(order);
        pay(payment, 1);
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent answer = shadowOf(payment).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the callback activity from the started intent runs its result handling; here it
        // reports failure and closes itself.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // The payment screen stays open, so the member can still pay the order another way.
        assertFalse(payment.isFinishing());
        assertEquals(0, order.get("PaymentStatus").getAsInt());
        assertEquals(before, balance(), 0);
    }

    @Test
    public void theBalancePaysOnlyWhenItCoversTheOrder() throws Exception {
        // The price is one more than the balance, for example 101 for a balance of 100, so the
        // balance falls just short.
        JsonObject tooDear = server.addOrder("13800000000", "8", balance() + 1);
        PaymentActivity payment = open(tooDear);
        payByBalance(payment, "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payment.isFinishing());
        assertEquals(0, tooDear.get("PaymentStatus").getAsInt());

        double before = balance();
        JsonObject order = server.addOrder("13800000000", "8", 30);
        PaymentActivity paid = open(order);
        // A wrong password is refused, and the same screen is then used again with the right one.
        payByBalance(paid, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("PaymentStatus").getAsInt());
        payByBalance(paid, "123456");
        waitFor(paid::isFinishing);
        // Result code 1 tells the caller that the order is paid.
        assertEquals(1, shadowOf(paid).getResultCode());
        assertEquals(1, order.get("PaymentStatus").getAsInt());
        // The tolerance absorbs rounding in the double subtraction.
        assertEquals(before - 30, balance(), 0.001);
    }

    @Test
    public void aMemberWithNoPaymentPasswordIsToldToSetOne() throws Exception {
        // Only the name changes; the login flag written by logIn stays true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("name", "wx_5f3a9c").commit();
        // A balance of 100 covers the 30 order, so lack of funds is not why the payment is
        // refused.
        server.account("wx_5f3a9c").addProperty("AdvancePayment", 100.0);
        JsonObject order = server.addOrder("wx_5f3a9c", "8", 30);
        // An empty password is entered, since this account has none set.
        payByBalance(open(order), "");
        waitFor(() -> "请先在设置中设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("PaymentStatus").getAsInt());
        assertEquals(100.0, server.account("wx_5f3a9c").get("AdvancePayment").getAsDouble(), 0);
    }
}
