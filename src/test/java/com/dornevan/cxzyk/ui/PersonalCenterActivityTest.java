/*
 * Tests the personal centre for a logged-in member: the account header with its masked balance,
 * the order counters, the recommended goods and the screen each control opens. open returns only
 * once the recommendations, the review counter and the member's name have all shown, since the
 * tests read all three. next clicks a view, runs pending main-looper work and returns the intent
 * that was started. The last test marks every unread message read on the server, then pauses and
 * resumes the screen to see the unread badge recount.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;

public class PersonalCenterActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // showPassword false makes the balance start masked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).putBoolean("showPassword", false)
                .putString("cityName", "beijing").commit();
    }

    private static PersonalCenterActivity open() throws Exception {
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        waitFor(() -> texts(centre.getWindow().getDecorView()).contains("精致洗车 单次") && centre.tvNotCommentNum.getVisibility() == View.VISIBLE
                && centre.tvName.getText().length() > 0);
        return centre;
    }

    private static Intent next(PersonalCenterActivity centre, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void showsTheAccountTheOrderCountsAndTheRecommendedGoods() throws Exception {
        PersonalCenterActivity centre = open();
        assertEquals("车主小王", centre.tvName.getText().toString());
        assertEquals("*****", centre.tvMoney.getText().toString());
        // Tapping the toggle shows the balance and stores showPassword as true.
        centre.checkMoney.performClick();
        assertEquals("￥100.00", centre.tvMoney.getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(centre).getBoolean("showPassword", false));
        // unpaid 2, to send 2 (one refund refused), to receive 2, to review 1, refunding 1
        assertEquals("2", centre.tvNotPayNum.getText().toString());
        assertEquals("2", centre.tvNotSendNum.getText().toString());
        assertEquals("2", centre.tvNotReceipt.getText().toString());
        assertEquals("1", centre.tvNotCommentNum.getText().toString());
        assertEquals("1", centre.tvRefund.getText().toString());

        View goods = ServiceStationActivityTest.withText(centre.recyclerViewRecommend, "精致洗车 单次");
        // withText returns the text view; climbing until the parent is the RecyclerView yields the
        // whole row.
        while (goods.getParent() != centre.recyclerViewRecommend) {
            goods = (View) goods.getParent();
        }
        Intent details = next(centre, goods);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("p1005", details.getStringExtra("guid"));
    }

    @Test
    public void theOrderCountersTheGridAndSettingsOpenTheirScreens() throws Exception {
        PersonalCenterActivity centre = open();
        int[] counters = {R.id.ll_all, R.id.rl_notPay, R.id.rl_notSend, R.id.rl_notReceipt, R.id.rl_notComment};
        // types pairs with counters by index, so rl_notComment opens ServiceOrderActivity with
        // type 8; -1 is returned when the extra is missing.
        int[] types = {0, 1, 2, 3, 8};
        for (int i = 0; i < counters.length; i++) {
            Intent orders = next(centre, centre.findViewById(counters[i]));
            assertEquals(ServiceOrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(types[i], orders.getIntExtra("type", -1));
        }
        assertEquals(RefundOrderActivity.class.getName(), next(centre, centre.findViewById(R.id.rl_refund)).getComponent().getClassName());

        Class<?>[] grid = {ShoppingCartActivity.class, MyBalanceActivity.class, MyCollectionActivity.class, AddressManagementActivity.class};
        for (int i = 0; i < grid.length; i++) {
            // Grid cells 0 to 3 each open a screen, while cell 4 opens a dialog instead.
            Intent screen = next(centre, centre.recyclerViewProject.getChildAt(i));
            assertEquals(grid[i].getName(), screen.getComponent().getClassName());
        }
        centre.recyclerViewProject.getChildAt(4).performClick();
        assertEquals("联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The dialog's positive button starts an intent that dials the service number.
        assertEquals("tel:4000000000", next(centre, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)).getDataString());

        Intent settings = next(centre, centre.findViewById(R.id.ig_set));
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // Result code 1 from settings is handled by closing the centre.
        shadowOf(centre).receiveResult(settings, 1, null);//logged out
        assertTrue(centre.isFinishing());
    }

    @Test
    public void theUnreadBadgeCountsUnreadMessagesAndGoesOnceAllAreRead() throws Exception {
        ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        PersonalCenterActivity centre = controller.get();
        waitFor(() -> centre.tvAllMessageNumber.getVisibility() == View.VISIBLE);
        assertEquals("3", centre.tvAllMessageNumber.getText().toString());//1 system, 2 member messages unread
        // Each GET marks one of the three unread messages read on the server.
        for (String read : new String[]{"IsReaded?Guid=m-sys-upgrade", "IsReadedForMember?Guid=m-mem-level", "IsReadedForMember?Guid=m-mem-coupon"}) {
            new URL("http://api.shop.example/api/membermessage/" + read).openStream().close();
        }
        // Pausing and resuming makes the screen count unread messages again; a count of zero hides
        // the badge.
        controller.pause().resume();
        waitFor(() -> centre.tvAllMessageNumber.getVisibility() == View.GONE);
    }
}
