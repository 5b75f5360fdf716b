/*
 * Tests the shop information screen. With a known shop id, it shows the stub's shop data, dials
 * the shop's phone after a confirm dialog, and opens a route in an installed map app. With an id
 * the stub does not know, the collect, address and phone taps start nothing. Both tests install
 * the same map package, so the shop id is the only difference between them.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

public class ShopInformationActivityTest extends AppTestBase {

    @Test
    public void theShopIsCalledAndNavigatedTo() throws Exception {
        // A PackageInfo with only a package name is enough for the shadow package manager to list
        // the app as installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInformationActivity.class).putExtra("shopId", "cxshop");
        ShopInformationActivity info = Robolectric.buildActivity(ShopInformationActivity.class, intent).setup().get();
        // The phone number is the last thing the test waits on, marking the shop answer as bound.
        waitFor(() -> texts(info.getWindow().getDecorView()).contains("0571-88886666"));
        List<String> shown = texts(info.getWindow().getDecorView());
        // shown.toString() as the message lists every text on screen if one expected text is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("车享旗舰店", "好评率: 98.50%", "4.9分 高于同行12.50%")));

        info.findViewById(R.id.ig_phone).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the button posted before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());

        info.findViewById(R.id.ig_address).performClick();
        // The address tap opens a popup of map choices, which is the latest popup window.
        View maps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        maps.findViewById(R.id.tv_gaode).performClick();
        Intent route = shadowOf(info).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The destination coordinates are checked in the raw URI, and the name is checked
        // separately through getQueryParameter, which decodes it.
        assertTrue(route.getDataString(), route.getDataString().contains("&dlat=30.2741&dlon=120.1551&dname="));
        assertEquals("杭州市西湖区文三路100号", route.getData().getQueryParameter("dname"));
    }

    @Test
    public void withoutAShopCollectingNavigatingAndCallingDoNothing() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInformationActivity.class).putExtra("shopId", "noshop");
        ShopInformationActivity info = Robolectric.buildActivity(ShopInformationActivity.class, intent).setup().get();
        // tvAll reading "0" marks that the page was bound even though no shop came back.
        waitFor(() -> "0".equals(info.tvAll.getText().toString()));
        waitForAnswers();//the stub answers no shop for an unknown id

        // The main looper is idled after each tap so posted work has run before the checks below.
        for (int id : new int[]{R.id.tv_collection, R.id.ig_address, R.id.ig_phone}) {
            info.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(info).getNextStartedActivity());
        // None of the three taps may start an activity, open a popup or show a dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
