/*
 * Drives the home screen and the city picker under Robolectric. It checks what the home shows for
 * the stored city, how a chosen city is written to default shared preferences and loaded again,
 * and which screen each button, entry, recommendation and floor starts. Ten of the eleven tests
 * begin with startHome, which waits until both the entry and recommendation lists have items.
 * Started screens are checked through the intents the activity shadow queued, and only the city
 * picker is then built from its intent. clickEntry finds an entry by its shown title, so tests
 * name entries rather than positions.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dornevan.cxzyk.adapter.ChooseCityAdapter;
import com.dornevan.cxzyk.fragment.GiftDialogFragment;
import com.dornevan.cxzyk.locationselect.ClearEditText;
import com.dornevan.cxzyk.model.ChooseCityBean;
import com.dornevan.cxzyk.ui.ChooseCityActivity;
import com.dornevan.cxzyk.ui.LendingPropositionActivity;
import com.dornevan.cxzyk.ui.ShopListActivity;
import com.dornevan.cxzyk.ui.RechargeGiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MainActivityTest extends AppTestBase {

    /**
     * Builds and resumes the home, then waits for both lists to have items, since they fill after
     * setup returns and an empty adapter would make later child lookups find nothing.
     */
    private MainActivity startHome() throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.recyclerViewActivity.getAdapter().getItemCount() > 0
                && home.recyclerViewRecommend.getAdapter().getItemCount() > 0);
        return home;
    }

    /**
     * Searches only the banner's direct children and returns the first ViewPager, or null when
     * there is none yet; the slides are counted through that pager's adapter.
     */
    private static ViewPager pager(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheNationwideBannerEntriesAndRecommendations() throws Exception {
        MainActivity home = startHome();
        List<String> texts = texts(home.getWindow().getDecorView());
        assertTrue(texts.contains("限时秒杀"));
        assertTrue(texts.contains("新人有礼"));
        assertTrue(texts.contains("美孚1号全合成机油 5W-30 4L"));
        assertTrue(texts.contains("￥398.00"));
        assertFalse("a hidden entry", texts.contains("冬季活动"));
        assertFalse("another city's entry", texts.contains("道路救援"));
        assertFalse("another city's product", texts.contains("空调滤清器 活性炭"));
        // The pager adapter is awaited separately from the lists before the slides are counted;
        // the default city gives two slides, and the city switch below grows them to three.
        waitFor(() -> pager(home.convenientBanner).getAdapter() != null);
        assertEquals(2, pager(home.convenientBanner).getAdapter().getCount());
    }

    @Test
    public void choosingACityBySearchStoresItAndReloadsTheHome() throws Exception {
        MainActivity home = startHome();
        // Clicking the city name starts the picker for a result; the captured intent is then used
        // to build the picker itself.
        home.findViewById(R.id.ll_city_name).performClick();
        Intent chooseCity = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCityActivity.class.getName(), chooseCity.getComponent().getClassName());

        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, chooseCity).setup().get();
        ListView list = cities.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        ((ClearEditText) cities.findViewById(R.id.edit_filter)).setText("wu");
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a row outside the list; clicking its city name must finish the picker
        // with result code 1 after saving the city's name key and longitude to default shared
        // preferences.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_city).performClick();
        assertEquals(1, shadowOf(cities).getResultCode());
        assertEquals("wuhan", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("cityName", ""));
        assertEquals("114.305393", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Longitude", ""));

        // The home gets result code 1 with no data, so it can learn the city only from the saved
        // preferences; its reload must bring the other city's entry and product, the city's
        // display name and three banner slides.
        shadowOf(home).receiveResult(chooseCity, 1, null);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("道路救援")
                && texts(home.getWindow().getDecorView()).contains("空调滤清器 活性炭"));
        assertEquals("武汉", home.tvCity.getText().toString());
        waitFor(() -> pager(home.convenientBanner).getAdapter().getCount() == 3);
    }

    @Test
    public void pullingDownReloadsTheHome() throws Exception {
        MainActivity home = startHome();
        // The city changes only in preferences, with no result delivered, so the other city's
        // entry can appear only if the pull gesture reloads the home.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("cityName", "wuhan").commit();
        texts(home.getWindow().getDecorView());
        // A down at y 100, thirteen moves in 40-pixel steps from 120 to 600 and an up at 600 make
        // a 500-pixel downward pull at x 500; every event shares one timestamp.
        long now = SystemClock.uptimeMillis();
        home.swipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 120; y <= 600; y += 40) {
            home.swipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        home.swipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 600, 0));
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("道路救援"));
    }

    @Test
    public void citiesAreSortedByLetterAndASectionStartsAtItsFirstCity() throws Exception {
        // Built with no intent, the picker lists ten cities by first letter: B, C, C, G, H, N, S,
        // S, W, X.
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        ListView list = cities.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        ChooseCityAdapter adapter = (ChooseCityAdapter) list.getAdapter();
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            letters.append(((ChooseCityBean.data) adapter.getItem(i)).getLetter());
        }
        assertEquals("BCCGHNSSWX", letters.toString());
        // The two S cities sit at positions 6 and 7, so the first of them, 6, is returned; a
        // letter with no city gives -1.
        assertEquals(6, adapter.getPositionForSection('S'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }

    /**
     * Only rows the recycler has laid out are searched, matched on the exact name text, and the
     * click goes to the row's inner item layout; an entry not among those rows fails with an
     * AssertionError naming the title.
     */
    private void clickEntry(MainActivity home, String title) {
        RecyclerView entries = home.recyclerViewActivity;
        texts(home.getWindow().getDecorView());
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView name = entries.getChildAt(i).findViewById(R.id.tv_name);
            if (title.equals(name.getText().toString())) {
                entries.getChildAt(i).findViewById(R.id.ll_item_activity).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void anEntryOpensTheScreenItNames() throws Exception {
        MainActivity home = startHome();
        clickEntry(home, "用户协议");
        assertEquals(UserAgreement.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEntryWithALinkOpensItsPage() throws Exception {
        MainActivity home = startHome();
        clickEntry(home, "新人有礼");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebInteractiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.autohub.example//main/Activepage/Newperson.html", intent.getStringExtra("Url"));
        assertEquals("新人有礼", intent.getStringExtra("title"));
    }

    /**
     * The city is saved before startHome so the first load already uses it; the maintenance entry
     * may arrive after startHome returns, so it is awaited by name.
     */
    @Test
    public void theMaintenanceEntryOpensItsPackageWithItsServicePrice() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("city", "北京").putString("cityName", "beijing").commit();
        MainActivity home = startHome();
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("保养套餐"));
        clickEntry(home, "保养套餐");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MaintainDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("16", intent.getStringExtra("id"));
        assertEquals("50", intent.getStringExtra("servicePrice"));
    }

    @Test
    public void eachButtonOfTheHomeOpensItsScreen() throws Exception {
        MainActivity home = startHome();
        // Each pair is a button id and the activity class its click must start.
        Object[][] buttons = {{R.id.ig_recharge_give, RechargeGiveActivity.class}, {R.id.ig_daikuan, LendingPropositionActivity.class},
                {R.id.ll_classify, ClassificationActivity.class}, {R.id.ll_store, ShopListActivity.class},
                {R.id.ll_user, UserLogin.class}, {R.id.tv_search, SearchResultActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            shadowOf(android.os.Looper.getMainLooper()).idle();//the click debouncer lets the next click through
        }
        // The gift button starts no activity but adds a dialog fragment tagged gift;
        // executePendingTransactions commits it at once so the tag lookup finds it.
        home.findViewById(R.id.ig_gift).performClick();
        home.getFragmentManager().executePendingTransactions();
        assertTrue(home.getFragmentManager().findFragmentByTag("gift") instanceof GiftDialogFragment);
    }

    @Test
    public void everyEntryOfTheHomeOpensItsScreen() throws Exception {
        MainActivity home = startHome();
        // Each pair is an entry title and its activity class name below the app package; the
        // prefix is added in the assertion, and the title serves as the failure message so a
        // failing entry names itself.
        String[][] entries = {{"限时秒杀", "SpikeActivity"}, {"主题专区", "ZoneActivity"}, {"我的优惠券", "CouponActivity"},
                {"免费洗车", "ui.FreeCarWashActivity"}, {"免费检测", "ui.FreeTestingActivity"}, {"赠送洗车", "ui.GiveFreeCarWashActivity"},
                {"维修预约", "ui.MaintenanceReservationActivity"}, {"钣金喷漆", "ui.PaintActivity"}, {"玻璃水领用", "ui.BathOfGlassActivity"},
                {"服务卡", "ui.ServiceDetailsCardActivity"}, {"我的卡包", "ui.MyCardPackageActivity"},
                {"邀请有礼", "ui.CourtesyRecommendedActivity"}, {"维修记录", "ui.RepairListActivity"},
                {"增项单", "ui.IncreaseOfListActivity"}, {"新人有礼", "WebInteractiveActivity"}, {"用户协议", "UserAgreement"}};
        for (String[] entry : entries) {
            clickEntry(home, entry[0]);
            assertEquals(entry[0], "com.dornevan.cxzyk." + entry[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aRecommendedGoodsOpensItsProductPage() throws Exception {
        MainActivity home = startHome();
        texts(home.getWindow().getDecorView());
        // Clicks the first laid-out recommendation row; its product page must get the product guid
        // as an extra.
        home.recyclerViewRecommend.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1001", intent.getStringExtra("guid"));
    }

    @Test
    public void aFloorOfTheHomeOpensItsGoodsAndItsCategory() throws Exception {
        MainActivity home = startHome();
        ListView floors = home.findViewById(R.id.listView_floor);
        waitFor(() -> floors.getAdapter() != null);
        texts(home.getWindow().getDecorView());
        // The first floor row carries its category name, a more button that opens the category
        // screen with tag 0, and a nested goods list whose first item opens a product page.
        ViewGroup first = (ViewGroup) floors.getChildAt(0);
        assertEquals("机油", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.findViewById(R.id.ig_more).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(ClassificationActivity.class.getName(), category.getComponent().getClassName());
        // The default -1 tells a missing tag apart from the expected 0.
        assertEquals(0, category.getIntExtra("tag", -1));
        RecyclerView goods = first.findViewById(R.id.recyclerView_classification);
        goods.getChildAt(0).findViewById(R.id.ll_goods_classification).performClick();
        assertEquals(CommodityDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
