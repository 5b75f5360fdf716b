package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class RechargeDepositActivityTest extends AppTestBase {

    private static RechargeDepositActivity open() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        RechargeDepositActivity deposit = Robolectric.buildActivity(RechargeDepositActivity.class).setup().get();
        waitFor(() -> deposit.gridView.getAdapter() != null);
        return deposit;
    }

    private static double balance() throws Exception {
        Method account = StubServer.class.getDeclaredMethod("account", String.class);
        account.setAccessible(true);
        return ((JsonObject) account.invoke(server, "13800000000")).get("AdvancePayment").getAsDouble();
    }

    @Test
    public void aPickedOfferIsRechargedThroughPaymentAndTheBalanceDoesNotRise() throws Exception {
        RechargeDepositActivity deposit = open();
        assertTrue(texts(deposit.getWindow().getDecorView()).contains("充500元送50元，共得550元"));
        double before = balance();
        deposit.gridView.performItemClick(null, 1, 1);
        assertEquals("500", deposit.etMoney.getText().toString());
        deposit.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> shadowOf(deposit).peekNextStartedActivity() != null);
        Intent payment = shadowOf(deposit).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("500.00", payment.getStringExtra("payNumber"));
        assertFalse(payment.getStringExtra("OrderNumber").isEmpty());
        assertFalse(deposit.dialog.isShowing());
        assertEquals(before, balance(), 0);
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
        assertTrue(agreement.getBooleanExtra("tag", false));
        shadowOf(Looper.getMainLooper()).idle();
        deposit.findViewById(R.id.tv_recharge).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }
}
