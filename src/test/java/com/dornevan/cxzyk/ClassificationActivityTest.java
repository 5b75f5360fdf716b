/*
 * Tests the category browser. One test clicks a top category in the left list, then a level-three
 * entry inside a row's grid on the right, and checks that a search is started with that entry's
 * code. The other opens the screen from a home floor title, from a known code, and from an unknown
 * code, and waits for the right list to show the expected children.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ClassificationActivityTest extends AppTestBase {

    private static ClassificationActivity open(Intent intent) {
        return Robolectric.buildActivity(ClassificationActivity.class, intent).setup().get();
    }

    @Test
    public void browsesToALevelThreeCategoryAndOpensItsProducts() throws Exception {
        ClassificationActivity classify = open(new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class));
        // Waiting until the first category's children show ensures the data has arrived before the
        // left list is read.
        waitFor(() -> texts(classify.getWindow().getDecorView()).contains("全合成机油"));
        assertTrue(texts(classify.lvLeft).containsAll(Arrays.asList("机油", "轮胎", "汽车配件", "美容养护")));
        classify.lvLeft.performItemClick(classify.lvLeft.getChildAt(2), 2, 2);
        waitFor(() -> texts(classify.lvRight).containsAll(Arrays.asList("雨刮", "滤清器", "蓄电池", "空调滤")));

        ViewGroup filters = classify.lvRight.getChildAt(1).findViewById(R.id.gridView);//滤清器: 空调滤
        filters.getChildAt(0).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("003002001", search.getStringExtra("code"));
    }

    @Test
    public void opensTheCategoryOfAHomeFloorOrOfAGiftCode() throws Exception {
        Intent floor = new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class).putExtra("tag", 1).putExtra("Title", "轮胎");
        ClassificationActivity tyres = open(floor);
        waitFor(() -> texts(tyres.lvRight).contains("轿车轮胎"));

        Intent gift = new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class).putExtra("code", "004").putExtra("homeTag", true);
        ClassificationActivity care = open(gift);
        waitFor(() -> texts(care.lvRight).contains("洗车"));

        // A code with no matching category still fills the right list, expected here with the same
        // children as the default screen.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), ClassificationActivity.class).putExtra("code", "009").putExtra("homeTag", true);
        ClassificationActivity first = open(unknown);
        waitFor(() -> texts(first.lvRight).contains("全合成机油"));
    }
}
