/*
 * Tests the order details screen, opened the way the order list opens it, with only an order
 * number. It covers a pickup order's details and map navigation, a review started from the
 * details, and the loading dialog after a failed request. open waits until the state text appears,
 * which marks the order as loaded. Navigation is tried once with no map app and once after a map
 * package is installed through the shadow package manager.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceOrderActivityTest.WASH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OrderDetailsActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    /** The details of an order, as the order list opens them, once they show the state. */
    private static OrderDetailsActivity open(String orderNumber, String state) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderNumber", orderNumber);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // The state text shows only once the fetched order has been bound to the views.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains(state));
        return details;
    }

    @Test
    public void theDetailsShowThePickupOrderAndNavigateToTheShop() throws Exception {
        OrderDetailsActivity details = open("201806080002", "待完成");
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList(WASH, "配送状态：站点自提",
                "店铺地址：杭州市西湖区文三路100号", "核销码: 836152", "订单号：201806080002", "申请退款")));
        details.findViewById(R.id.rl_shop_address).performClick();
        // With no map app installed, the address tap only shows a toast.
        assertEquals("请去下载地图", ShadowToast.getTextOfLatestToast());

        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        map.applicationInfo = new ApplicationInfo();
        map.applicationInfo.packageName = map.packageName;
        // Registers a map package with the shadow package manager, so the next tap finds an app to
        // offer.
        shadowOf(details.getPackageManager()).installPackage(map);
        // Runs any pending main-thread work before the address is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.rl_shop_address).performClick();
        // The latest popup window is the map chooser; the entry for the map app that is not
        // installed is hidden.
        View maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, maps.findViewById(R.id.tv_baidu).getVisibility());
        maps.findViewById(R.id.tv_gaode).performClick();
        Intent navigation = shadowOf(details).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        // The shop's coordinates are carried in the intent's data; the surrounding ampersands make
        // the check match whole parameters.
        assertTrue(navigation.getData().toString().contains("&dlat=30.2741&dlon=120.1551&"));
    }

    @Test
    public void aReviewFromTheDetailsClosesThem() throws Exception {
        OrderDetailsActivity details = open("201806050001", "交易成功");
        details.findViewById(R.id.tv_comment).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        MyEvaluationActivity review = Robolectric.buildActivity(MyEvaluationActivity.class, intent).setup().get();
        ((EditText) review.findViewById(R.id.et_content)).setText("很好");
        review.findViewById(R.id.tv_submit).performClick();
        waitFor(review::isFinishing);
        // The review's result code is handed back to the details screen, which started it.
        shadowOf(details).receiveResult(intent, shadowOf(review).getResultCode(), null);
        assertTrue(details.isFinishing());
        // A review result makes the details close and pass result code 1 to their own caller.
        assertEquals(1, shadowOf(details).getResultCode());
    }

    @Test
    public void aFailedRequestPutsTheLoadingDialogAway() throws Exception {
        // Pointing the HTTP proxy at port 1 makes the screen's request fail; the finally block
        // makes the test server the proxy again for later tests.
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderNumber", "201806080002");
            Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
            // Lets the failed request finish before the dialog is checked.
            waitForAnswers();
            // The latest dialog is the loading one; it must be dismissed even though no data came.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.useAsProxy();
        }
    }
}
