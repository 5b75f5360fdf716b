/*
 * Robolectric tests of logging in and of the service that watches the login. A correct login
 * stores the member and session in the default preferences and starts LoginStateService, while
 * wrong or empty input is refused. The service logs the member out and opens the login screen once
 * the stored session is no longer the latest. The last test makes the service's first check fail
 * through an unreachable proxy and shows the check is made again later.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dornevan.cxzyk.service.LoginStateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class UserLoginTest extends AppTestBase {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Fills both fields and clicks, then returns the screen so a test can wait for it to finish or
     * read its toast.
     */
    private UserLogin login(String phone, String password) {
        UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void aLoginWritesTheSessionAndWatchesIt() throws Exception {
        UserLogin login = login("13800000000", "abc123");
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals("13800000000", prefs.getString("name", ""));
        assertTrue(prefs.getBoolean("login", false));
        assertFalse(prefs.getString("LoginIdentifier", "").isEmpty());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LoginStateService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        UserLogin login = login("13800000000", "wrong1");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("login", false));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAsking() {
        UserLogin login = login("13800000000", "");
        // No wait is needed: the empty password is caught on the click itself, before any request
        // is made.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLoginElsewhereLogsThisOneOutAndOpensTheLogin() throws Exception {
        waitFor(login("13800000000", "abc123")::isFinishing);
        waitFor(login("13800000000", "abc123")::isFinishing);//the same account on another device
        // The stored identifier is replaced with a value the server did not hand out last, so the
        // service's check sees a session that is not current.
        prefs.edit().putString("LoginIdentifier", "an-earlier-login").commit();
        // Earlier starts are cleared so the activity read below is the one the service opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.setupService(LoginStateService.class);
        waitFor(() -> !prefs.getBoolean("login", true));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("", prefs.getString("name", ""));
    }

    @Test
    public void aCheckThatFailedIsMadeAgain() throws Exception {
        waitFor(login("13800000000", "abc123")::isFinishing);
        prefs.edit().putString("LoginIdentifier", "an-earlier-login").commit();
        // HttpURLConnection reads the http.proxyPort system property, so requests fail until
        // useAsProxy restores the proxy in the finally block.
        System.setProperty("http.proxyPort", "1");//nothing answers there
        try {
            Robolectric.setupService(LoginStateService.class);
            long until = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > until);//the failure has come
            waitForAnswers();
        } finally {
            server.useAsProxy();
        }
        // A failed check must not log the member out; the session stays until the next check.
        assertTrue(prefs.getBoolean("login", false));
        // Advancing the main looper by five seconds releases the delayed check, which now reaches
        // the server and logs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !prefs.getBoolean("login", true));
    }
}
