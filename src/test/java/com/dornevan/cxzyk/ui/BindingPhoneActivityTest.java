/*
 * Tests of phone rebinding, where the bound phone is first confirmed with an SMS code. Before each
 * test a member is logged in and System.out is redirected into a buffer, so that the codes the
 * stub server prints can be read back with a regular expression. System.out is restored after each
 * test. confirmOldPhone opens the screen, waits for the bound phone to load, requests a code and
 * waits for the toast that reports it was sent. The tests then rebind to a new phone, reject a
 * wrong code, or go on to set a payment password.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindingPhoneActivityTest extends AppTestBase {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void logInAndReadTheServersPrints() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", "13800000000").putBoolean("login", true).commit();
        // Autoflush pushes each printed line into the buffer at once, so smsCode sees a code as
        // soon as the server has printed it.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    private BindingPhoneActivity confirmOldPhone() throws Exception {
        return confirmOldPhone(new Intent());
    }

    private BindingPhoneActivity confirmOldPhone(Intent intent) throws Exception {
        BindingPhoneActivity old = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
        waitFor(() -> !text(old, R.id.et_phone).isEmpty());//the bound phone
        old.findViewById(R.id.tv_validation_code).performClick();
        waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return old;
    }

    /** The latest code the server printed for the mobile. */
    private String smsCode(String mobile) {
        // The loop keeps the last match, so a newer code wins. For example, if "SMS code 1234 to
        // 13800000000" is printed and later "SMS code 5678 to 13800000000", the result is 5678. If
        // nothing was printed for the mobile, the result is null.
        Matcher m = Pattern.compile("SMS code (\\d+) to " + mobile).matcher(printed.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePhoneIsReboundAfterConfirmingTheOldOneBySms() throws Exception {
        // The code is requested for the phone read from the screen, and smsCode looks it up under
        // that same number.
        BindingPhoneActivity old = confirmOldPhone();
        ((TextView) old.findViewById(R.id.et_verification_code)).setText(smsCode(text(old, R.id.et_phone)));
        old.findViewById(R.id.bt_binding).performClick();
        waitFor(old::isFinishing);
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(BindingPhoneLastActivity.class.getName(), next.getComponent().getClassName());

        BindingPhoneLastActivity last = Robolectric.buildActivity(BindingPhoneLastActivity.class, next).setup().get();
        ((TextView) last.findViewById(R.id.et_phone)).setText("13911112222");
        last.findViewById(R.id.tv_validation_code).performClick();
        // The countdown text shows that the request has gone out. The server has therefore printed
        // the code before smsCode reads it on the next line.
        waitFor(() -> text(last, R.id.tv_validation_code).endsWith("秒后重置"));
        ((TextView) last.findViewById(R.id.et_verification_code)).setText(smsCode("13911112222"));
        last.findViewById(R.id.bt_binding).performClick();
        waitFor(last::isFinishing);
        // Result 1 is what the new-phone screen sets when the bind succeeds.
        assertEquals(1, shadowOf(last).getResultCode());

        // A freshly opened screen shows the new number, which proves that the server stored it.
        BindingPhoneActivity again = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        waitFor(() -> text(again, R.id.et_phone).equals("13911112222"));
    }

    @Test
    public void aWrongCodeDoesNotConfirmTheOldPhone() throws Exception {
        BindingPhoneActivity old = confirmOldPhone();
        ((TextView) old.findViewById(R.id.et_verification_code)).setText("1" + smsCode(text(old, R.id.et_phone)));
        // Putting a "1" in front of the right code keeps it all digits but makes it wrong, so only
        // the check of the code itself can reject it.
        old.findViewById(R.id.bt_binding).performClick();
        waitFor(() -> "验证码输入有误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        // No next screen may be started when the code is rejected.
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    @Test
    public void thePaymentPasswordIsSetAfterConfirmingThePhoneBySms() throws Exception {
        // With the payPassword extra, the confirmed phone leads to the payment password screen
        // instead of the new-phone screen.
        BindingPhoneActivity old = confirmOldPhone(new Intent().putExtra("payPassword", true));
        ((TextView) old.findViewById(R.id.et_verification_code)).setText(smsCode(text(old, R.id.et_phone)));
        old.findViewById(R.id.bt_binding).performClick();
        waitFor(old::isFinishing);
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(ResetPaymentPwActivity.class.getName(), next.getComponent().getClassName());
        ResetPaymentPwActivity pay = Robolectric.buildActivity(ResetPaymentPwActivity.class, next).setup().get();
        ((TextView) pay.findViewById(R.id.et_password)).setText("246810");
        ((TextView) pay.findViewById(R.id.et_repeat_password)).setText("246810");
        pay.findViewById(R.id.bt_submit).performClick();
        waitFor(pay::isFinishing);
        // The stub server's account stores the password as submitted, which shows that the request
        // reached it.
        assertEquals("246810", server.account("13800000000").get("PayPwd").getAsString());
    }
}
