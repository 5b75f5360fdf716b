/*
 * Robolectric tests of the list of shops selling the car-wash product, seen from a fixed location
 * stored in the preferences. The list first sorts by distance and re-sorts by praise or sales when
 * a header is tapped, with each sort reloading the rows. shops waits for two rows and then reads
 * their first texts. The second test fires two sorts back to back and checks that only the rows of
 * the later one remain.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreListTest extends AppTestBase {

    /** The shop names of the list, in the order shown, once it holds two rows. */
    static List<String> shops(StoreList list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        texts(rows);
        List<String> names = new ArrayList<>();
        // Each row's first text is taken as its shop name, and rows are read in view order, which
        // is the order shown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(texts(rows.getChildAt(i)).get(0));
        }
        return names;
    }

    /** The shops selling the car wash S1005, seen from next to 洁车坊. */
    private static StoreList open() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Longitude", "120.17").putString("Latitude", "30.25").commit();//next to 洁车坊
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreList.class)
                .putExtra("ProductSign", "S1005").putExtra("keyKeyword", "").putExtra("guid", "p1005");
        return Robolectric.buildActivity(StoreList.class, intent).setup().get();
    }

    @Test
    public void theShopsSellingTheCarWashSortByDistancePraiseAndSales() throws Exception {
        StoreList list = open();
        assertEquals(Arrays.asList("洁车坊", "车享旗舰店"), shops(list));
        list.findViewById(R.id.ll_popularity).performClick();
        assertEquals(Arrays.asList("车享旗舰店", "洁车坊"), shops(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.img2).getVisibility());
        list.findViewById(R.id.ll_sales).performClick();
        assertEquals(Arrays.asList("洁车坊", "车享旗舰店"), shops(list));
        // The distance is checked after the sales sort, showing it stays on the rows whatever the
        // order.
        assertTrue(texts(list.findViewById(R.id.swipe_target)).contains("0.75km"));

        ((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(1).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("cxshop", page.getStringExtra("shopMemLoginID"));
        assertEquals("S1005", page.getStringExtra("ProductSign"));
        // Picking a shop opens the product in that shop and finishes the list.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aSortChosenBeforeTheLastOneCameShowsOnlyItsOwnShops() throws Exception {
        StoreList list = open();
        assertEquals(Arrays.asList("洁车坊", "车享旗舰店"), shops(list));
        list.onClick(list.findViewById(R.id.ll_sales));
        list.onClick(list.llPopularity);//sent before the sales answer is handled
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        waitForAnswers();
        // Exactly two rows show the two answers were not both appended; a count of four would mean
        // the earlier sales answer was kept as well.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("车享旗舰店", "洁车坊"), shops(list));
    }
}
