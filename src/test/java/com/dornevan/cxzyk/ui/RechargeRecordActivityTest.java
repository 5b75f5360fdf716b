/*
 * Tests that the recharge-records screen lists the server's records for a member who has some,
 * with amounts, balances and times. A member with no records must see the empty-list message
 * instead. open() logs in the given member before building the screen.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.dornevan.cxzyk.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class RechargeRecordActivityTest extends AppTestBase {

    private static RechargeRecordActivity open(String member) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        return Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
    }

    @Test
    public void listsTheServersRechargeRecordsOrSaysThereAreNone() throws Exception {
        RechargeRecordActivity records = open("13800000000");
        // The list adapter is set once the records arrive, so the texts are read after that.
        waitFor(() -> records.swipeTarget.getAdapter() != null);
        List<String> texts = texts(records.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("充值明细", "账户充值", "+500.00", "550.00", "2019-02-01 10:20:00", "+50.00", "50.00")));

        RechargeRecordActivity none = open("13900000000");
        // The empty message appears only after the load answers, so the test waits for it.
        waitFor(() -> texts(none.getWindow().getDecorView()).contains("您当前无充值记录"));
    }
}
