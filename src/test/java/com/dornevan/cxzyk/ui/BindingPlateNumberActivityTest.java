/*
 * Binds a plate number for a logged-in member. The region is chosen in a second activity whose
 * result the test passes back by hand: it builds the chooser from the captured intent, clicks the
 * region cell, and delivers the chooser's result code and intent with receiveResult. After the
 * number is entered and the confirmation dialog is accepted, the test checks the binding screen's
 * result, the plate saved in preferences, and the account fetched directly from the server through
 * HttpClient.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.PersonalCenterBean;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

public class BindingPlateNumberActivityTest extends AppTestBase {

    @Test
    public void aPlateWithThePickedRegionIsBoundOnTheServerAndInPrefs() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("name", "13800000000").putBoolean("login", true).commit();
        BindingPlateNumberActivity binding = Robolectric.buildActivity(BindingPlateNumberActivity.class).setup().get();
        binding.findViewById(R.id.tv_plate_number).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(binding).getNextStartedActivityForResult();
        ChoosePlateNumberActivity regions = Robolectric.buildActivity(ChoosePlateNumberActivity.class, choose.intent).setup().get();
        GridView grid = (GridView) regions.findViewById(R.id.gv_region);
        // Each cell whose item equals the region is clicked, with no view passed in and the
        // position used as the id.
        for (int i = 0; i < grid.getCount(); i++) {
            if ("鄂".equals(grid.getItemAtPosition(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // The chooser sets result 1 as soon as a region is clicked. That same code is then passed
        // to the binding screen.
        assertEquals(1, shadowOf(regions).getResultCode());
        shadowOf(binding).receiveResult(choose.intent, 1, shadowOf(regions).getResultIntent());
        assertEquals("鄂", ((TextView) binding.findViewById(R.id.tv_plate_number)).getText().toString());

        ((TextView) binding.findViewById(R.id.et_car_number)).setText("A12345");
        // Saving opens a confirmation dialog, and its positive button sends the plate to the
        // server.
        binding.findViewById(R.id.bt_preservation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(binding::isFinishing);
        assertEquals(1, shadowOf(binding).getResultCode());
        assertEquals("鄂A12345", prefs.getString("LicensePlateNumber", ""));
        // The AtomicReference gives the callback a final holder to write into and gives the wait
        // below a value to poll.
        AtomicReference<PersonalCenterBean> account = new AtomicReference<>();
        // The account is fetched straight from the server so the plate is checked where it is
        // stored, not only in the app's preferences.
        HttpClient.get(null, "http://api.carservice.example/api/account/13800000000", new CallBack<PersonalCenterBean>() {
            @Override
            public void onSuccess(PersonalCenterBean info) {
                account.set(info);
            }
        });
        waitFor(() -> account.get() != null);
        assertEquals("鄂A12345", account.get().getAccoutInfo().getLicensePlateNumber());
    }
}
