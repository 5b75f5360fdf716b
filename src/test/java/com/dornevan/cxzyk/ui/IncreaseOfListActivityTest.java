/*
 * Robolectric tests for the list of added-on orders. A member is logged in before each test. row
 * waits for the list and finds a row by its service name; openAsked also waits for the dialog
 * about an unpaid order. The tests open what a paid row points to, pay the asked order through the
 * real payment screen, and cancel it. The asked order's service name is read from the dialog and
 * then looked up in the matching list.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IncreaseOfListActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** Once the list has loaded: the row of the service, or null. */
    static View row(IncreaseOfListActivity increase, String service) throws Exception {
        // The adapter may be empty until the reply arrives, so the search waits for at least one
        // item. Only rows that are laid out as children are searched, so a row outside them also
        // gives null.
        RecyclerView list = increase.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (service.equals(text(list.getChildAt(i), R.id.tv_project))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen, once it asks to pay or cancel an unpaid order and lists the paid ones. */
    static IncreaseOfListActivity openAsked() throws Exception {
        IncreaseOfListActivity increase = Robolectric.buildActivity(IncreaseOfListActivity.class).setup().get();
        // The dialog shown while this screen loads is the one asking to pay or cancel the unpaid
        // order.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Called only so that it waits for the paid list. Its row is not used.
        row(increase, "四轮定位");//the paid list has loaded
        return increase;
    }

    @Test
    public void aPaidOrderOpensWhatItWasAddedTo() throws Exception {
        IncreaseOfListActivity increase = Robolectric.buildActivity(IncreaseOfListActivity.class).setup().get();
        row(increase, "四轮定位").performClick();
        // The four-wheel alignment row opens a repair details intent, whose details text must
        // include "刹车异响".
        assertTrue(RepairListActivityTest.details(shadowOf(increase).getNextStartedActivity()).contains("刹车异响"));
        row(increase, "漆面镀晶").performClick();
        Intent order = shadowOf(increase).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // A paid coating row opens order details with its order number.
        assertEquals("201806010001", order.getStringExtra("orderNumber"));
    }

    @Test
    public void theAskedOrderIsPaidAndThenListedAsPaid() throws Exception {
        IncreaseOfListActivity increase = openAsked();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The service is read from the dialog before paying, so the same name can be found in the
        // list afterwards.
        String service = text(ask.getWindow().getDecorView(), R.id.tv_project);
        ask.findViewById(R.id.tv_pay).performClick();
        // The payment screen is started for a result. That is why the payment's own result code is
        // passed back through receiveResult below.
        Intent pay = shadowOf(increase).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        waitFor(() -> ((RadioGroup) payment.findViewById(R.id.rg_payment)).getChildCount() > 0);
        PaymentActivityTest.payByBalance(payment, "123456");
        waitFor(payment::isFinishing);
        shadowOf(increase).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        // Once a paid result arrives, the dialog is closed and the order is listed among the paid
        // ones.
        assertFalse(ask.isShowing());
        assertNotNull(row(increase, service));
    }

    @Test
    public void theAskedOrderIsCancelledAndThenListedAsNotPaid() throws Exception {
        IncreaseOfListActivity increase = openAsked();
        Dialog ask = ShadowDialog.getLatestDialog();
        String service = text(ask.getWindow().getDecorView(), R.id.tv_project);
        ask.findViewById(R.id.tv_cancel).performClick();
        // The toast appears only once the cancel request has come back. Switching lists before
        // that could show the old state.
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // tv_no_pay switches to the unpaid list, which is where the cancelled order is looked for.
        increase.findViewById(R.id.tv_no_pay).performClick();
        assertNotNull(row(increase, service));
    }
}
