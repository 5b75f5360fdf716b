/*
 * Tests the payment-password form. A password that is too short and two entries that differ are
 * each refused with a toast, and a valid pair finishes the screen with result 1. A submit with no
 * member name is refused and leaves the form ready to try again. submit() writes only the member
 * name into the preferences, builds a new screen, fills both fields and clicks submit.
 */
package com.dornevan.cxzyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dornevan.cxzyk.AppTestBase;
import com.dornevan.cxzyk.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ResetPaymentPwActivityTest extends AppTestBase {

    private ResetPaymentPwActivity submit(String member, String password, String repeat) {
        // An empty string here stands for a member the server does not know.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("name", member).commit();
        ResetPaymentPwActivity screen = Robolectric.buildActivity(ResetPaymentPwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_repeat_password)).setText(repeat);
        shadowOf(Looper.getMainLooper()).idle();//lets the click debouncer take the next click
        screen.findViewById(R.id.bt_submit).performClick();
        return screen;
    }

    @Test
    public void thePaymentPasswordIsSet() throws Exception {
        submit("13800000000", "12345", "12345");
        // Five characters is below the six-character minimum.
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        submit("13800000000", "123456", "654321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ResetPaymentPwActivity screen = submit("13800000000", "123456", "123456");
        waitFor(screen::isFinishing);
        // On success the screen finishes with result code 1.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("修改交易密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownMemberIsRefused() throws Exception {
        ResetPaymentPwActivity screen = submit("", "123456", "123456");
        // The refusal arrives asynchronously as a toast, and the screen stays open.
        waitFor(() -> "修改交易密码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue("can be tried again", screen.findViewById(R.id.bt_submit).isEnabled());
    }
}
