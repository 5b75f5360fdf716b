/*
 * Robolectric tests of the zone details screen in its two uses. A theme is given by Guid, title
 * and image extras; a floor is given by title and position. open points any bare intent at the
 * screen, and each test waits for the list's adapter before counting goods. The floor case sets
 * the city first because the city decides which goods are listed.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class ZoneDetailsActivityTest extends AppTestBase {

    private static ZoneDetailsActivity open(Intent intent) {
        // setClass fills in the component, so callers can pass an intent that holds only extras.
        return Robolectric.buildActivity(ZoneDetailsActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ZoneDetailsActivity.class)).setup().get();
    }

    @Test
    public void aThemeShowsItsGoodsAndOpensOne() throws Exception {
        ZoneDetailsActivity theme = open(new Intent().putExtra("Guid", "t001").putExtra("ThemeTitle", "春季保养专区").putExtra("ThemeImage", "ImgUpload/theme/spring.jpg"));
        waitFor(() -> theme.recyclerView.getAdapter() != null);
        List<String> texts = texts(theme.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("春季保养专区", "美孚1号全合成机油 5W-30 4L", "￥398.00", "空调滤清器 活性炭", "博世雨刮器 对装")));
        assertEquals(3, theme.recyclerView.getAdapter().getItemCount());
        // Row 1 is the second good, whose guid p1004 travels to the product page.
        theme.recyclerView.getChildAt(1).performClick();
        Intent product = shadowOf(theme).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1004", product.getStringExtra("guid"));
    }

    @Test
    public void aFloorShowsAllItsGoods() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("cityName", "wuhan").commit();//the air filter is sold in Wuhan alone
        // Position 2 picks this floor; the count of three below includes the good limited to the
        // city set above.
        ZoneDetailsActivity floor = open(new Intent().putExtra("title", "汽车配件").putExtra("position", 2));
        waitFor(() -> floor.recyclerView.getAdapter() != null);
        assertTrue(texts(floor.getWindow().getDecorView()).containsAll(Arrays.asList("汽车配件", "博世雨刮器 对装", "空调滤清器 活性炭", "瓦尔塔蓄电池 60Ah")));
        assertEquals(3, floor.recyclerView.getAdapter().getItemCount());
    }
}
