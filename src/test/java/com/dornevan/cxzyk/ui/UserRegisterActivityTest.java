/*
 * Robolectric tests of the registration screen, run against the test server from AppTestBase and
 * driven through their views. Each test catches standard output, and smsCode reads back every line
 * of the form "SMS code N to <mobile>". The open helpers fill the phone and both password fields.
 * fillInTheCode then asks for a code, waits until the request has gone through and enters the
 * code. The tests cover a full sign-up followed by a login, a phone that is already registered, a
 * wrong code, the per-mobile send limit and a network failure.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceStationActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserAgreement;
import com.dornevan.cxzyk.UserLogin;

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

public class UserRegisterActivityTest extends AppTestBase {

    /**
     * Kept so the real stream can be put back after each test; otherwise later tests would keep
     * printing into this test's buffer.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void readTheServersPrints() {
        // Autoflush is on, so each printed line reaches the buffer at once and a waitFor that
        // reads the buffer sees it without an explicit flush.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /** The latest code the server printed for the mobile, or null. */
    static String smsCode(ByteArrayOutputStream printed, String mobile) {
        // The buffer holds everything printed during the test, so one mobile can appear more than
        // once.
        Matcher m = Pattern.compile("SMS code (\\d+) to " + mobile).matcher(printed.toString());
        String code = null;
        // Looping to the end keeps the last match, so a code that was sent again wins: if "SMS
        // code 1111 to X" comes before "SMS code 2222 to X", the result is "2222".
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Logs in on the login screen; it finishes when that worked. */
    static UserLogin logIn(String phone, String password) {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.bt_login));
        return login;
    }

    /**
     * Takes an intent, so a test can open the screen with exactly the intent another screen
     * started, extras included.
     */
    private static UserRegisterActivity open(Intent intent, String phone) {
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, intent).setup().get();
        register.etPhone.setText(phone);
        register.etPassword.setText("pass123");
        register.etSurePassword.setText("pass123");
        return register;
    }

    private static UserRegisterActivity open(String phone) {
        return open(new Intent(RuntimeEnvironment.getApplication(), UserRegisterActivity.class), phone);
    }

    /** Asks the code, waits for the countdown, enters the code and agrees. */
    private void fillInTheCode(UserRegisterActivity register, String code) throws Exception {
        click(register.tvValidationCode);
        // The countdown text only appears once the code request has succeeded, so reading the
        // printed code any earlier could find nothing.
        waitFor(() -> register.tvValidationCode.getText().toString().endsWith("秒后重置"));
        // A null code means "use the one the server printed for this phone"; any other value is
        // typed as it is.
        register.etVerificationCode.setText(code == null ? smsCode(printed, register.etPhone.getText().toString()) : code);
        click(register.findViewById(R.id.ll_checkBox));
    }

    @Test
    public void registeringFromTheLoginScreenLogsInAndTheNextLoginWorks() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        // The screen is built from the intent the login screen started, not from a fresh one.
        UserRegisterActivity register = open(shadowOf(login).getNextStartedActivity(), "13700000001");
        click(register.tvAgreement);
        // The agreement link must start UserAgreement before the form is completed.
        assertEquals(UserAgreement.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        fillInTheCode(register, null);
        click(register.tvSubmit);
        // Success shows as three things: the screen finishes, it starts PersonalCenterActivity,
        // and it stores the phone under "name" in the default preferences.
        waitFor(register::isFinishing);
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700000001", PreferenceManager.getDefaultSharedPreferences(register).getString("name", ""));

        // A second, independent login with the same phone and password proves the account really
        // exists on the server.
        UserLogin again = logIn("13700000001", "pass123");
        waitFor(again::isFinishing);
        assertEquals(1, shadowOf(again).getResultCode());
    }

    @Test
    public void aTakenPhoneGetsNoCode() throws Exception {
        // 13800000000 is already registered on the test server; WithdrawalsActivityTest logs in
        // with the same number.
        UserRegisterActivity register = open("13800000000");
        click(register.tvValidationCode);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.dialog.isShowing());
        // A null result means no code line was printed for this phone at all.
        assertNull(smsCode(printed, "13800000000"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        UserRegisterActivity register = open("13700000002");
        // "0" is used as a code the server will not match.
        fillInTheCode(register, "0");
        click(register.tvSubmit);
        waitFor(() -> "验证码输入有误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.tvSubmit.isEnabled());
        assertFalse(register.dialog.isShowing() || register.isFinishing());
        // The screen must stay usable (submit enabled, no dialog, not finishing), and the server
        // must not have created an account.
        assertNull(server.account("13700000002"));
    }

    @Test
    public void failuresPutTheDialogAwayAndLetTheCodeBeAskedAgain() throws Exception {
        for (int i = 0; i < 5; i++) {//the most codes one mobile gets
            // Each request uses a fresh screen, because after its first click a screen's code
            // button is busy with its countdown.
            click(open("13700000003").tvValidationCode);
        }
        // Five lines mentioning "to 13700000003" split the output into more than five pieces, so
        // this waits until all five codes have gone out.
        waitFor(() -> printed.toString().split("to 13700000003").length > 5);
        UserRegisterActivity register = open("13700000003");
        click(register.tvValidationCode);
        waitFor(() -> "短信发送超过上限".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.tvValidationCode.isEnabled());
        assertFalse(register.dialog.isShowing());

        // The test server's own proxy setting is put back in the finally block, so later tests
        // still reach it.
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            UserRegisterActivity offline = open("13700000004");
            offline.tvValidationCode.performClick();//the failure is delivered on the main looper, not yet run
            assertTrue(offline.dialog.isShowing());
            waitFor(() -> !offline.dialog.isShowing());
            assertTrue(offline.tvValidationCode.isEnabled());
        } finally {
            server.useAsProxy();
        }
    }
}
