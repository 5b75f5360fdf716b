/*
 * Checks that an address picked on the maintenance order screen replaces the default one, both on
 * screen and in the order the server stores. The order screen is built from the intent
 * MaintainDetailTest.buy returns after choosing two spec values. The address list's reply is
 * simulated as result code 3 with name, mobile, address and addresscode extras.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dornevan.cxzyk.ui.AddressManagementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MainTainOrderTest extends AppTestBase {

    @Test
    public void anAddressPickedOnTheOrderIsTaken() throws Exception {
        Intent intent = MaintainDetailTest.buy(MaintainDetailTest.open(), "5W-40", "大众朗逸");
        MainTainOrder order = Robolectric.buildActivity(MainTainOrder.class, intent).setup().get();
        waitFor(() -> texts(order.getWindow().getDecorView()).contains("张伟"));
        order.findViewById(R.id.rl_address).performClick();
        Intent pick = MaintainDetailTest.next(order);
        assertEquals(AddressManagementActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(order).receiveResult(pick, 3, new Intent().putExtra("name", "李娜").putExtra("mobile", "13900000000")
                .putExtra("address", "广东省,广州市,天河区,体育西路1号").putExtra("addresscode", "440000,440100,440106"));
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("李娜", "13900000000", "广东省,广州市,天河区,体育西路1号")));

        // Committing starts the next screen with the order number, which keys the stored order
        // read back by placed.
        order.findViewById(R.id.commit).performClick();
        JsonObject placed = MaintainDetailTest.placed(MaintainDetailTest.next(order).getStringExtra("OrderNumber"));
        assertEquals("李娜", placed.get("Name").getAsString());
        assertEquals("广东省,广州市,天河区,体育西路1号", placed.get("Address").getAsString());
    }
}
