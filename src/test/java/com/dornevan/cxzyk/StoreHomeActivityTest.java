/*
 * Robolectric tests of a shop's home page for a logged-in member: its header, goods and coupons,
 * claiming a coupon, and its links to the category list, a search of one category and the shop's
 * new goods. open builds the page for a shop id and waits until the shop name, a product and a
 * claim button appear, since they arrive from the server after setup. usableCoupons asks the
 * coupon service directly, so a claim is checked on the server as well as on screen.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class StoreHomeActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        CommodityDetailsActivityTest.logIn(true);
    }

    static StoreHomeActivity open(String shopId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHomeActivity.class).putExtra("shopId", shopId);
        StoreHomeActivity home = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup().get();
        waitFor(() -> texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("车享旗舰店", "美孚1号全合成机油 5W-30 4L", "立即领取")));
        return home;
    }

    /** The member's coupons usable in the shop for an amount, as the order confirmation reads them. */
    static String usableCoupons(String shopId) throws Exception {
        // The amount is fixed at 100, above the threshold of 50 shown on the coupon, so a claimed
        // coupon counts as usable for it.
        URL url = new URL("http://www.shop-api.example/Api/Main/Voucher.ashx?Handle=UseVoucherList&mid=13800000000&shopmid=" + shopId + "&money=100");
        return new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void theShopShowsItsGoodsAndAClaimedCouponGoesToTheMembersCoupons() throws Exception {
        StoreHomeActivity home = open("cxshop");
        List<String> shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("98.50%", "正品保障", "博世雨刮器 对装", "4", "满50使用")));
        // The coupon must be absent before the claim, or the later check would prove nothing.
        assertFalse(usableCoupons("cxshop").contains("sv-cx-10"));
        RecyclerView coupons = home.findViewById(R.id.recyclerView_coupon);
        coupons.getChildAt(0).findViewById(R.id.tv_receive).performClick();
        // Both the toast and the row's changed label are awaited, since the row only updates after
        // the server answers.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && texts(coupons.getChildAt(0)).contains("已领取"));
        assertTrue(usableCoupons("cxshop").contains("sv-cx-10"));

        ((RecyclerView) home.findViewById(R.id.recyclerView_new)).getChildAt(0).findViewById(R.id.ll_item_details_goods).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("p1001", page.getStringExtra("guid"));
    }

    @Test
    public void theClassifyOpensASearchOfOneCategoryInTheShop() throws Exception {
        StoreHomeActivity home = open("cxshop");
        home.findViewById(R.id.tv_classify).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent is replayed into a real ShopClassify, so the next screen runs with
        // exactly what the home page sent.
        ShopClassify classify = Robolectric.buildActivity(ShopClassify.class, intent).setup().get();
        ListView list = classify.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("全合成机油", "雨刮", "蓄电池", "洗车"), texts(list));
        // Item 1 is the second category. Its code travels as shopproductcode into the search,
        // which must then list only that category's goods.
        shadowOf(list).performItemClick(1);
        intent = shadowOf(classify).getNextStartedActivity();
        assertEquals("003001", intent.getStringExtra("shopproductcode"));
        SearchResultActivity search = SearchResultActivityTest.open(intent);
        assertEquals(Arrays.asList("博世雨刮器 对装"), SearchResultActivityTest.names(search));
    }

    @Test
    public void theNewGoodsListTheShopsNewGoods() throws Exception {
        StoreHomeActivity home = open("cxshop");
        home.findViewById(R.id.ll_new).performClick();
        NewGoodsActivity2 news = Robolectric.buildActivity(NewGoodsActivity2.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = news.findViewById(R.id.listView);
        // Waiting for a count of one, not just for an adapter, covers the list being filled after
        // it is set.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(list).contains("美孚1号全合成机油 5W-30 4L"));
        assertEquals(View.GONE, news.findViewById(R.id.ll_no_content).getVisibility());
    }
}
