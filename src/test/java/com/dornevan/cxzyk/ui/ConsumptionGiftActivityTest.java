/*
 * Checks the voucher tabs of the consumption gift screen. page finds the fragment whose type
 * argument matches and waits until either its list has an adapter or its empty view is visible. It
 * throws an AssertionError naming the type if no fragment matches. open logs the member in through
 * the default preferences and builds a new activity. The test checks the texts and counts of the
 * unused, used and expired vouchers, and checks that a member without vouchers sees the empty
 * view.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ConsumptionGiftActivityTest extends AppTestBase {

    /** The vouchers page of the type (1 unused, 2 used, 3 expired) once its list has come. */
    private static View page(ConsumptionGiftActivity gifts, int type) throws Exception {
        for (Fragment fragment : gifts.getSupportFragmentManager().getFragments()) {
            // getInt returns 0 when the key is missing, and 0 never matches types 1 to 3.
            if (fragment.getArguments().getInt("type") == type) {
                View page = fragment.getView();
                // Waiting for either the list or the empty view means a member without vouchers
                // does not make the wait hang.
                waitFor(() -> ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter() != null
                        || page.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE);
                return page;
            }
        }
        throw new AssertionError(type);
    }

    private static ConsumptionGiftActivity open(String member) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        return Robolectric.buildActivity(ConsumptionGiftActivity.class).setup().get();
    }

    @Test
    public void theVouchersShowByState() throws Exception {
        ConsumptionGiftActivity gifts = open("13800000000");
        List<String> unused = texts(page(gifts, 1));
        assertTrue(unused.toString(), unused.containsAll(Arrays.asList("50", "有效期至2030-12-31", "20", "有效期至2030-06-30")));
        // Exactly two unused vouchers are shown.
        assertEquals(2, ((RecyclerView) page(gifts, 1).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View used = page(gifts, 2);
        assertTrue(texts(used).contains("30"));
        // The used tab shows its state image on the voucher.
        assertEquals(View.VISIBLE, used.findViewById(R.id.ig_states).getVisibility());
        View expired = page(gifts, 3);
        assertTrue(texts(expired).containsAll(Arrays.asList("100", "有效期至2023-12-31")));
        assertEquals(1, ((RecyclerView) expired.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // The preferences are rewritten before the second activity is built, so it loads for the
        // member who has no vouchers.
        assertEquals(View.VISIBLE, page(open("13900000001"), 1).findViewById(R.id.ll_no_order).getVisibility());
    }
}
