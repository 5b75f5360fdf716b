/*
 * Tests the app's default uncaught-exception handler, which is taken from the thread default and
 * cast to the agent library's CrashHandler. Before each test, reflection gives the handler this
 * test's application, clears its finished flag and swaps its previous handler for one that records
 * into handedOn. crash() calls the handler directly, and kept() reads back the report rows the
 * handler stored in its SQLite database.
 */
package com.dornevan.cxzyk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Process;

import com.testin.agent.crash.CrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class CrashHandlerTest extends AppTestBase {

    /**
     * Collects each throwable the handler passes on to the recording previous handler.
     */
    private final List<Throwable> handedOn = new ArrayList<>();

    /**
     * A device starts the app once a process; this JVM runs many tests on the one handler the app
     * installed: give it this test's app, a fresh start and a previous handler that records.
     */
    @Before
    public void freshHandler() {
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        ReflectionHelpers.setField(handler, "context", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(handler, "finished", false);
        ReflectionHelpers.setField(handler, "defaultHandler", (Thread.UncaughtExceptionHandler) (t, e) -> handedOn.add(e));
    }

    private static void crash(String message) {
        // The Thread is never started; it only names the thread passed to the handler.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(new Thread("worker"), new IllegalStateException(message));
    }

    private static List<String> kept() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("testin_reports.db", Context.MODE_PRIVATE, null);
        List<String> kept = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT content FROM report", null)) {
            while (c.moveToNext()) {
                kept.add(c.getString(0));
            }
        }
        db.close();
        return kept;
    }

    @Test
    public void uncaughtExceptionIsKeptOnTheDeviceAndHandedOn() {
        crash("boom in worker");
        List<String> kept = kept();
        // Exactly one report row holds the exception's type and message.
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).contains("IllegalStateException: boom in worker"));
        assertEquals("boom in worker", handedOn.get(0).getMessage());
    }

    @Test
    public void withoutNetworkTheReportIsKeptForLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for being offline. The report is still stored, and the
        // exception is still passed on once.
        shadowOf(cm).setActiveNetworkInfo(null);
        crash("offline crash");
        assertTrue(kept().get(0).contains("offline crash"));
        assertEquals(1, handedOn.size());
    }

    @Test
    public void crashAfterAFinishedSendKillsTheProcessWithoutAReport() {
        crash("first");
        // The second crash comes after the first has finished, so the process is killed and no
        // second report is stored.
        crash("second");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, kept().size());
    }
}
