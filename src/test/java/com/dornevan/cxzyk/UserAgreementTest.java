/*
 * Robolectric test that the agreement screen shows the user agreement by default and the recharge
 * agreement when the tag extra is true, each compared with the app's string resource.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserAgreementTest extends AppTestBase {

    private UserAgreement open(Intent intent) {
        return Robolectric.buildActivity(UserAgreement.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAgreementOrTheRechargeAgreement() {
        UserAgreement user = open(new Intent());
        assertEquals("用户协议", user.title.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_agreement), user.tvText.getText().toString());

        // Only a true tag selects the recharge text; the first screen is given no extras at all.
        UserAgreement recharge = open(new Intent().putExtra("tag", true));
        assertEquals("充值协议", recharge.title.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.recharge_protocol), ((TextView) recharge.findViewById(R.id.tv_text)).getText().toString());
    }
}
