/*
 * Robolectric tests of the web page screen and the JavaScript bridge it registers as JSInterface.
 * The tests call the bridge's methods directly, as the page's script would, and read the activity
 * each call starts. next checks the class of the next started intent and returns it so its extras
 * can be read. When logged out, every member screen is replaced by the login screen. The share
 * calls end in a toast that nothing was shared, and one call shows a rules dialog.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.ui.ConsumptionGiftActivity;
import com.dornevan.cxzyk.ui.OilChangeServiceActivity;
import com.dornevan.cxzyk.ui.RechargeDepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

public class WebInteractiveActivityTest extends AppTestBase {
    private static final String PAGE = "http://www.autohub.example//main/Activepage/Newperson.html";

    private WebInteractiveActivity open(boolean login) {
        // The member and login flag are written before the activity is built, since the member
        // calls behave differently for each flag, as the tests show.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", login).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebInteractiveActivity.class)
                .putExtra("Url", PAGE).putExtra("title", "新人有礼");
        return Robolectric.buildActivity(WebInteractiveActivity.class, intent).setup().get();
    }

    private static WebInteractiveActivity.MyObject bridge(WebInteractiveActivity page) {
        // The bridge is taken from the WebView's shadow under the name the page's script uses.
        return (WebInteractiveActivity.MyObject) shadowOf(page.webview).getJavascriptInterface("JSInterface");
    }

    private static Intent next(WebInteractiveActivity page, Class<?> screen) {
        // Started intents are consumed in order, so consecutive next calls match consecutive
        // bridge calls one to one.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void thePageLoadsItsUrlUnderItsTitle() throws Exception {
        WebInteractiveActivity page = open(true);
        assertEquals(PAGE, shadowOf(page.webview).getLastLoadedUrl());
        assertEquals("新人有礼", page.title.getText().toString());
        try (Scanner html = new Scanner(new URL(PAGE).openStream(), "UTF-8")) {//the page its script calls the bridge from
            assertTrue(html.useDelimiter("\\A").next().contains("JSInterface.changeActivitys2()"));
        }
    }

    @Test
    public void eachBridgeCallOpensItsScreen() {
        WebInteractiveActivity page = open(true);
        WebInteractiveActivity.MyObject js = bridge(page);
        js.changeActivity("p1001");
        assertEquals("p1001", next(page, CommodityDetailsActivity.class).getStringExtra("guid"));
        // The call without an argument selects the no-argument overload, which opens the recharge
        // screen without a tag.
        js.changeActivity();
        assertNull(next(page, RechargeDepositActivity.class).getStringExtra("tag"));
        js.changeActivity1();
        assertEquals("1", next(page, RechargeDepositActivity.class).getStringExtra("tag"));
        js.changeActivity2();
        Intent invite = next(page, WebInteractiveActivity.class);
        // The invite page's address carries, as its mid parameter, the member name stored by open.
        assertEquals("http://www.autohub.example//main/Activepage/recommend.html?mid=13800000000", invite.getStringExtra("Url"));
        assertEquals("邀请有礼", invite.getStringExtra("title"));
        js.changeActivity3();
        next(page, OilChangeServiceActivity.class);
        js.changeActivity4();
        next(page, RechargeDepositActivity.class);
        js.changeActivitys3();
        next(page, ConsumptionGiftActivity.class);
    }

    @Test
    public void loggedOutTheMemberScreensOpenTheLogin() {
        WebInteractiveActivity page = open(false);
        WebInteractiveActivity.MyObject js = bridge(page);
        // All five member calls are covered. The method reference js::changeActivity fits Runnable
        // only as the no-argument overload, so the product page is not among them.
        for (Runnable call : new Runnable[]{js::changeActivity, js::changeActivity1, js::changeActivity2, js::changeActivity3, js::changeActivity4}) {
            call.run();
            next(page, UserLogin.class);
        }
    }

    @Test
    public void sharingSendsNothingAndTheRulesShow() throws Exception {
        WebInteractiveActivity page = open(true);
        WebInteractiveActivity.MyObject js = bridge(page);
        for (Runnable share : new Runnable[]{js::changeActivitys1, js::changeActivitys4, js::changeActivitys5}) {
            // The count is taken before each share so the wait sees this share's toast, not the
            // previous one.
            int shown = ShadowToast.shownToastCount();
            share.run();
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("未安装微信，“车享”未分享", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(page).getNextStartedActivity());

        js.changeActivitys2();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ig_rule) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ig_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
