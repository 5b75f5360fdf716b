/*
 * Drives the product page against a newly started stub server for each test, with the member
 * logged in through default shared preferences unless a test clears it. The helpers open a page
 * and wait for its sales text, open the spec picker by clicking until a new popup window appears,
 * and read favourites straight from the server. Tests cover comment filtering, a flash-sale
 * countdown, adding a spec within its stock, buy-now into the goods or service order, the login
 * redirect, and setting and clearing a favourite.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornevan.cxzyk.model.ShoppingCartBean;
import com.dornevan.cxzyk.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class CommodityDetailsActivityTest extends AppTestBase {

    @Before
    public void freshServerAndLogIn() throws Exception {
        // Replaces the class-wide server with a newly started one, so each test begins against a
        // fresh stub instance.
        server.stop();
        server = StubServer.start().useAsProxy();
        logIn(true);
    }

    static void logIn(boolean login) {
        // commit writes synchronously, so a page built right afterwards sees the new login state.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", login ? "13800000000" : "").putBoolean("login", login).commit();
    }

    /** The product page of a product, as a product list opens it, once its first tab shows the product. */
    static CommodityDetailsActivity open(String guid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("guid", guid);
        CommodityDetailsActivity page = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        // The page counts as loaded once the sales text 已售：12 shows, so every product opened
        // through this helper must display it.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("已售：12"));
        return page;
    }

    /** The spec picker after tapping a button (bt_add or bt_buy) of the page, its specs loaded. */
    static View picker(CommodityDetailsActivity page, int button) throws Exception {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The click is repeated on each poll because an early click may not open a popup yet. The
        // wait ends once the latest popup is a different window from the one recorded before.
        waitFor(() -> {
            page.findViewById(button).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lays the popup out so that its list and grid rows exist for findViewById and getChildAt.
        texts(content);
        return content;
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    @Test
    public void thePageShowsTheProductAndItsCommentsByKind() throws Exception {
        CommodityDetailsActivity page = open("p1001");
        waitFor(() -> texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("美孚1号全合成机油 5W-30 4L", "￥398.00", "车享旗舰店", "商品评论(4)")));
        page.viewPager.setCurrentItem(2);
        View comments = page.getSupportFragmentManager().getFragments().get(2).getView();
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // After all 4 comments load, the three kind buttons should narrow the list to 2, 1 and 1
        // comments in turn.
        int[] expected = {2, 1, 1};
        int[] buttons = {R.id.rtn_praise, R.id.rtn_comments, R.id.rtn_bad};
        for (int i = 0; i < buttons.length; i++) {
            // Copied to an effectively final local so the lambda can capture it.
            int count = expected[i];
            click(comments, buttons[i]);
            waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        assertTrue(texts(comments).contains("瓶身有划痕"));
        assertFalse(texts(comments).contains("机油很正，发动机安静多了"));
    }

    @Test
    public void aFlashSaleShowsItsCountdownInsteadOfThePrice() throws Exception {
        CommodityDetailsActivity sale = open("p1006");
        waitFor(() -> texts(sale.getWindow().getDecorView()).containsAll(Arrays.asList("距离活动结束", "已抢购12件", "￥560.00")));
    }

    @Test
    public void aChosenSpecWithinItsStockGoesIntoTheCart() throws Exception {
        CommodityDetailsActivity page = open("p1001");
        View picker = picker(page, R.id.bt_add);
        GridView values = ((ListView) picker.findViewById(R.id.lv_spec)).getChildAt(0).findViewById(R.id.gridView);
        // Picks the second value of the first spec, whose stock text must then read 库存：2件.
        values.performItemClick(values.getChildAt(1), 1, 1);
        waitFor(() -> texts(picker).contains("库存：2件"));
        // Three taps try to go past the stock of 2, and the count must stop at 2.
        for (int i = 0; i < 3; i++) {
            click(picker, R.id.iv_countAdd);
        }
        assertEquals("2", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());
        click(picker, R.id.tv_sure);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart badge is expected to read 1 even though 2 units were added.
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.tv_cart_number)).getText().toString()));

        // A cart screen built afterwards must show the chosen spec value, the product name,
        // ￥418.00 and the quantity 2.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        waitFor(() -> texts(cart.getWindow().getDecorView()).contains("粘度:5W-40"));
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(Arrays.asList("美孚1号全合成机油 5W-30 4L", "￥418.00", "2")));
    }

    @Test
    public void buyingNowOpensTheOrderOfTheGoodsOrOfTheService() throws Exception {
        CommodityDetailsActivity page = open("p1003");
        click(picker(page, R.id.bt_buy), R.id.tv_sure);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        List<ShoppingCartBean.ShoppingCart> goods = order.getParcelableArrayListExtra("productModel");
        assertEquals("p1003", goods.get(0).getProductGuid());
        // The order carries p1003 at its buy price of 88.0, compared within 0.001.
        assertEquals(88.0, goods.get(0).getBuyPrice(), 0.001);

        // Buying p1005 must start ServiceOrder instead of ConfirmOrderActivity.
        CommodityDetailsActivity wash = open("p1005");
        click(picker(wash, R.id.bt_buy), R.id.tv_sure);
        waitFor(() -> shadowOf(wash).peekNextStartedActivity() != null);
        assertEquals(ServiceOrder.class.getName(), shadowOf(wash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedOutUserIsSentToLogInFirst() throws Exception {
        logIn(false);
        CommodityDetailsActivity page = open("p1001");
        // No wait is needed: the login screen must be the very next activity started.
        page.findViewById(R.id.bt_buy).performClick();
        assertEquals(UserLogin.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFavouriteIsSetAndClearedOnTheServer() throws Exception {
        CommodityDetailsActivity page = open("p1003");
        page.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isFavourite("p1003"));
        page.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isFavourite("p1003"));
    }

    /** Whether the server's favourites check says the member has the product. */
    static boolean isFavourite(String guid) throws Exception {
        // Asks the server directly rather than through the page. The \A delimiter makes next
        // return the whole body, which is then checked for true.
        java.net.URL url = new java.net.URL("http://api.tyremall.example/api/collectcheck/?MemLoginID=13800000000&ProductGuid=" + guid);
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next().contains("true");
        }
    }
}
