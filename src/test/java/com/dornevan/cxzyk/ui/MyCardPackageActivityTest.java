/*
 * Robolectric tests of the card package. The member's cards list shows each card's dates and uses
 * left and opens its details. The card on offer is bought by removing the member's glass card on
 * the server, opening its details with obtained "0", and paying by balance. After that the card
 * appears among the member's cards. day formats a date relative to today the way the lists show
 * dates.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyCardPackageActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        new ServiceDetailsCardActivityTest().logIn();
    }

    /** Today plus days, as the cards show dates. */
    static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private static MyCardPackageActivity open() throws Exception {
        MyCardPackageActivity cards = Robolectric.buildActivity(MyCardPackageActivity.class).setup().get();
        // rl_show becomes visible once the lists have loaded, so callers can read them right away.
        waitFor(() -> cards.findViewById(R.id.rl_show).getVisibility() == View.VISIBLE);
        return cards;
    }

    @Test
    public void theMembersCardsShowWithTheirDatesAndUsesLeft() throws Exception {
        MyCardPackageActivity cards = open();
        RecyclerView had = cards.findViewById(R.id.recyclerView);
        List<String> texts = texts(had);
        // The first four texts belong to the first card: title, status, a span from 40 days ago to
        // 325 days ahead, and 11 uses left.
        assertEquals(Arrays.asList("洗车服务卡", "已获得", day(-40) + "至" + day(325), "剩余11"), texts.subList(0, 4));//one use written off
        assertTrue(texts.containsAll(Arrays.asList("道路救援服务卡", "无限制")));

        // The first row opens details with type "1", title and obtained "1" as strings.
        had.getChildAt(0).performClick();
        Intent details = shadowOf(cards).getNextStartedActivity();
        assertEquals(MyCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(Arrays.asList("1", "洗车服务卡", "1"),
                Arrays.asList(details.getStringExtra("type"), details.getStringExtra("title"), details.getStringExtra("obtained")));
    }

    @Test
    public void aCardBoughtFromTheDrawerShowsWithItsUses() throws Exception {
        JsonArray mine = ReflectionHelpers.<Map<String, JsonArray>>getField(server, "cards").get("13800000000");
        // Walking backwards keeps the indices still to visit valid after a removal.
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).getAsJsonObject().get("type").getAsString().equals("5")) {
                mine.remove(i);//a member without the glass card
            }
        }
        MyCardPackageActivity cards = open();
        RecyclerView offers = cards.findViewById(R.id.recyclerView_content);
        // Without its own glass card, the member sees it among the offers as not obtained, with
        // fixed dates.
        assertEquals(Arrays.asList("玻璃水领用卡", "未获得", "2019-01-01至2030-12-31", "无限制"), texts(offers));

        offers.getChildAt(0).performClick();
        shadowOf(cards).getNextStartedActivityForResult();//the details it opens, built here as its Intent asks
        // The details are built afresh with obtained "0", the same extras the tapped offer passes.
        MyCardDetailsActivity details = MyCardDetailsActivityTest.open("5", "玻璃水领用卡", "0");
        waitFor(() -> "立即开通".equals(((android.widget.TextView) details.findViewById(R.id.tv_recharge)).getText().toString()));
        details.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(details).getNextStartedActivityForResult().intent;
        // The intent's text is the failure message, so a wrong amount shows every extra.
        assertEquals(pay.toString(), "50.00", pay.getStringExtra("payNumber"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        RadioGroup ways = payment.findViewById(R.id.rg_payment);
        // Waiting for both payment choices ensures the balance option can be picked.
        waitFor(() -> ways.getChildCount() == 2);
        PaymentActivityTest.payByBalance(payment, "123456");
        waitFor(payment::isFinishing);
        shadowOf(details).receiveResult(pay, shadowOf(payment).getResultCode(), null);
        // The details screen finishes once a successful payment result arrives.
        assertTrue(details.isFinishing());

        List<String> texts = texts(open().findViewById(R.id.recyclerView));
        int glass = texts.indexOf("玻璃水领用卡");
        // Offsets 1 and 3 from the title are the status and the uses left, following the same
        // order as the first card's texts.
        assertEquals(Arrays.asList("已获得", "剩余6"), Arrays.asList(texts.get(glass + 1), texts.get(glass + 3)));
        // The new card's validity starts today.
        assertTrue(texts.get(glass + 2).startsWith(day(0) + "至"));
    }
}
