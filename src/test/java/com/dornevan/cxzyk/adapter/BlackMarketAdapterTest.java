/*
 * Robolectric test of the floor adapter outside any real screen. A bare Activity hosts a ListView,
 * the floors are fetched with HttpClient, and the adapter is set in the success callback. Each
 * floor row lists its goods in a RecyclerView: tapping a good opens its product page, and the more
 * button opens the category screen.
 */
package com.dornevan.cxzyk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.ClassificationActivity;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.FlowPathBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class BlackMarketAdapterTest extends AppTestBase {

    @Test
    public void floorsShowTheirGoodsAndOpenAProductOrTheFloorsCategory() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ListView floors = new ListView(home);
        home.setContentView(floors);
        HttpClient.get(home, "http://www.autoshop.example/Api/Main/App/GetBlackMarketFoor.ashx?sub=all", new CallBack<FlowPathBean>() {
            @Override
            public void onSuccess(FlowPathBean bean) {
                // The adapter is created only in the success callback, so the wait below ends only
                // once the answer has arrived.
                floors.setAdapter(new BlackMarketAdapter(home, bean.getDataTable(), false));
            }
        });
        waitFor(() -> floors.getAdapter() != null);
        assertTrue(texts(floors).containsAll(Arrays.asList("机油", "轮胎", "汽车配件", "博世雨刮器 对装", "￥88.00", "瓦尔塔蓄电池 60Ah")));

        // Row 1 is the tyres floor, and its first good is p1002.
        View tyres = floors.getChildAt(1);
        ((RecyclerView) tyres.findViewById(R.id.recyclerView_classification)).getChildAt(0).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1002", product.getStringExtra("guid"));

        tyres.findViewById(R.id.ig_more).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), category.getComponent().getClassName());
        // The category screen is opened with tag 1 for this floor, which is the second row.
        assertEquals(1, category.getIntExtra("tag", 0));
    }
}
