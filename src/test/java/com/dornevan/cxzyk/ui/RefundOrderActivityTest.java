/*
 * Tests for the refund flow. They borrow the OIL product name and the row and confirm helpers from
 * ServiceOrderActivityTest. The first test shows that a refund request without a reason is refused
 * and adds no row, while one with a reason finishes the screen and appears in the refund list. The
 * second test deletes a refunded order from that list. refunds() builds a new list screen on each
 * call, so every call reloads the list from the server.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.OIL;
import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.confirm;
import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RefundOrderActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    private static View refunds() {
        return Robolectric.buildActivity(RefundOrderActivity.class).setup().get().getWindow().getDecorView();
    }

    @Test
    public void aRefundRequestShowsInTheRefundList() throws Exception {
        // The extras describe the order to refund: its guid, shop, product name, quantity,
        // specification, image and price.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class)
                .putExtra("guid", "o-send").putExtra("shopId", "cxshop").putExtra("shopName", OIL).putExtra("buyNumber", "1")
                .putExtra("specificationName", "4L").putExtra("productImg", "").putExtra("buyPrice", "398.00");
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        apply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入退款原因!", ShadowToast.getTextOfLatestToast());
        // A fresh list has no request row, which shows that the refused submit sent nothing.
        assertNull(row(refunds(), OIL, "买家申请退款"));
        ((EditText) apply.findViewById(R.id.et_cause)).setText("不需要了");
        apply.findViewById(R.id.tv_submit).performClick();
        waitFor(apply::isFinishing);
        // A submitted refund finishes the screen with result code 1.
        assertEquals(1, shadowOf(apply).getResultCode());
        assertNotNull(row(refunds(), OIL, "买家申请退款"));
    }

    @Test
    public void aRefundedOrderIsDeleted() throws Exception {
        View refunds = refunds();
        // Clicking the refunded row's tv_comment asks for deletion, and confirm accepts the
        // dialog.
        row(refunds, OIL, "退款成功").findViewById(R.id.tv_comment).performClick();
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same list view is checked again, so the row must be removed from the live list, not
        // only after a reload.
        assertNull(row(refunds, OIL, "退款成功"));
    }
}
