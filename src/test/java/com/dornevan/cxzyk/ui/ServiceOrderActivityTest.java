/*
 * Tests the my-orders screen, a ViewPager of order-state tabs, against seeded orders on the stub
 * server. Helpers open the screen at a tab, find the view of the tab now shown, and look up an
 * order row by its first product and its state text. Each test then acts on a row (pay, cancel,
 * confirm receipt, refund) and switches tabs to check where the order went. row returns the first
 * match, so a product constant should name one order per tab and state.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceOrderActivityTest extends AppTestBase {

    /**
     * Product names of the seed orders; each is matched against the first goods line of a row.
     */
    static final String OIL = "美孚1号全合成机油 5W-30 4L", TYRES = "米其林浩悦轮胎 205/55R16", WIPERS = "博世雨刮器 对装",
            FILTER = "空调滤清器 活性炭", WASH = "精致洗车 单次", BATTERY = "瓦尔塔蓄电池 60Ah";

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** My orders at the tab of a type, as the personal centre opens them. */
    static ServiceOrderActivity open(int type) {
        // The type extra picks the starting tab; in these tests 1 is unpaid, 2 to send, 3 to
        // complete, 4 finished, and 0 lists every order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ServiceOrderActivity.class, intent).setup().get();
    }

    /** The shown tab's list. */
    static View tab(ServiceOrderActivity orders) {
        int shown = ((ViewPager) orders.findViewById(R.id.my_viewpager)).getCurrentItem();
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so the
        // shown page's fragment is found without the adapter; a page not yet created gives a
        // NullPointerException here.
        return orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_viewpager + ":" + shown).getView();
    }

    /** Once the list under root has loaded: the row of the order of the product in the state, or null. */
    static View row(View root, String product, String state) throws Exception {
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // The wait also ends when the empty-list view shows, so a tab with no orders does not hang
        // the wait.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || root.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE);
        texts(root);
        // Only laid-out children are scanned, so an order outside the laid-out rows is not found;
        // with an empty adapter the loop does not run.
        for (int i = 0; list.getAdapter().getItemCount() > 0 && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            RecyclerView goods = row.findViewById(R.id.recyclerView);
            // An order is known by its first goods line only, read from the row's nested list.
            if (product.equals(text(goods.getChildAt(0), R.id.tv_goods_name)) && state.equals(text(row, R.id.tv_state))) {
                return row;
            }
        }
        // null means no laid-out row matches; the tests use it to show an order has left a tab.
        return null;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the action just taken raised a dialog, since it presses the positive button of the
     * latest one.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theUnpaidTabListsTheUnpaidOrdersAndPaysThem() throws Exception {
        ServiceOrderActivity orders = open(1);
        View row = row(tab(orders), FILTER, "待付款");
        assertEquals("￥45.00", text(row, R.id.tv_all_money));
        assertEquals("取消订单", text(row, R.id.tv_cancel));
        row.findViewById(R.id.tv_comment).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        // Worked: the unpaid FILTER row shows ￥45.00, and the pay intent carries "45.00" without
        // the currency sign, together with the order number.
        assertEquals("201806070002", pay.getStringExtra("OrderNumber"));
        assertEquals("45.00", pay.getStringExtra("payNumber"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        waitFor(() -> ((RadioGroup) payment.findViewById(R.id.rg_payment)).getChildCount() > 0);
        PaymentActivityTest.payByBalance(payment, "123456");
        // The payment screen finishing is the sign that the balance payment went through.
        waitFor(payment::isFinishing);
        ((ViewPager) orders.findViewById(R.id.my_viewpager)).setCurrentItem(2);
        // After payment, the same order is on tab 2, to be sent, with a refund request as its
        // action.
        assertEquals("申请退款", text(row(tab(orders), FILTER, "待发货"), R.id.tv_comment));
    }

    @Test
    public void aCancelledOrderLeavesTheUnpaidTab() throws Exception {
        ServiceOrderActivity orders = open(1);
        // A missing row makes this line fail with NullPointerException rather than an assertion
        // message.
        row(tab(orders), WIPERS, "待付款").findViewById(R.id.tv_cancel).performClick();
        confirm();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Re-reads the unpaid tab after the success toast and expects no matching row.
        assertNull(row(tab(orders), WIPERS, "待付款"));
        ((ViewPager) orders.findViewById(R.id.my_viewpager)).setCurrentItem(0);
        // The all-orders tab still lists the order, now in the buyer-cancelled state, with delete
        // as its action.
        assertEquals("删除", text(row(tab(orders), WIPERS, "买家取消订单"), R.id.tv_comment));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReview() throws Exception {
        ServiceOrderActivity orders = open(3);
        // On the to-complete tab the action button confirms receipt once the dialog is accepted.
        row(tab(orders), TYRES, "待完成").findViewById(R.id.tv_comment).performClick();
        confirm();
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row(tab(orders), TYRES, "待完成"));
        ((ViewPager) orders.findViewById(R.id.my_viewpager)).setCurrentItem(4);
        // The confirmed order shows on tab 4 as a finished trade whose action asks for an
        // evaluation.
        assertEquals("去评价", text(row(tab(orders), TYRES, "交易成功"), R.id.tv_comment));
    }

    /** Only a pickup order to complete is refunded in place; an order to send, listed after it, asks on the refund screen. */
    @Test
    public void aRefundIsAskedInPlaceOnlyForAPickupOrder() throws Exception {
        ServiceOrderActivity orders = open(0);
        // The wash row is looked up first and kept, so its button can still be tapped after the
        // other order's refund screen has been started.
        View wash = row(tab(orders), WASH, "待完成");
        row(tab(orders), OIL, "待发货").findViewById(R.id.tv_comment).performClick();
        Intent refund = shadowOf(orders).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen receives the order's guid under the guid extra.
        assertEquals("o-send", refund.getStringExtra("guid"));
        wash.findViewById(R.id.tv_comment).performClick();
        confirm();
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The pickup order keeps its row, now in the refund-requested state, but its bottom action
        // bar is hidden.
        assertEquals(View.GONE, row(tab(orders), WASH, "买家申请退款").findViewById(R.id.rt_bottom).getVisibility());
    }

    /** Tabs tapped back and forth before their lists answer: a list shows its newest load only, not both loads' orders. */
    @Test
    public void aTabShownAgainBeforeItsListArrivesListsEachOrderOnce() throws Exception {
        ServiceOrderActivity orders = open(1);
        // Lets the unpaid tab's own load finish first, so the only loads in flight below are the
        // ones the tab switches start.
        waitForAnswers();
        ViewPager pager = orders.findViewById(R.id.my_viewpager);
        // Switching 0, 1, 0 shows tab 0 a second time before its first list has answered.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        waitForAnswers();
        RecyclerView all = tab(orders).findViewById(R.id.swipe_target);
        // Worked: eleven seed orders at ten per page give 10 rows; if both loads of tab 0 were
        // appended, there would be 20.
        assertEquals("the first page of ten of the eleven seed orders", 10, all.getAdapter().getItemCount());
    }
}
