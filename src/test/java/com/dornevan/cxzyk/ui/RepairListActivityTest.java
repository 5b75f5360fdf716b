/*
 * Tests that a logged-in member's repair list shows only that member's repairs, with the first
 * row's fields in order, and that clicking a row opens its details. details() is a shared helper:
 * it builds the details screen from a started intent, waits for it to load, and returns all of its
 * texts.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class RepairListActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** Repair details opened by the intent, once they have loaded. */
    static List<String> details(Intent intent) throws Exception {
        RepairDetailsActivity details = Robolectric.buildActivity(RepairDetailsActivity.class, intent).setup().get();
        // A filled-in tv_project is the sign that the details have loaded, so the texts are not
        // read while the screen is still empty.
        waitFor(() -> ServiceOrderActivityTest.text(details.getWindow().getDecorView(), R.id.tv_project).length() > 0);
        return texts(details.getWindow().getDecorView());
    }

    @Test
    public void theListShowsTheUsersRepairsAndOneOpensItsDetails() throws Exception {
        RepairListActivity repairs = Robolectric.buildActivity(RepairListActivity.class).setup().get();
        RecyclerView list = repairs.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        List<String> shown = texts(list);
        // The first four texts come from the first row, in the order shop, fault, car and time, so
        // both the row order and the field order are checked.
        assertEquals(Arrays.asList("城西汽修店", "空调不制冷", "大众 朗逸 2016款", "2018-06-16 14:00"), shown.subList(0, 4));
        assertTrue(shown.containsAll(Arrays.asList("城东汽修店", "刹车异响")));
        assertFalse(shown.contains("发动机抖动"));//another member's

        // Child 1 is the second visible row, the 城东 shop's repair whose details are checked below.
        list.getChildAt(1).performClick();
        assertTrue(details(shadowOf(repairs).getNextStartedActivity()).containsAll(Arrays.asList("预约详情", "大众 朗逸 2016款",
                "刹车异响", "2018-06-12 09:30", "张先生", "13800000000", "城东汽修店", "前轮刹车片磨损")));
    }
}
