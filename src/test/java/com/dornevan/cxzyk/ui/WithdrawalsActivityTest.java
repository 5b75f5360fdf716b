/*
 * Robolectric tests of withdrawing money from the wallet, run as the already-registered user
 * 13800000000, whom the @Before marks as logged in through the default preferences. balance()
 * opens the wallet and reads the amount it shows. open() builds the withdrawal screen the way the
 * wallet does, passing the amount as the "money" extra, and waits for the card and the allowed
 * amount to load. The tests check three things: a withdrawal lowers the balance and shows up in
 * the records; an amount above the balance is refused, either by the screen or by the server; and
 * a newly added card can be chosen. Results between screens are passed on by hand through
 * receiveResult.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WithdrawalsActivityTest extends AppTestBase {

    @Before
    public void logIn() {
        // commit() writes synchronously, so the login flags are in place before any screen reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
    }

    private static void click(View view) {
        // Unlike the click imported in UserRegisterActivityTest, this one first runs every pending
        // main-looper task, so each click follows whatever the previous one posted.
        shadowOf(Looper.getMainLooper()).idle();//lets the click debouncer take the next click
        view.performClick();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The balance the wallet shows now. */
    private static String balance() throws Exception {
        // tv_money stops reading "0.00" once the server's answer is in; only then is
        // tv_recharge_money read as the balance.
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        waitFor(() -> !"0.00".equals(text(wallet, R.id.tv_money)));
        return text(wallet, R.id.tv_recharge_money);
    }

    /** The withdrawal screen as the wallet opens it, once its card and allowed amount are in. */
    private static WithdrawalsActivity open(String money) throws Exception {
        // The amount goes in as a string, the same way the wallet passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity.class).putExtra("money", money);
        WithdrawalsActivity screen = Robolectric.buildActivity(WithdrawalsActivity.class, intent).setup().get();
        // The screen is ready only when rl_type is visible (a card has loaded) and the allowed
        // amount is no longer the "0.00元" placeholder.
        waitFor(() -> screen.findViewById(R.id.rl_type).getVisibility() == View.VISIBLE
                && !"0.00元".equals(text(screen, R.id.tv_money)));
        return screen;
    }

    private static void withdraw(WithdrawalsActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_money)).setText(amount);
        click(screen.findViewById(R.id.tv_sure));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecords() throws Exception {
        MyBalanceActivity wallet = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        waitFor(() -> !"0.00".equals(text(wallet, R.id.tv_money)));
        wallet.findViewById(R.id.tv_withdrawals).performClick();
        // The wallet starts this screen for a result, and its "money" extra carries the balance it
        // showed.
        Intent intent = shadowOf(wallet).getNextStartedActivityForResult().intent;
        double before = Double.parseDouble(intent.getStringExtra("money"));
        WithdrawalsActivity screen = open(intent.getStringExtra("money"));
        // The card is shown as "尾号" followed by the card number's last four digits.
        assertEquals("尾号1234", text(screen, R.id.tv_bank_code));

        click(screen.findViewById(R.id.tv_detailed));
        // The records intent is captured before withdrawing and only used afterwards, to build the
        // record list.
        Intent records = shadowOf(screen).getNextStartedActivity();
        withdraw(screen, "30");
        waitFor(screen::isFinishing);
        // On success the screen finishes with result code 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        // The expected text is the old balance minus 30, formatted to two decimals; for example, a
        // balance of 100 gives "70.00".
        String after = StringUtils.fomartPrice(before - 30);
        assertEquals(after, balance());

        WithdrawalsRecordActivity list = Robolectric.buildActivity(WithdrawalsRecordActivity.class, records).setup().get();
        // The list fills in asynchronously, so the test waits for the "-30.00" entry before
        // checking the other texts.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("-30.00"));
        List<String> texts = texts(list.getWindow().getDecorView());
        assertTrue(texts.contains("提现到招商银行"));
        assertTrue(texts.contains(after));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefused() throws Exception {
        String balance = balance();
        WithdrawalsActivity screen = open(balance);
        withdraw(screen, StringUtils.fomartPrice(Double.parseDouble(balance) + 1));
        // No waitFor here: the screen refuses an amount above the balance it was opened with
        // without waiting for anything, so the toast is already there.
        assertEquals("输入的金额大于当前余额", ShadowToast.getTextOfLatestToast());

        // opened with more than the server's balance: its check tells the allowed amount and refuses
        WithdrawalsActivity stale = open(StringUtils.fomartPrice(Double.parseDouble(balance) + 50));
        // The screen shows the server's balance, not the larger amount passed in the extra.
        assertEquals(balance + "元", text(stale, R.id.tv_money));
        withdraw(stale, StringUtils.fomartPrice(Double.parseDouble(balance) + 1));
        waitFor(() -> ("提现金额超出余额，当前可提现金额为" + balance).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        // The refused request must leave the balance unchanged.
        assertEquals(balance, balance());
    }

    @Test
    public void aCardAddedCanBeChosen() throws Exception {
        WithdrawalsActivity screen = open(balance());
        click(screen.findViewById(R.id.tv_add_bank));
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        ((EditText) card.findViewById(R.id.et_name)).setText("李四");
        ((EditText) card.findViewById(R.id.et_bank)).setText("工商银行");
        ((EditText) card.findViewById(R.id.et_bank_number)).setText("6222021234567890");
        click(card.findViewById(R.id.tv_sure));
        waitFor(card::isFinishing);
        // AddBankCardActivity ends with result code 2 once the card is saved.
        assertEquals(2, shadowOf(card).getResultCode());
        // Activities built separately by Robolectric do not deliver results to each other, so the
        // result is handed to the withdrawal screen by hand.
        shadowOf(screen).receiveResult(add, 2, null);

        click(screen.findViewById(R.id.rl_type));
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseBankCardActivity cards = Robolectric.buildActivity(ChooseBankCardActivity.class, choose).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The adapter is set asynchronously; the test waits until a row shows the new bank.
        waitFor(() -> list.getAdapter() != null && texts(list).contains("工商银行"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // In this list's rows, tv_bank_code holds the bank name, so this finds the row for the
            // card just added.
            if ("工商银行".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_bank_code)).getText().toString())) {
                click(list.getChildAt(i));
            }
        }
        assertEquals(1, shadowOf(cards).getResultCode());
        // The chooser's result intent carries the chosen card back to the withdrawal screen.
        shadowOf(screen).receiveResult(choose, 1, shadowOf(cards).getResultIntent());
        assertEquals("工商银行", text(screen, R.id.tv_bank_name));
        // 6222021234567890 ends in 7890, so the screen must show "尾号7890".
        assertEquals("尾号7890", text(screen, R.id.tv_bank_code));
    }
}
