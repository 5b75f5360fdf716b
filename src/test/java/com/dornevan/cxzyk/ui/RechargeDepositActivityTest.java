/*
 * Tests for the recharge screen. The first test picks a preset offer, which fills the amount.
 * Recharging then opens the payment screen without changing the balance, and paying by balance
 * credits the amount plus its gift, as shown in the wallet and the balance details. The second
 * test checks the records link, the agreement link and a recharge with no amount. open() logs in
 * member 13800000000 and returns only after the offers have loaded, and balance() reads that
 * member's AdvancePayment straight from the test server's stored account.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class RechargeDepositActivityTest extends AppTestBase {

    private static RechargeDepositActivity open() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        RechargeDepositActivity deposit = Robolectric.buildActivity(RechargeDepositActivity.class).setup().get();
        // The grid gets its adapter only after the offers arrive, so the helper returns once the
        // screen is ready to click.
        waitFor(() -> deposit.gridView.getAdapter() != null);
        return deposit;
    }

    private static double balance() {
        return server.account("13800000000").get("AdvancePayment").getAsDouble();
    }

    @Test
    public void aPickedOfferIsCreditedWithItsGiftWhenPaidAndListedInTheWallet() throws Exception {
        RechargeDepositActivity deposit = open();
        assertTrue(texts(deposit.getWindow().getDecorView()).contains("充500元送50元，共得550元"));
        // Setting the balance to 600 lets the 500 payment be made from balance. Afterwards the
        // total is 600 - 500 + 500 + 50 = 650.
        server.account("13800000000").addProperty("AdvancePayment", 600.0);
        // Position 1 is the 500 offer, and clicking it must copy its amount into etMoney.
        deposit.gridView.performItemClick(null, 1, 1);
        assertEquals("500", deposit.etMoney.getText().toString());
        deposit.findViewById(R.id.tv_recharge).performClick();
        // The payment screen starts only after the recharge order is created asynchronously.
        waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(deposit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The amount is passed on formatted with two decimals.
        assertEquals("500.00", pay.getStringExtra("payNumber"));
        assertFalse(deposit.dialog.isShowing());
        assertEquals(600.0, balance(), 0);//not before it is paid

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The two payment choices appear after loading; payByBalance needs them before it can pay.
        waitFor(() -> ((RadioGroup) payment.findViewById(R.id.rg_payment)).getChildCount() == 2);
        PaymentActivityTest.payByBalance(payment, "123456");
        waitFor(payment::isFinishing);
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The wallet total 650.00 splits into recharged money 600.00 and gift money 50.00.
        waitFor(() -> "650.00".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("600.00", ((TextView) wallet.findViewById(R.id.tv_recharge_money)).getText().toString());
        assertEquals("50.00", ((TextView) wallet.findViewById(R.id.tv_give_money)).getText().toString());
        BalanceDetailsActivity details = Robolectric.buildActivity(BalanceDetailsActivity.class).setup().get();
        // The details must list the balance payment as -500.00, and the recharge +500.00 with its
        // gift +50.00.
        waitFor(() -> texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("-500.00", "余额支付", "+500.00", "+50.00", "赠送金额")));
    }

    @Test
    public void theRecordsAndTheAgreementOpenAndNoAmountIsRefused() throws Exception {
        RechargeDepositActivity deposit = open();
        deposit.tvDetailed.performClick();
        assertEquals(RechargeRecordActivity.class.getName(), shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();//the click debouncer
        deposit.findViewById(R.id.tv_recharge_protocol).performClick();
        Intent agreement = shadowOf(deposit).getNextStartedActivity();
        assertEquals(UserAgreement.class.getName(), agreement.getComponent().getClassName());
        // The agreement is opened with the boolean extra tag set to true.
        assertTrue(agreement.getBooleanExtra("tag", false));
        shadowOf(Looper.getMainLooper()).idle();
        deposit.findViewById(R.id.tv_recharge).performClick();
        // With the amount field left empty, the recharge is refused with this toast.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }
}
