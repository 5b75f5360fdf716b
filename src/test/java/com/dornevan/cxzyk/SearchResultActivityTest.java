/*
 * Tests the search results screen by keyword and by category code. Every load shows a dialog, so
 * open and tap wait until the latest dialog is no longer showing before results are read. names
 * takes the first text of each laid-out row as the product name. The category test covers the
 * default, ascending and descending price orders and an empty second page.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResultActivityTest extends AppTestBase {

    static SearchResultActivity open(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return search;
    }

    /** The names of the found goods, in the order shown. */
    static List<String> names(SearchResultActivity search) {
        RecyclerView list = search.findViewById(R.id.swipe_target);
        texts(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows must put the product name first in view order, or the wrong text is taken.
            names.add(texts(list.getChildAt(i)).get(0));
        }
        return names;
    }

    /** Taps a view and waits for the goods to come back. */
    static void tap(SearchResultActivity search, int id) throws Exception {
        search.findViewById(id).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aKeywordFindsTheProductWhichOpensItsPage() throws Exception {
        // An empty search with searchTag set lists all nine goods before the keyword narrows them
        // to one.
        SearchResultActivity search = open(new Intent().putExtra("search", "").putExtra("searchTag", true));
        assertEquals(9, names(search).size());
        ((EditText) search.findViewById(R.id.et_search)).setText("机油");
        search.findViewById(R.id.tv_search).performClick();
        // The list is polled until it shrinks to one row, as the search answers after the click
        // returns.
        waitFor(() -> names(search).size() == 1);
        assertEquals("美孚1号全合成机油 5W-30 4L", names(search).get(0));
        assertTrue(texts(search.findViewById(R.id.swipe_target)).contains("￥398.00"));
        ((RecyclerView) search.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("p1001", page.getStringExtra("guid"));
        assertEquals("S1001", page.getStringExtra("ProductSign"));
    }

    @Test
    public void aCategoryIsSortedByPriceBothWaysAndPagedWithoutRepeats() throws Exception {
        SearchResultActivity search = open(new Intent().putExtra("code", "003"));
        assertEquals(Arrays.asList("博世雨刮器 对装", "空调滤清器 活性炭", "瓦尔塔蓄电池 60Ah"), names(search));
        tap(search, R.id.tv_price);
        // The first price tap sorts ascending, putting the filter first and the battery last, and
        // the second reverses it, so repeated taps toggle the direction.
        assertEquals(Arrays.asList("空调滤清器 活性炭", "博世雨刮器 对装", "瓦尔塔蓄电池 60Ah"), names(search));
        tap(search, R.id.tv_price);
        assertEquals(Arrays.asList("瓦尔塔蓄电池 60Ah", "博世雨刮器 对装", "空调滤清器 活性炭"), names(search));
        // The dialog is shown here so the wait below tracks this load rather than the earlier,
        // already closed one.
        search.showLoadDialog();
        search.onLoadMore();//a second page is empty
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        search.findViewById(R.id.tv_switch).performClick();
        // Three goods with the dearest still first after switching the layout mean the empty page
        // added no repeats and kept the order.
        assertEquals(3, names(search).size());
        assertEquals("瓦尔塔蓄电池 60Ah", names(search).get(0));
    }
}
