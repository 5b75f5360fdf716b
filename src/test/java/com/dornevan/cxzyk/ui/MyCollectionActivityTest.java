/*
 * Drives the favourites screen under Robolectric for a logged-in member. open stores the member in
 * the default shared preferences and builds the activity with a bare intent. tab finds a pager
 * page by the switcher tag and waits until its RecyclerView has rows or the empty prompt shows.
 * The tests then long-press, tap or page that list. After each change a fresh screen is opened, so
 * the goods tab (0) and shops tab (1) are checked against what the server kept, not only against
 * the first activity's adapter.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.CommodityDetailsActivity;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

public class MyCollectionActivityTest extends AppTestBase {

    /** My favourites of the member, as the personal centre opens them (no extras). */
    static MyCollectionActivity open(String member) {
        // The name and login flag are committed before setup runs the activity's lifecycle, so
        // they are in place when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        return Robolectric.buildActivity(MyCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    }

    /** The tab's list, shown once loaded (rows, or the empty prompt); showing it loads it again. */
    static View tab(MyCollectionActivity favourites, int tab) throws Exception {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // only finds pages the pager has already created.
        View root = favourites.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_viewpager + ":" + tab).getView();
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // Loaded means at least one row, or the empty prompt visible; an empty adapter with the
        // prompt hidden still counts as not loaded.
        Callable<Boolean> loaded = () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 || root.findViewById(R.id.ll_no_order).getVisibility() == View.VISIBLE;
        waitFor(loaded);
        ((ViewPager) favourites.findViewById(R.id.my_viewpager)).setCurrentItem(tab);
        // Selecting the page starts a second load, and this wait lets it finish, so the caller
        // reads rows that will not be replaced.
        waitFor(loaded);
        return root;
    }

    static void longPressAndConfirm(View root, int row) {
        // getChildAt below counts only rows currently laid out in the RecyclerView, not adapter
        // positions.
        texts(root);
        ((RecyclerView) root.findViewById(R.id.swipe_target)).getChildAt(row).performLongClick();
        // The latest alert dialog is the one the long press opened; its positive button confirms
        // the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFavouriteDeletedByLongPressLeavesTheList() throws Exception {
        MyCollectionActivity favourites = open("13800000000");
        assertTrue(texts(favourites.getWindow().getDecorView()).contains("我的收藏"));
        View root = tab(favourites, 0);
        // Each goods row gives its name then its price, so three favourites yield six strings.
        assertEquals(List.of("美孚1号全合成机油 5W-30 4L", "￥398.00", "空调滤清器 活性炭", "￥45.00", "米其林浩悦轮胎 205/55R16", "￥499.00"), texts(root));
        // Child 1 is the second favourite, the middle name and price pair above.
        longPressAndConfirm(root, 1);
        // The wait needs the toast, the deleted row gone and the first row still there, so a list
        // that was emptied or never refreshed would fail it.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !texts(root).contains("空调滤清器 活性炭") && texts(root).contains("美孚1号全合成机油 5W-30 4L"));
        favourites.findViewById(R.id.back).performClick();
        assertTrue(favourites.isFinishing());
        // A new activity reloads from the server, so the row staying absent shows the delete
        // reached the server.
        assertFalse(texts(tab(open("13800000000"), 0)).contains("空调滤清器 活性炭"));
    }

    @Test
    public void loadMoreBringsInTheNextPage() throws Exception {
        // This member starts with no favourites, so the empty prompt shows.
        assertTrue(texts(tab(open("13900000001"), 0)).contains("您当前无收藏商品"));
        // i runs from 0 to 100, which is 101 requests, so exactly one favourite falls onto a
        // second page.
        for (int i = 0; i <= 100; i++) {//a page is 100
            // The stream is opened only so the GET is sent; i == 0 adds p1003, and the other
            // values add g1 to g100.
            new URL("http://api.tyremall.example//api/Collect/?productGuid=" + (i == 0 ? "p1003" : "g" + i) + "&sellLoginid=cxshop&shopname=x&MemLoginID=13900000001").openStream().close();
        }
        View root = tab(open("13900000001"), 0);
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // The first load holds one page, so 100 of the 101 rows.
        assertEquals(100, list.getAdapter().getItemCount());
        ((SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor(() -> list.getAdapter().getItemCount() == 101);
        // texts reads only laid-out rows, so the list scrolls to the last index, 100, before the
        // new row's text is checked.
        list.scrollToPosition(100);
        assertTrue(texts(root).contains("博世雨刮器 对装"));
    }

    @Test
    public void theShopsTabListsFavouriteShopsAndDeletesOne() throws Exception {
        // Tab 1 lists shops; each row gives the shop name and then its collector count.
        View root = tab(open("13800000000"), 1);
        assertEquals(List.of("车享旗舰店", "2人收藏", "米其林轮胎专营店", "1人收藏"), texts(root));
        longPressAndConfirm(root, 0);
        // Row 0 was the first shop, so only the second shop's pair may remain.
        waitFor(() -> texts(root).equals(List.of("米其林轮胎专营店", "1人收藏")));
        assertEquals(List.of("米其林轮胎专营店", "1人收藏"), texts(tab(open("13800000000"), 1)));
    }

    /**
     * Opens the member's screen at the tab, clicks the first laid-out row and returns the intent
     * that click started, or null if none.
     */
    private static Intent tapFirst(String member, int tab) throws Exception {
        MyCollectionActivity favourites = open(member);
        View root = tab(favourites, tab);
        texts(root);
        ((RecyclerView) root.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        return shadowOf(favourites).getNextStartedActivity();
    }

    @Test
    public void aTappedFavouriteOpensItsProductOrShopPage() throws Exception {
        Intent goods = tapFirst("13800000000", 0);
        assertEquals(CommodityDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("p1001", goods.getStringExtra("guid"));
        // A second member is used for the shops tab; that member's first favourite shop has the id
        // cxshop.
        Intent shop = tapFirst("13900000000", 1);
        assertEquals(StoreHomeActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("cxshop", shop.getStringExtra("shopId"));
    }
}
