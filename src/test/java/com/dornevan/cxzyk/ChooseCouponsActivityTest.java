/*
 * Tests the coupon picker as the order screen opens it. open sends the coupons already held by the
 * cart's shops, a query for one shop and amount, and that shop's current coupon. It waits for rows
 * and lays the list out so rows can be read and clicked. The test picks a coupon for one shop and
 * checks the answer. It then reopens the picker for another shop and checks that a coupon chosen
 * elsewhere is left out.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseCouponsActivityTest extends AppTestBase {

    /** The coupon list as the order screen opens it for the cart's shop at position, holding voucherGuid. */
    private static ChooseCouponsActivity open(String shopId, double money, int position, String voucherGuid, String... used) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCouponsActivity.class)
                .putStringArrayListExtra("couponGuid", new ArrayList<>(Arrays.asList(used)))
                .putExtra("params", "http://www.mall.example//Api/Main/Voucher.ashx?Handle=UseVoucherList&shopmid=" + shopId
                        + "&mid=13800000000&money=" + money + "&guids=p1001")
                .putExtra("bugTag", false).putExtra("VoucherGuid", voucherGuid).putExtra("position", position);
        ChooseCouponsActivity coupons = Robolectric.buildActivity(ChooseCouponsActivity.class, intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measures and lays out the list at phone size so getChildAt returns bound rows that can
        // be read and clicked.
        texts(list);
        return coupons;
    }

    @Test
    public void aCartShopPicksAmongTheCouponsNoOtherShopHolds() throws Exception {
        // The shop at position 1 currently holds V-TYRE-20 and another shop holds V-CX-10, and
        // exactly two coupons are expected to remain.
        ChooseCouponsActivity tyres = open("s2002", 499, 1, "V-TYRE-20", "V-CX-10", "V-TYRE-20");
        RecyclerView list = tyres.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("5", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(1, shadowOf(tyres).getResultCode());
        Intent answer = shadowOf(tyres).getResultIntent();
        assertEquals("V-TYRE-20", answer.getStringExtra("beforeVoucherGuid"));
        assertEquals("V-SYS-5", answer.getStringExtra("VoucherGuid"));
        assertEquals("5", answer.getStringExtra("VoucherMoney"));
        assertEquals(1, answer.getIntExtra("position", -1));

        ChooseCouponsActivity other = open("cxshop", 486, 0, "V-CX-10", "V-CX-10", "V-SYS-5");
        assertEquals(1, ((RecyclerView) other.findViewById(R.id.recyclerView)).getAdapter().getItemCount());//the platform coupon is taken
    }
}
