/*
 * Robolectric test checking that a member whose account is not activated sees only one prompt when
 * tapping the car card. That prompt is an alert asking them to recharge, and its positive button
 * opens the deposit screen.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class GiveFreeCarWashActivityTest extends AppTestBase {

    @Test
    public void aMemberNotActivatedIsOnlyAskedToRecharge() throws Exception {
        // The inactive state is set on the server account before the screen is built, so the very
        // first load sees it.
        server.account("13800000000").addProperty("MemberState", "1|未激活");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        GiveFreeCarWashActivity give = Robolectric.buildActivity(GiveFreeCarWashActivity.class).setup().get();
        // "待绑定" in tvState shows that the member data has loaded, which makes the tap a fair test.
        waitFor(() -> "待绑定".equals(give.tvState.getText().toString()));
        give.findViewById(R.id.ll_car_card).performClick();
        // Exactly one dialog is shown, so the tap brings up nothing besides the recharge prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前账号未激活,请先充值激活账号!", shadowOf(prompt).getMessage().toString());
        ServiceStationActivityTest.click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(RechargeDepositActivity.class.getName(), shadowOf(give).getNextStartedActivity().getComponent().getClassName());
    }
}
