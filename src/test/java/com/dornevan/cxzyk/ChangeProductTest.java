/*
 * Robolectric test of the product-swap screen. It opens ChangeProduct for index 1, id 16 and guid
 * m201, waits for the list adapter, and expects one alternative. It then taps that row and checks
 * that the result intent returns the index, the product list, and a position pointing at product
 * m202.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeProductTest extends AppTestBase {

    @Test
    public void listsTheItemsOtherProductsAndAnswersThePickedOne() throws Exception {
        Intent intent = new Intent().putExtra("index", 1).putExtra("id", "16").putExtra("guid", "m201");
        ChangeProduct change = Robolectric.buildActivity(ChangeProduct.class, intent).setup().get();
        ListView list = change.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list).contains("博世机油滤清器"));

        list.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(change).getResultCode());
        Intent answer = shadowOf(change).getResultIntent();
        assertEquals(1, answer.getIntExtra("index", -1));
        ArrayList<HashMap<String, String>> products = (ArrayList<HashMap<String, String>>) answer.getSerializableExtra("dataList");
        assertEquals("m202", products.get(answer.getIntExtra("position", -1)).get("ProductGuid"));
        // List entries are string maps, so the stock is compared as the text 3.
        assertEquals("3", products.get(0).get("RepertoryCount"));
    }
}
