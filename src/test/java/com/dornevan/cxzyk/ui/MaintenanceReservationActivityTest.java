/*
 * Robolectric test of the maintenance booking screen from start to submission. It sets up login,
 * city and coordinates in preferences, picks an item from a wheel, takes the suggested shop and
 * then picks another from the station list, and sets a time. It submits twice. The first time the
 * server says the account is not activated, which leads to recharge. The second time it is
 * activated, so the booking goes through and the screen closes.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceStationActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MaintenanceReservationActivityTest extends AppTestBase {

    @Test
    public void aBookingWithItemStationAndTimeReachesTheServerOnlyForAnActivatedMember() throws Exception {
        // The city and coordinates are written with the login, because the shop suggested below
        // depends on the location.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).putString("city", "北京")
                .putString("cityName", "beijing").putString("Longitude", "116.407526").putString("Latitude", "39.904030").commit();
        MaintenanceReservationActivity booking = Robolectric.buildActivity(MaintenanceReservationActivity.class).setup().get();
        // The name filled in from the server shows the member profile has loaded.
        waitFor(() -> "车主小王".equals(booking.etName.getText().toString()));
        assertEquals("13800000000", booking.etPhone.getText().toString());
        booking.etCar.setText("大众朗逸");

        click(booking.rlFaultLocation);
        // The item picker is a popup window, taken from the application's shadow.
        View items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoopView wheel = items.findViewById(R.id.rootView);
        waitFor(() -> wheel.getDisplayedValues().length == 7);//the server's tags but 玻璃水
        assertEquals(Arrays.asList("洗车", "检测", "换油", "喷漆", "道路救援", "保养", "维修"), Arrays.asList(wheel.getDisplayedValues()));
        // Confirming without turning the wheel picks its first value, "洗车".
        click(items.findViewById(R.id.tv_sure));
        waitFor(() -> "东城养护中心(王府井)".equals(booking.tvStores.getText().toString()));//the nearest shop for it

        click(booking.findViewById(R.id.rl_recommended_stores));
        Intent open = shadowOf(booking).getNextStartedActivity();
        // The station list is opened with the picked item under the key OderStatus.
        assertEquals("洗车", open.getStringExtra("OderStatus"));
        ServiceStationActivity stations = Robolectric.buildActivity(ServiceStationActivity.class, open).setup().get();
        ServiceStationActivityTest.clickShop(stations, "中关村汽车服务站");
        // The station screen's result code and intent are passed back, which replaces the
        // suggested shop.
        shadowOf(booking).receiveResult(open, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
        assertEquals("中关村汽车服务站", booking.tvStores.getText().toString());

        click(booking.rlAppointment);
        // Confirming the time dialog as it opens sets a time in the form yyyy-MM-dd HH:mm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(booking.tvTime.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The account is deactivated only now, so the check runs at submission and not on load.
        server.account("13800000000").addProperty("MemberState", "1|未激活");
        click(booking.tvSure);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前账号未激活,请先充值激活账号!", shadowOf(gate).getMessage().toString());
        click(gate.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RechargeDepositActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Removing MemberState makes the account count as activated again, so the second submit
        // gets the success dialog.
        server.account("13800000000").remove("MemberState");
        click(booking.tvSure);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_success) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.tv_success));
        assertTrue(booking.isFinishing());
    }
}
