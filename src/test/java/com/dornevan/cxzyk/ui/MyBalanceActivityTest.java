/*
 * Robolectric test of the wallet. It waits for the loaded balance and checks the total and
 * recharged amounts. It then opens the balance details, checks that the entries are listed newest
 * first, and has the recharge button open the deposit screen.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class MyBalanceActivityTest extends AppTestBase {

    @Test
    public void theWalletShowsTheBalanceAndItsMovements() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        TextView total = wallet.findViewById(R.id.tv_money);
        // "0.00" is what shows before the reply, so a different text means the balance has loaded.
        waitFor(() -> !"0.00".equals(total.getText().toString()));
        assertEquals("100.00", total.getText().toString());
        assertEquals("100.00", ((TextView) wallet.findViewById(R.id.tv_recharge_money)).getText().toString());

        wallet.findViewById(R.id.tv_detailed).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(BalanceDetailsActivity.class.getName(), next.getComponent().getClassName());
        BalanceDetailsActivity details = Robolectric.buildActivity(BalanceDetailsActivity.class, next).setup().get();
        // The details load asynchronously; waiting for the "-20.00" entry guarantees the list has
        // been filled.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("-20.00"));
        List<String> texts = texts(details.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("余额明细", "洗车消费", "充值", "+120.00")));
        // Text order follows the view order, so a smaller index means the entry is listed higher.
        assertTrue("newest first", texts.indexOf("-20.00") < texts.indexOf("+120.00"));

        wallet.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeDepositActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
