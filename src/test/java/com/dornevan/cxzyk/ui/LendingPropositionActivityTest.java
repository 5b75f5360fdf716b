/*
 * Robolectric tests for the loan application screen. open logs in a member and waits for the
 * screen to load. pick and confirm handle the alert dialogs, then idle the main looper so the work
 * they post has run before the next check. The tests submit an application and see it pending
 * after reopening, hit a duplicate refusal after the same form is posted directly, and see a
 * member without the gift pack sent to recharge.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.util.CallBack;
import com.dornevan.cxzyk.util.HttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class LendingPropositionActivityTest extends AppTestBase {

    /** Seeded members whose three files are approved; the first one holds the gift pack (a type-1 card). */
    private static final String CERTIFIED = "13900000000";
    private static final String NO_GIFT_PACK = "13900000001";

    /**
     * Returns only once tv_company shows no text, which is the state this test waits for after
     * building.
     */
    private static LendingPropositionActivity open(String member) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).putBoolean("login", true).commit();
        LendingPropositionActivity screen = Robolectric.buildActivity(LendingPropositionActivity.class).setup().get();
        TextView company = screen.findViewById(R.id.tv_company);
        waitFor(() -> company.getText().length() == 0);
        return screen;
    }

    /**
     * Chooses an entry of the latest alert's list by index and then presses its positive button.
     */
    private static void pick(int index) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        confirm();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the queued main-thread tasks makes the effects of the click visible before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theApplicationReachesTheServerAndShowsAsUnderReview() throws Exception {
        LendingPropositionActivity screen = open(CERTIFIED);
        TextView submit = screen.findViewById(R.id.tv_preservation);
        // With no type chosen yet, tapping submit opens the type picker instead of submitting.
        submit.performClick();
        // Index 0 is the consumption credit type, as the label below shows.
        pick(0);
        assertEquals("消费额度申请", ((TextView) screen.findViewById(R.id.tv_apply_type)).getText().toString());
        submit.performClick();
        // Once a type is set, the same button asks for confirmation before sending.
        assertEquals("是否提交申请?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        // The second alert carries the server's answer; confirming it closes it.
        waitFor(() -> "恭喜您初审已通过，尽调后我们将及时联系您!".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        confirm();
        // The button text changes locally right away.
        assertEquals("尽调审核中", submit.getText().toString());

        // A newly built screen gets the same state from the server, and then the button is
        // disabled as well.
        TextView reopened = open(CERTIFIED).findViewById(R.id.tv_preservation);
        waitFor(() -> "尽调审核中".equals(reopened.getText().toString()));
        assertFalse(reopened.isEnabled());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        LendingPropositionActivity screen = open(CERTIFIED);
        // Tapping this row opens the same type picker that submit opened in the first test.
        screen.findViewById(R.id.rl_apply_type).performClick();
        pick(1);
        // The same application arrives from elsewhere while this screen still offers to submit.
        Map<String, String> form = new HashMap<>();
        form.put("memLoginID", CERTIFIED);
        form.put("type", "2");
        AtomicReference<String> reply = new AtomicReference<>();
        // Posting straight through HttpClient puts the application on the server before the screen
        // submits its own.
        HttpClient.postStr(null, "http://api.lending-service.example/api/PersonalFile/LoanApplication", form,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        reply.set(s);
                    }
                });
        // Waiting for the reply makes sure the first application is stored before the screen's
        // request is sent.
        waitFor(() -> reply.get() != null);
        screen.findViewById(R.id.tv_preservation).performClick();
        confirm();
        // The refusal is shown as a toast carrying the server's message.
        waitFor(() -> "您已提交过该额度申请，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheGiftPackItLeadsToTheGiftPack() throws Exception {
        LendingPropositionActivity screen = open(NO_GIFT_PACK);
        screen.findViewById(R.id.tv_preservation).performClick();
        // Without the gift pack, submit shows a conditions alert instead of the type picker.
        assertEquals("申请条件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        confirm();
        // The next activity is read from the application's shadow rather than the screen's.
        assertEquals(RechargeGiveActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes after sending the member to the gift pack.
        assertTrue(screen.isFinishing());
    }
}
