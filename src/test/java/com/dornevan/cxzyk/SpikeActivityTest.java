/*
 * Robolectric tests of the flash-sale screen for two members. For one who may still buy, the
 * button opens the product page; for one who already ordered the item, the button shows a bought
 * state and starts nothing. open stores the member in the default preferences before the activity
 * is built, then waits until its list has an adapter.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class SpikeActivityTest extends AppTestBase {

    static SpikeActivity open(String member) throws Exception {
        // commit writes synchronously, so the name is in place before setup runs the activity's
        // creation.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("name", member).commit();
        SpikeActivity spike = Robolectric.buildActivity(SpikeActivity.class).setup().get();
        RecyclerView list = spike.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        return spike;
    }

    @Test
    public void theFlashSaleCountsDownAndOpensItsProduct() throws Exception {
        SpikeActivity spike = open("13900000001");
        List<String> shown = texts(spike.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("距离活动结束", "瓦尔塔蓄电池 60Ah", "￥460.00", "￥560.00", "去抢购")));
        spike.findViewById(R.id.tv_bug).performClick();
        Intent page = shadowOf(spike).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("p1006", page.getStringExtra("guid"));
    }

    @Test
    public void aMemberWhoBoughtItCannotBuyAgain() throws Exception {
        SpikeActivity spike = open("13800000000");//has an order of it
        assertTrue(texts(spike.getWindow().getDecorView()).contains("已抢购"));
        spike.findViewById(R.id.tv_bug).performClick();
        // getNextStartedActivity gives null when no activity was started, which shows the click
        // was ignored.
        assertEquals(null, shadowOf(spike).getNextStartedActivity());
    }
}
