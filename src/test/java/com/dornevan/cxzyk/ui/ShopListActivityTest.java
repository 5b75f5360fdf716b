/*
 * Tests the shop list screen for a member placed in Beijing. The first page is sorted nearest
 * first, a load-more completes the city's twelve shops, the rating sort reorders the list, and a
 * tapped row opens the shop home with its id. Another test follows a row into the store home
 * screen. The last test checks that after a sort tap closes a filter popup, the next filter tap
 * opens a new popup that is showing.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.StoreHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ShopListActivityTest extends AppTestBase {

    /** A member in Beijing, at Tian'anmen. */
    @Before
    public void logIn() {
        // These coordinates decide which shop is nearest, and the tests expect the Wangfujing one
        // first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true)
                .putString("city", "北京").putString("cityName", "beijing")
                .putString("Longitude", "116.407526").putString("Latitude", "39.904030").commit();
    }

    /**
     * Counts adapter items, not laid-out rows.
     */
    private static int shown(ShopListActivity shops) {
        return shops.swipeTarget.getAdapter().getItemCount();
    }

    /**
     * Reads the name in the first laid-out row; getChildAt(0) is null until the adapter has bound
     * a row.
     */
    private static String first(ShopListActivity shops) {
        texts(shops.getWindow().getDecorView());
        return ((android.widget.TextView) shops.swipeTarget.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void showsTheCitysShopsSortedAndPagedAndOpensAShop() throws Exception {
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        waitFor(() -> shown(shops) == 10);
        assertEquals("东城养护中心(王府井)", first(shops));//nearest first
        shops.swipeToLoadLayout.setLoadingMore(true);
        waitFor(() -> shown(shops) == 12);//all of Beijing's shops, none of Shanghai's

        ServiceStationActivityTest.click(shops.tvEvaluate);
        // After the sort tap the list starts again at one page of 10, led by the best-rated shop.
        waitFor(() -> shown(shops) == 10 && first(shops).equals("中关村汽车服务站"));//best rated first
        ServiceStationActivityTest.click(shops.swipeTarget.getChildAt(0));
        Intent home = shadowOf(shops).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), home.getComponent().getClassName());
        // The shop home receives the tapped row's shop id, here the best-rated shop's.
        assertEquals("1006", home.getStringExtra("shopId"));
    }

    @Test
    public void aTappedShopShowsItsNameGoodsAndCoupons() throws Exception {
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        waitFor(() -> shown(shops) == 10);
        texts(shops.getWindow().getDecorView());
        ServiceStationActivityTest.click(shops.swipeTarget.getChildAt(0));//东城养护中心(王府井), the nearest
        // Built from the intent the row tap started, so it loads the tapped shop.
        StoreHomeActivity home = Robolectric.buildActivity(StoreHomeActivity.class, shadowOf(shops).getNextStartedActivity()).setup().get();
        // The nearest shop's name, one of its goods and one coupon text must all be shown.
        waitFor(() -> texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("东城养护中心(王府井)", "标准洗车 单次", "满20使用")));
    }

    @Test
    public void afterAPopupIsClosedTheNextFilterTapOpensItsList() throws Exception {
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        waitFor(() -> shown(shops) == 10);
        ServiceStationActivityTest.click(shops.findViewById(R.id.ll_region));
        // Kept to compare with the popup that the next filter tap opens.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ServiceStationActivityTest.click(shops.tvDefault);//closes it
        ServiceStationActivityTest.click(shops.findViewById(R.id.ll_classification));
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // assertNotSame shows that the classification tap opened its own popup rather than leaving
        // the region one as the latest.
        assertNotSame(regions, tags);
        assertTrue(tags.isShowing());
    }
}
