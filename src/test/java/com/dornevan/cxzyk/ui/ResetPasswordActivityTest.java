/*
 * Tests resetting a forgotten password. The SMS code is read from what the test server prints:
 * before each test, System.out is sent into a buffer, and after it the original stream is put
 * back. The test goes from the login screen's forgot-password link to phone verification with that
 * code, then sets a new password. After that the old password must be refused and the new one must
 * log in.
 */
package com.dornevan.cxzyk.ui;

import static com.dornevan.cxzyk.ui.ServiceStationActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.UserLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ResetPasswordActivityTest extends AppTestBase {

    /**
     * Kept so that restoreStdout can put the console stream back after each test.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void readTheServersPrints() {
        // Autoflush makes each print reach the buffer at once, so smsCode can find the code while
        // the test is waiting.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    @Test
    public void aForgottenPasswordIsResetByPhoneAndCodeForTheNextLogin() throws Exception {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        click(login.findViewById(R.id.tv_forget_password));
        BindingPhoneActivity verify = Robolectric.buildActivity(BindingPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13800000000");
        click(verify.findViewById(R.id.tv_validation_code));
        // The code appears only after the server has answered the send request, so the test polls
        // for it.
        waitFor(() -> UserRegisterActivityTest.smsCode(printed, "13800000000") != null);
        ((EditText) verify.findViewById(R.id.et_verification_code)).setText(UserRegisterActivityTest.smsCode(printed, "13800000000"));
        click(verify.findViewById(R.id.bt_binding));
        waitFor(verify::isFinishing);

        Intent next = shadowOf(verify).getNextStartedActivity();
        // The verified phone number is passed on to the reset screen as mobile.
        assertEquals("13800000000", next.getStringExtra("mobile"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.etPassword.setText("new789");
        reset.etSurePassword.setText("new789");
        click(reset.findViewById(R.id.bt_login));
        waitFor(reset::isFinishing);
        // A successful reset finishes the screen and opens the personal center.
        assertEquals(PersonalCenterActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        // The old password must now fail, with its toast, and leave the login screen open.
        UserLogin old = UserRegisterActivityTest.logIn("13800000000", "abc123");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        // Only the new password completes the login.
        waitFor(UserRegisterActivityTest.logIn("13800000000", "new789")::isFinishing);
    }
}
